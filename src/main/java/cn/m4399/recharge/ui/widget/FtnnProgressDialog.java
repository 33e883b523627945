/*
 * A progress dialog with a message. create shows it at once, so the caller must keep the returned
 * dialog and dismiss it to hide it.
 */
package cn.m4399.recharge.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class FtnnProgressDialog extends ProgressDialog {
	public FtnnProgressDialog(Context context) {
		super(context);
	}

	public static FtnnProgressDialog create(Context context, String message) {
		FtnnProgressDialog dialog = new FtnnProgressDialog(context);
		dialog.setMessage(message);
		dialog.show();
		return dialog;
	}
}
