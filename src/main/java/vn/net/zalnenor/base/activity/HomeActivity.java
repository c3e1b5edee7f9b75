/*
 * Home screen that loads the home layout, binds its five buttons, puts a category grid fragment in
 * the grid container and makes each button open its own screen. Every button click goes through
 * the same guard on app.lastClickTime, so an accepted click on any button blocks all of them for a
 * second. Pressing back does not leave at once; it shows a confirm dialog whose close button ends
 * the screen.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.view.fragment.GridCategoryFragment;

public class HomeActivity extends BaseActivity{
	@Bind(R.id.btnSearch)
	ImageView btnSearch;
	@Bind(R.id.btnMenu)
	ImageView btnMenu;
	@Bind(R.id.btnFavourite)
	ImageView btnFavourite;
	@Bind(R.id.btnMyFoods)
	ImageView btnMyFoods;
	@Bind(R.id.btnMore)
	ImageView btnMore;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Binding must come before setupClickListeners, which dereferences the bound button
		// fields.
		ButterKnife.bind(this);
		setupTitleBar();
		showCategoryGrid();
		setupClickListeners();
	}
	private void setupTitleBar() {
		setupHeaderWithImage(0, R.drawable.title, 0);
	}
	private void setupClickListeners() {
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores a click that comes less than 1000 ms after the last accepted one. With
				// lastClickTime at 5000 ms, a click at 5600 gives 600 and returns, while a click
				// at 6200 gives 1200, stores 6200 and opens the screen. The same check guards the
				// other four buttons.
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000)
					return;
				app.lastClickTime = SystemClock.elapsedRealtime();
				Intent intent = new Intent(HomeActivity.this,
						SearchFoodActivity.class);
				startActivity(intent);
			}
		});
		btnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000)
					return;
				app.lastClickTime = SystemClock.elapsedRealtime();
				Intent intent = new Intent(HomeActivity.this,
						MenuActivity.class);
				startActivity(intent);
			}
		});
		btnFavourite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000)
					return;
				app.lastClickTime = SystemClock.elapsedRealtime();
				Intent intent = new Intent(HomeActivity.this,
						FavoriteActivity.class);
				startActivity(intent);
			}
		});
		btnMyFoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000)
					return;
				app.lastClickTime = SystemClock.elapsedRealtime();
				Intent intent = new Intent(HomeActivity.this,
						MyFoodActivity.class);
				startActivity(intent);
			}
		});
		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000)
					return;
				app.lastClickTime = SystemClock.elapsedRealtime();
				Intent intent = new Intent(HomeActivity.this,
						MoreActivity.class);
				startActivity(intent);
			}
		});
	}
	private void showCategoryGrid() {
		// replace removes any fragment already in R.id.fragment_grid before adding the new
		// GridCategoryFragment, so the container holds just this one.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_grid,
						GridCategoryFragment.newInstance(0))
				.commit();
	}
	@Override
	public void onBackPressed()
	{
		final Dialog dialog = new Dialog(this,
				R.style.FullHeightDialog);
		// With both touch-outside and back cancelling turned off, only one of the dialog's two
		// buttons can close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.layout_dialog_close_confirm);
		Window window = dialog.getWindow();
		// A transparent window background leaves only the layout's own drawing visible, and
		// MATCH_PARENT width stretches the dialog across the screen while its height follows the
		// content.
		window.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		TextView dialogLoingoTitle = (TextView) dialog
				.findViewById(R.id.dialogLoingoTitle);
		FontUtils.applyTypeface(this, 17, dialogLoingoTitle);
		
		TextView dialogTxt = (TextView) dialog.findViewById(R.id.dialogTxt);
		FontUtils.applyTypeface(this, 16, dialogTxt);
		
		TextView dialogBtnDonotCloseApp = (TextView) dialog.findViewById(R.id.dialogBtnDonotCloseApp);
		FontUtils.applyTypeface(this, 16, dialogBtnDonotCloseApp);
		
		TextView dialogBtnCloseApp = (TextView) dialog.findViewById(R.id.dialogBtnCloseApp);
		FontUtils.applyTypeface(this, 16, dialogBtnCloseApp);
		
		dialog.findViewById(R.id.dialogBtnCloseApp)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The dialog is dismissed first, then resetAppState runs, and then
						// super.onBackPressed performs the normal back handling that this override
						// replaced.
						resetAppState();
						HomeActivity.super.onBackPressed();
					}
				});
		dialog.findViewById(R.id.dialogBtnDonotCloseApp)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}
}
