/*
 * Holds a recharge's amount and subject as strings in one shared instance; clone copies both
 * fields, so setting values on the copy leaves the shared instance unchanged.
 */
package cn.m4399.recharge.model;

public class RechargeOrder implements Cloneable {
	private static final RechargeOrder instance = new RechargeOrder();
	private String money;
	private String subject;

	public static RechargeOrder getInstance() {
		return instance;
	}

	@Override
	public RechargeOrder clone() {
		try {
			return (RechargeOrder) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
