package vn.net.zalnenor.base.activity;

import android.os.Bundle;

/**
 * The launcher: opens Home and closes.
 */
public class SplashActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openActivity(HomeActivity.class);
		// Finished at once, so Back from Home does not return to this empty screen.
		finish();
	}
}
