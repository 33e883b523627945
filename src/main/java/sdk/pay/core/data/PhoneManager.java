/*
 * Keeps one phone number in memory for the process through a shared instance; it is null until
 * set.
 */
package sdk.pay.core.data;

public class PhoneManager {
	private static final PhoneManager instance = new PhoneManager();
	private String phone;

	public static PhoneManager getInstance() {
		return instance;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
