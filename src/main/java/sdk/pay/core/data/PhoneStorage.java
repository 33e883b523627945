/*
 * Keeps one phone number in private preferences. init must run before load or save, and loadPhone
 * gives null when nothing was saved.
 */
package sdk.pay.core.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PhoneStorage {
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences("m4399_rec_phone", Context.MODE_PRIVATE);
	}

	public static String loadPhone() {
		return preferences.getString("phone", null);
	}

	public static void savePhone(String phone) {
		preferences.edit().putString("phone", phone).apply();
	}
}
