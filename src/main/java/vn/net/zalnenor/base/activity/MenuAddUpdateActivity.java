/*
 * Screen that either creates a menu or renames one, chosen by whether an EXTRA_MENU extra was
 * passed. The mode sets the title, the button image and the pre-filled name. The button saves
 * after a one-second click guard and a blank-name check. A rename also updates schedule notes and
 * rebuilds alarms, and both modes then hide the keyboard and go back.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Menu;
import vn.net.zalnenor.base.utility.DateUtils;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.utility.alarm.AlarmManagerHelper;
import vn.net.zalnenor.base.view.ClearableEditText;

public class MenuAddUpdateActivity extends BaseActivity {
	Menu editingMenu;
	@Bind(R.id.input)
	ClearableEditText input;
	@Bind(R.id.lblTitle)
	TextView lblTitle;
	@Bind(R.id.btnAddMenu)
	ImageView btnAddMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_add);
		ButterKnife.bind(this);
		// Must run before setupTitle and populateFields, which both branch on editingMenu.
		readIntentExtras();
		setupTitle();
		populateFields();
		setupAddButton();
		applyTextStyles();
	}

	@Override
	protected void onResume() {
		super.onResume();
		input.clearFocus();
		setupKeyListener();
	}

	private void setupTitle() {
		if (editingMenu != null) {
			setupHeaderWithText(R.drawable.btn_back, getResources().getString(
					R.string.update_menu), 0);
		} else {
			setupHeaderWithText(R.drawable.btn_back, getResources().getString(
					R.string.add_menu), 0);
		}
	}

	private void setupAddButton() {
		btnAddMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares app.lastClickTime with the home screen's guards: a click less than 1000
				// ms after the last accepted one does nothing.
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000)
					return;
				app.lastClickTime = SystemClock.elapsedRealtime();

				if (StringUtils.isNullOrEmpty(input.getText().toString())) {
					showToast(getResources()
							.getString(R.string.menu_name_blank));
				} else {
					if (editingMenu != null) {
						// Alarms are cancelled before the rename and set again only after
						// updateScheduleNote has run on the saved menu.
						AlarmManagerHelper.cancelAlarms(MenuAddUpdateActivity.this);
						// Update menu
						Menu updatingMenu = DbQueries
								.getMenuById(editingMenu.id);
						updatingMenu.name = input.getText().toString();
						// lastDate is reset to today as day/month/year, and searchName holds the
						// name without diacritics for searching.
						updatingMenu.lastDate = DateUtils.formatNow("dd/MM/yyyy");
						updatingMenu.searchName = StringUtils.removeDiacritics(input.getText().toString());
						updatingMenu.save();
						DbQueries.updateScheduleNote(updatingMenu);
						AlarmManagerHelper
								.setAlarms(MenuAddUpdateActivity.this);
					} else {
						// Creation takes the name, the date and the diacritic-free search name in
						// that order, the same three values the update path sets.
						Menu menu = new Menu(input.getText().toString(),
								DateUtils.formatNow("dd/MM/yyyy"),StringUtils.removeDiacritics(input.getText().toString()));
						menu.save();
					}

					hideKeyboard();
					onBackPressed();
				}
			}
		});
	}

	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				editingMenu = (Menu) extras.getSerializable("EXTRA_MENU");
			} catch (Exception e) {
				// If reading the extra throws, editingMenu stays null and the screen runs in add
				// mode.
				editingMenu = null;
			}
		}
	}

	private void populateFields() {
		if (editingMenu != null) {
			btnAddMenu.setBackgroundResource(R.drawable.menu_rename);
			input.setText(editingMenu.name);
		} else {
			btnAddMenu.setBackgroundResource(R.drawable.menu_add_1);
		}
	}

	private void applyTextStyles() {
		FontUtils.applyTypeface(this, 16, lblTitle);
	}

	private void setupKeyListener() {
		input.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							input.getWindowToken(), 0);
				}
				return false;
			}
		});
	}
}
