/*
 * A button whose setEnabledState only forwards to setEnabled; it has only the constructor that
 * takes attributes, the one layout inflation uses.
 */
package cn.m4399.recharge.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TimedEnabledButton extends Button {
	public TimedEnabledButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEnabledState(boolean enabled) {
		setEnabled(enabled);
	}
}
