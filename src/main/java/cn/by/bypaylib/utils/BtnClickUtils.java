/*
 * Throttles clicks against one static timestamp, so the limit is shared by every caller rather
 * than kept per button.
 */
package cn.by.bypaylib.utils;

public class BtnClickUtils {
	// 两次点击的最短间隔
	private static final long MIN_CLICK_DELAY_TIME = 1000;
	private static long lastClickTime = 0;

	// 距上次点击已够久时为true
	public static boolean isFastClick() {
		long curClickTime = System.currentTimeMillis();
		// Only accepted clicks move the timestamp: calls at t, t+500 and t+1200 ms give true,
		// false, true.
		if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
			return false;
		}
		lastClickTime = curClickTime;
		return true;
	}
}
