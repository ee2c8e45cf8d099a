/*
 * Shows a message in a short toast with one call.
 */
package com.obvivan.luyang.uitls;

import android.content.Context;
import android.widget.Toast;

public class Toasts {

	public static void showShort(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
