package cn.m4399.operate;

/** Stand-in for the 4399 SDK's signed-in account, not rebuilt. */
public class User {
	private final String uid;

	public User(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}
}
