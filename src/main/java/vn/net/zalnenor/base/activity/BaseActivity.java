package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile510.android.filipinofood.R;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.view.fragment.FacebookNativeAdFragment;

/**
 * Base of every screen: fills the shared header (left button goes back, right button calls
 * onRightClick; an icon of 0 hides its button), records the resumed screen in the application and
 * offers the small helpers the screens share.
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * Set in onCreate, so subclasses must call super.onCreate before they touch it.
	 */
	protected MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyApplication) getApplication();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The simple class name, e.g. "FavoriteActivity". Every screen overwrites it on resume, so
		// it names the one resumed last.
		app.setCurrentActivityName(getClass().getSimpleName());
	}

	protected void setupHeader(String title) {
		// The default header has back on the left and the add icon on the right.
		setupHeaderWithText(R.drawable.btn_back, title, R.drawable.myfood_add);
	}

	protected void setupHeaderWithText(int leftIcon, String title, int rightIcon) {
		setupHeaderButtons(leftIcon, rightIcon);
		TextView lblTitle = (TextView) findViewById(R.id.lblTitle);
		lblTitle.setText(title);
		lblTitle.setVisibility(View.VISIBLE);
		// Only one of the title text and the title image is shown at a time.
		findViewById(R.id.imgTitle).setVisibility(View.GONE);
	}

	protected void setupHeaderWithImage(int leftIcon, int titleImage, int rightIcon) {
		setupHeaderButtons(leftIcon, rightIcon);
		ImageView imgTitle = (ImageView) findViewById(R.id.imgTitle);
		imgTitle.setImageResource(titleImage);
		imgTitle.setVisibility(View.VISIBLE);
		findViewById(R.id.lblTitle).setVisibility(View.GONE);
	}

	private void setupHeaderButtons(int leftIcon, int rightIcon) {
		ImageView btnLeft = (ImageView) findViewById(R.id.btnLeft);
		showHeaderButton(btnLeft, leftIcon);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		ImageView btnRight = (ImageView) findViewById(R.id.btnRight);
		showHeaderButton(btnRight, rightIcon);
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRightClick();
			}
		});
	}

	private void showHeaderButton(ImageView button, int icon) {
		if (icon == 0) {
			// INVISIBLE rather than GONE, so the hidden button keeps its space and the header's
			// layout does not shift.
			button.setVisibility(View.INVISIBLE);
		} else {
			button.setImageResource(icon);
			button.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The header's right button; does nothing unless a screen overrides it.
	 */
	protected void onRightClick() {
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void hideKeyboard() {
		View focus = getCurrentFocus();
		// With no focused view there is no window token to close the keyboard from, so nothing
		// happens.
		if (focus != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public void openActivity(Class<?> activityClass) {
		startActivity(new Intent(this, activityClass));
	}

	/**
	 * Called when the user leaves the app from Home: no screen is current any more.
	 */
	protected void resetAppState() {
		app.setCurrentActivityName("");
	}

	/**
	 * Puts a native ad into the screen's fragment_ads slot.
	 */
	protected void setupAds() {
		// replace, not add, so calling this on every resume leaves one ad fragment in the slot
		// rather than a stack.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_ads, FacebookNativeAdFragment.newInstance()).commit();
	}

	/**
	 * Opens this app's store page; only the More screen offers it.
	 */
	protected void openStoreListing() {
	}
}
