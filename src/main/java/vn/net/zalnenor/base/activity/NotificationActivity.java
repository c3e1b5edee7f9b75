/*
 * Launches SplashActivity only when the application's getCurrentActivityName is null or empty,
 * then finishes itself at once in both cases, so it never stays on screen or sets a layout.
 */
package vn.net.zalnenor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.utility.StringUtils;

public class NotificationActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (StringUtils.isNullOrEmpty(((MyApplication) getApplication()).getCurrentActivityName())) {
			startActivity(new Intent(this, SplashActivity.class));
		}

		finish();
	}
}
