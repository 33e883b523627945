package sdk.pay.core.server;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Stand-in for the pay server, a billing service, not rebuilt: tokens for 11-digit phones; verifying answers unpaid. */
public class PayServer {
	public static final int OK = 0;
	private static final Set<String> tokens = new HashSet<String>();
	private static Answer verifyAnswer;

	public static class Answer {
		public final int code;
		public final String message;

		Answer(int code, String message) {
			this.code = code;
			this.message = message;
		}
	}

	// For tests only: how the next verification answers.
	public static void answerVerify(int code, String message) {
		verifyAnswer = new Answer(code, message);
	}

	public static String requestCaptcha(String phone) {
		if (phone == null || !phone.matches("\\d{11}"))
			throw new IllegalArgumentException("手机号码无效");
		String token = UUID.randomUUID().toString();
		tokens.add(token);
		return token;
	}

	public static Answer verify(String token, String captcha) {
		Answer answer = verifyAnswer == null ? new Answer(1, "订单未支付") : verifyAnswer;
		verifyAnswer = null;
		return tokens.contains(token) ? answer : new Answer(2, "验证码已失效");
	}
}
