/*
 * Robolectric tests of MainActivity's sign-in and recharge calls against OperateCenter and
 * UnityPlayer. Each test gets an activity that is already set up, and what reaches Unity is read
 * back from log lines tagged Unity.
 */
package cn.alreza.hunwar2.m4399;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.m4399.operate.OperateCenter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new test instance for each method, so every test drives its own activity
	 * through create, start and resume.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	@After
	public void signOut() {
		// OperateCenter keeps one static instance, so without destroy a signed-in user and the
		// init flag would carry over into the next test.
		OperateCenter.getInstance().destroy();
	}

	private static String toUnity() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		// Gives the count of Unity messages and the last one, for example "1
		// Canvas.doLoginSuccess: 10001". It throws when no message was sent.
		return logs.size() + " " + logs.get(logs.size() - 1).msg;
	}

	@Test
	public void startInitsSdkAgreeingWithIsLogin() {
		activity.doLogin();
		// onInitFinished's assert runs again, with someone signed in.
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void loginSendsTheUidThatCheckIsLoginGives() {
		// Before login the result is an empty string; afterwards it is the uid that was sent to
		// Unity.
		assertEquals("", activity.checkIsLogin());
		activity.doLogin();
		assertEquals("1 Canvas.doLoginSuccess: " + activity.checkIsLogin(), toUnity());
	}

	@Test
	public void destroyReleasesSdkSoLoginFailsWithToast() {
		activity.doLogin();
		controller.destroy();
		assertEquals("", activity.checkIsLogin());
		activity.doLogin();
		// The count stays at 1 because the second login sends nothing. With the init flag cleared,
		// login reports failure with code 1, and the toast below equals getResultMsg(1).
		assertEquals("1 Canvas.doLoginSuccess: 10001", toUnity());
		assertEquals("SDK未初始化", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rechargeSignsInFirstThenAnswers() {
		activity.doRechang(6, "order-1", "gems");
		// With nobody signed in, the first call ends in a login message and not in a recharge
		// answer.
		assertEquals("1 Canvas.doLoginSuccess: 10001", toUnity());
		activity.doRechang(6, "order-1", "gems");
		// The default answer is code 2 with getResultMsg(2), and the toast puts the code before
		// the message.
		assertEquals("2 HomeManager.doPayError: 订单未支付", toUnity());
		assertEquals("2: 订单未支付", ShadowToast.getTextOfLatestToast());
		// answerRecharge sets only the next answer; recharge resets it to unpaid code 2 after
		// answering.
		OperateCenter.answerRecharge(true, 9000);
		activity.doRechang(6, "order-2", "gems");
		assertEquals("3 HomeManager.doPaySuccess: 充值成功", toUnity());
		// Code 9001 falls to getResultMsg's default branch, which appends the code to its text.
		OperateCenter.answerRecharge(true, 9001);
		activity.doRechang(6, "order-3", "gems");
		assertEquals("4 HomeManager.doPayError: 结果码 9001", toUnity());
		assertEquals("9001: 结果码 9001", ShadowToast.getTextOfLatestToast());
	}
}
