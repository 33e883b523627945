package cn.m4399.operate;

import android.content.Context;

/** Stand-in for the 4399 SDK's config, not rebuilt: no setting is read. */
public class OperateCenterConfig {
	public enum PopLogoStyle { POPLOGOSTYLE_ONE }

	public enum PopWinPosition { POS_LEFT }

	public static class Builder {
		public Builder(Context context) {
		}

		public Builder setGameKey(String gameKey) { return this; }

		public Builder setDebugEnabled(boolean debug) { return this; }

		public Builder setOrientation(int orientation) { return this; }

		public Builder setSupportExcess(boolean supportExcess) { return this; }

		public Builder setPopLogoStyle(PopLogoStyle style) { return this; }

		public Builder setPopWinPosition(PopWinPosition position) { return this; }

		public OperateCenterConfig build() {
			return new OperateCenterConfig();
		}
	}
}
