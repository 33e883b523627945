/*
 * Robolectric tests of the captcha confirm page, opened in RechargeActivity with money, subject
 * and pay type 3 as extras. Presenter and server work is posted to the main looper, so answer()
 * idles it to deliver pending replies. pay() types a phone, requests a captcha, lets that request
 * answer, then types a captcha and presses pay without idling, which leaves the verify reply
 * pending.
 */
package cn.m4399.recharge.ui.fragment.concrete.confirm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.m4399.recharge.ui.activity.RechargeActivity;
import sdk.pay.core.server.PayServer;

@RunWith(RobolectricTestRunner.class)
public class WoCfmFragmentTest {
	/**
	 * Each test gets a freshly opened activity because JUnit makes a new instance for each method.
	 */
	private Activity activity = open();

	private static Activity open() {
		Intent intent = new Intent().putExtra("money", "6").putExtra("subject", "gems").putExtra("pay_type", 3);
		return Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
	}

	private <T extends TextView> T view(String name) {
		// Looks a view up by its resource name across the whole activity and casts it to the type
		// the caller expects.
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	private static void answer() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Object page() {
		// The page now shown in the content container, which changes as pages replace one another.
		return activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	private void pay(String phone, String captcha) {
		view("edt_tel").setText(phone);
		view("btn_get_captcha").performClick();
		answer();
		view("edt_captcha").setText(captcha);
		view("goto_pay").performClick();
	}

	@Test
	public void elevenCharactersEnableCaptchaAndTwelfthIsCut() {
		EditText phone = view("edt_tel");
		phone.setText("1380013800");
		// Ten digits leave the captcha button disabled, and eleven enable it.
		assertFalse(view("btn_get_captcha").isEnabled());
		phone.setText("13800138000");
		phone.setSelection(5);
		// Inserting a twelfth digit in the middle is undone and a toast warns, so the text stays
		// at eleven digits.
		phone.getText().insert(5, "9");
		assertEquals("13800138000", phone.getText().toString());
		assertEquals("手机号码不能超过11位", ShadowToast.getTextOfLatestToast());
		assertTrue(view("btn_get_captcha").isEnabled());
	}

	@Test
	public void refusedPhoneDisablesCaptchaAndPhoneAndPayWantsToken() {
		// A letter fails PayServer's eleven-digit check, so the captcha request throws and the
		// presenter passes its message to the callback.
		pay("1380013800a", "1234");
		assertTrue(ShadowToast.showedToast("手机号码无效"));
		assertFalse(view("btn_get_captcha").isEnabled() || view("edt_tel").isEnabled());
		// With no token, pressing pay only shows a toast, and no progress dialog ever appears.
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void opensEmptyAndUnpaidAnswerEndsItAndFirstTryPhoneIsRefilled() {
		assertEquals("上一步", view("back_text").getText().toString());
		assertFalse(view("btn_get_captcha").isEnabled() || view("goto_pay").isEnabled());
		pay("13800138000", "1234");
		// Pressing pay shows a progress dialog that stays open until the verify reply is
		// delivered.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		answer();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// With no answer set, verify gives code 1 with the unpaid message, and the page then ends
		// the activity with RESULT_CANCELED.
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		// Reopening refills the phone typed on the first try and enables the captcha button.
		activity = open();
		assertEquals("13800138000", view("edt_tel").getText().toString());
		assertTrue(view("btn_get_captcha").isEnabled());
	}

	@Test
	public void answersFiveAndSixKeepPageOpenAndPaidEndsIt() {
		// answerVerify sets only the next reply, and verify clears it once it has been used.
		PayServer.answerVerify(5, "验证码错误");
		pay("13800138000", "1234");
		answer();
		// After code 5 the pay button is disabled and the captcha field is emptied.
		assertFalse(view("goto_pay").isEnabled() || view("edt_captcha").length() > 0);
		PayServer.answerVerify(6, "请重试");
		view("edt_captcha").setText("4321");
		view("goto_pay").performClick();
		// Disabled by hand so the check below shows that reply 6 itself enables the button again.
		view("goto_pay").setEnabled(false);
		answer();
		assertTrue(view("goto_pay").isEnabled() && !activity.isFinishing());
		// PayServer.OK makes the presenter end the activity with RESULT_OK.
		PayServer.answerVerify(PayServer.OK, "");
		view("goto_pay").performClick();
		answer();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void startedPagesStandInPlaceAndBackTextGoesBack() {
		Object first = page();
		WoCfmFragment second = new WoCfmFragment(), third = new WoCfmFragment();
		second.setArguments(new Bundle());
		third.setArguments(new Bundle());
		((WoCfmFragment) first).startFragment(second, 0);
		// Fragment transactions are committed to the main looper, so idling it applies each
		// replacement before the next step.
		answer();
		second.startFragmentForResult(third, 1);
		answer();
		assertSame(third, page());
		// Both start methods pushed a back stack entry, so each back_text click pops one page; on
		// the first page, the click finishes the activity.
		view("back_text").performClick();
		assertSame(second, page());
		view("back_text").performClick();
		assertSame(first, page());
		view("back_text").performClick();
		assertTrue(activity.isFinishing());
	}
}
