/*
 * Builds a pay info whose order id joins the pay type and the nano time, for example 3-123456789.
 */
package sdk.pay.core.data;

public class PayInfoFactory {
	public static class PayInfo {
		public final Config config = new Config();
	}

	public static class Config {
		public String orderId;
	}

	public static PayInfo create(int payType) {
		PayInfo info = new PayInfo();
		info.config.orderId = payType + "-" + System.nanoTime();
		return info;
	}
}
