/*
 * Turns half-width ASCII characters into their full-width forms.
 */
package com.obvivan.luyang.uitls;

/**
 * 半角转全角
 */
public class BCConvert {

	public static String bj2qj(String src) {
		if (src == null) {
			return null;
		}
		char[] chars = src.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ' ') {
				chars[i] = '\u3000';
			} else if (chars[i] > ' ' && chars[i] < 127) {
				// For example, 'A' (65) plus 65248 gives 65313, which is U+FF21; a space takes the
				// branch above and becomes U+3000.
				chars[i] = (char) (chars[i] + 65248);
			}
		}
		return new String(chars);
	}
}
