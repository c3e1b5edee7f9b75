package vn.net.zalnenor.base;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Opens the database and the image loader once for the process, and remembers which screen was
 * resumed last (empty once the app was closed from Home).
 */
public class MyApplication extends Application {
	/**
	 * Shared by the screens' double-tap guards, see BaseActivity.app.
	 */
	public long lastClickTime = 0;
	/**
	 * Empty until a screen resumes, and again after resetAppState.
	 */
	private String currentActivityName = "";

	@Override
	public void onCreate() {
		super.onCreate();
		// Done in the application's onCreate so the database and image loader are ready before any
		// screen's onCreate runs.
		ActiveAndroid.initialize(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public String getCurrentActivityName() {
		return currentActivityName;
	}

	public void setCurrentActivityName(String currentActivityName) {
		this.currentActivityName = currentActivityName;
	}
}
