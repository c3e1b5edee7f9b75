/*
 * Shows the favourite foods in a grid fragment that is rebuilt on every resume, on every change of
 * the search box and after a confirmed clear. Each rebuild reads the box, picks mode 1 for an
 * empty box or mode 2 with the text stripped of diacritics, and replaces whatever sits in
 * fragment_grid with a new fragment carrying those arguments. Clearing goes through a confirmation
 * dialog, and only its dialogBtnCloseApp button touches the database.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mobile510.android.filipinofood.R;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.view.ClearableEditText;
import vn.net.zalnenor.base.view.fragment.GridFavoriteFoodFragment;

/**
 * The favourite foods: all of them (mode 1), or those whose search name starts with the search
 * box's text (mode 2). The header's right button clears every favourite after a confirmation.
 */
public class FavoriteActivity extends BaseActivity {
	ClearableEditText inputSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_food);
		inputSearch = (ClearableEditText) findViewById(R.id.inputSearch);
		setupHeaderWithText(R.drawable.btn_back, "Favourite Foods", R.drawable.favourite_clear);
		FontUtils.applyTypeface(this, 16, (TextView) findViewById(R.id.lblTitle));
		// Fires on each edit, including the empty text the clear mark sets, so the grid follows
		// the box one keystroke at a time with no separate search button.
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showFavourites();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on each resume, so a heart changed on a detail page shows on return.
		showFavourites();
		setupAds();
	}

	private void showFavourites() {
		String text = inputSearch.getText().toString();
		Bundle bundle = new Bundle();
		if (StringUtils.isNullOrEmpty(text)) {
			bundle.putInt("MODE", 1);
		} else {
			bundle.putInt("MODE", 2);
			// Stripped so that accented typing matches the stored search names, e.g. "Đậu" becomes
			// "Dau".
			bundle.putString("SEARCH_TEXT", StringUtils.removeDiacritics(text));
		}
		GridFavoriteFoodFragment fragment = new GridFavoriteFoodFragment();
		fragment.setArguments(bundle);
		// replace drops the previous grid fragment, so repeated rebuilds leave only one fragment
		// in the slot.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_grid, fragment).commit();
	}

	@Override
	protected void onRightClick() {
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.layout_dialog_clear_confirm);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		FontUtils.applyTypefaceRecursive(this, dialog.getWindow().getDecorView(), 16);
		dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed first, then the favourites are cleared and the grid is rebuilt with
				// the current search text, which now finds nothing.
				dialog.dismiss();
				DbQueries.clearFavourites();
				showFavourites();
			}
		});
		dialog.findViewById(R.id.dialogBtnDonotCloseApp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
