/*
 * Static string helpers: empty and equality checks, a Chinese-only check, URL decoding, and a
 * BD-09 to GCJ-02 conversion for map positions.
 */
package com.obvivan.luyang.uitls;

import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;

import java.net.URLDecoder;
import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmptyList(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isEqualSt(String st1, String st2) {
		// Two nulls count as equal; exactly one null does not.
		return st1 == null ? st2 == null : st1.equals(st2);
	}

	/**
	 * 设置控件背景颜色
	 */
	public static void changeColor(TextView view, int color) {
		view.setBackgroundColor(color);
	}

	/**
	 * 是否全部为汉字
	 */
	public static boolean isChinese(String str) {
		// An empty string fails because + needs at least one character; any digit or punctuation
		// also fails.
		return str != null && str.matches("[\\u4e00-\\u9fa5]+");
	}

	/**
	 * UTF-8解码，失败时返回原文
	 */
	public static String decoder(String str) {
		try {
			// Malformed escapes throw inside the try, so the input comes back unchanged.
			return URLDecoder.decode(str, "UTF-8");
		} catch (Exception e) {
			return str;
		}
	}

	/**
	 * 百度坐标(BD-09)转高德坐标(GCJ-02)
	 */
	public static LatLng bd_decrypt(double bd_lat, double bd_lon) {
		double x_pi = Math.PI * 3000.0 / 180.0;
		// Offsets the input, moves to polar form, adjusts radius and angle, then converts back.
		double x = bd_lon - 0.0065, y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		// LatLng takes latitude first, so the sine part is the latitude.
		return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
	}
}
