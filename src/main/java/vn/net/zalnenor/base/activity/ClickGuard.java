package vn.net.zalnenor.base.activity;

/**
 * The time of the last guarded tap, shared by the screens' double-tap guards.
 */
public class ClickGuard {
	/**
	 * Static, so one value for the whole process; 0 means no guarded tap has happened yet.
	 */
	public static long lastClickTime = 0;
}
