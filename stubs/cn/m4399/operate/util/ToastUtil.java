package cn.m4399.operate.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the 4399 SDK's toast helper, not rebuilt. */
public class ToastUtil {
	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
