/*
 * Lists saved menus in a grid with a search box, in one of two modes chosen by the
 * EXTRA_PREVIOUS_ACTIVITY extra. When coming from FoodDetailActivity, tapping a menu adds the
 * EXTRA_FOOD food to it and goes back; otherwise tapping opens the menu's details if it has foods.
 * onCreate builds the adapter over all menus, and each onResume re-runs the search with the last
 * diacritic-free term so the grid reflects changes made on other screens. Each row shows food and
 * event counts read from the database, and its close icon opens a dialog that deletes the menu
 * along with its details and schedules.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.dbmanager.model.Menu;
import vn.net.zalnenor.base.dbmanager.model.MenuDetails;
import vn.net.zalnenor.base.dbmanager.model.Schedule;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.view.ClearableEditText;

public class MenuActivity extends BaseActivity {
	/**
	 * The activity's list. After a search it is the result list, while the adapter keeps its own
	 * list refilled with the same items in the same order, so a position from either list points
	 * to the same menu.
	 */
	private List<Menu> menus;
	private MenuListAdapter adapter;

	Foods selectedFood;
	String searchText = "";
	/**
	 * Null when the extra is absent; the constant-first equals checks below treat that as the
	 * ordinary list mode.
	 */
	String previousActivity = "";
	@Bind(R.id.inputSearch)
	ClearableEditText inputSearch;
	@Bind(R.id.lblTitle)
	TextView lblTitle;
	@Bind(R.id.txtNoMenu)
	TextView txtNoMenu;
	@Bind(R.id.gridView)
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		ButterKnife.bind(this);
		// Extras must be read before setupTitle, which picks the title from previousActivity.
		readIntentExtras();
		setupTitle();
		// Creates the adapter; onResume's filterMenus clears adapter.getMenus() and would fail if
		// this had not run first.
		refreshMenus();
		setupSearchInput();
		applyTextStyles();
	}

	@Override
	protected void onResume() {
		super.onResume();
		inputSearch.clearFocus();
		// Each of these setters holds a single listener, so registering again on every resume
		// replaces the old listeners rather than stacking them.
		setupListeners();
		// Rebuilding from the database here picks up menus added, renamed or emptied on the
		// screens this one opens.
		filterMenus(searchText);
		setupAds();
	}

	private void setupTitle() {
		if ("FoodDetailActivity".equals(previousActivity)) {
			setupHeaderWithText(R.drawable.btn_back, getResources().getString(
					R.string.select_menu), R.drawable.menu_add);
		} else {
			setupHeaderWithText(R.drawable.btn_back, getResources().getString(
					R.string.menu_list), R.drawable.menu_add);
		}
	}

	private void setupSearchInput() {
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Clearing the box reloads every menu and forgets the old term, so the next resume
				// shows every menu too.
				if (StringUtils.isNullOrEmpty(s.toString())) {
					searchText = "";
					loadMenus();
				} else {
					// Stores the term without diacritics, the same transform MenuAddUpdateActivity
					// applies when it saves a menu's searchName.
					searchText = StringUtils.removeDiacritics(s.toString());
					filterMenus(searchText);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				previousActivity = extras
						.getString("EXTRA_PREVIOUS_ACTIVITY");
				selectedFood = (Foods) extras
						.getSerializable("EXTRA_FOOD");
			} catch (Exception e) {
				// If the cast or lookup throws, only previousActivity is reset, so the screen
				// falls back to the list mode.
				previousActivity = "";
			}
		}
	}

	private void refreshMenus() {
		loadMenus();
	}

	private void loadMenus() {
		// The new adapter shares this list: ArrayAdapter keeps the list it is given, so later
		// clears and adds on adapter.getMenus() change what the grid shows.
		menus = DbQueries.getAllMenus();
		adapter = new MenuListAdapter(this, menus);
		gridView.setAdapter(adapter);
		if (menus.size() > 0) {
			txtNoMenu.setVisibility(View.GONE);
		} else {
			txtNoMenu.setVisibility(View.VISIBLE);
		}
	}

	public class MenuListAdapter extends ArrayAdapter<Menu> {
		/**
		 * Shadows the activity's menus field; inside getView and its click listener, menus means
		 * this list.
		 */
		private List<Menu> menus;
		private Context context;

		public MenuListAdapter(Context context, List<Menu> menus) {
			super(context, 0, menus);
			this.menus = menus;
			this.context = context;
		}

		public List<Menu> getMenus() {
			return menus;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final Menu item = getItem(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.layout_item_menu, parent, false);
			}

			TextView txtTitle = (TextView) convertView
					.findViewById(R.id.txtTitle);
			txtTitle.setText(item.name);

			TextView txtLastTime = (TextView) convertView
					.findViewById(R.id.txtLastTime);
			txtLastTime.setText(String.format(
					"\u30fb%s", item.lastDate));

			// Counts are queried on every getView call and cached on the item, so the click
			// handler's foodCount check sees the value from the last time this row was drawn.
			item.foodCount = DbQueries.getMenuDetailsByMenu(item.getId())
					.size();
			item.eventCount = DbQueries.getSchedulesByMenu(item.getId()).size();

			TextView txtnumberFoods = (TextView) convertView
					.findViewById(R.id.txtnumberFoods);
			txtnumberFoods.setText(String.format(
					"\u30fb%s foods", item.foodCount));

			TextView txtNumberEvents = (TextView) convertView
					.findViewById(R.id.txtNumberEvents);
			txtNumberEvents.setText(String.format(
					"\u30fb%s events", item.eventCount));

			ImageView imgDelete = (ImageView) convertView
					.findViewById(R.id.imgClose);
			// The listener captures this row's position, so the dialog deletes the item at that
			// index of the activity's list.
			imgDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDeleteConfirm(position);
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("FoodDetailActivity".equals(previousActivity)) {
						// Looks for an existing link between this menu and the food; if one exists
						// it only warns, so the same food is never saved twice to one menu. In
						// both cases the screen then goes back.
						if (DbQueries.getMenuDetail(item.id, selectedFood.id) != null) {
							showToast("This food was added to this menu the previous");
						} else {
							MenuDetails menuDetails = new MenuDetails();
							menuDetails.menuId = item.id.intValue();
							menuDetails.foodId = selectedFood.id;
							menuDetails.save();
							showToast(getResources().getString(
									R.string.food_add_successfull));
						}
						onBackPressed();
					} else {
						// A menu with zero foods opens nothing and shows a toast instead.
						if (menus.get(position).foodCount > 0) {
							Intent intent = new Intent(MenuActivity.this,
									MenuDetailActivity.class);
							intent.putExtra("EXTRA_MENU_DETAIL",
									menus.get(position));
							startActivity(intent);
						}else{
							showToast(getResources().getString(R.string.food_menu_empty));
						}
					}
				}
			});
			FontUtils.applyTypefaceRecursive(context,
					convertView.findViewById(R.id.rlItemFood),
					16);
			return convertView;
		}
	}

	private void filterMenus(String key) {
		// Empties the adapter's own list in place, then fills it with the new results, so the
		// adapter object is kept and only its rows change.
		adapter.getMenus().clear();
		menus = DbQueries.searchMenus(key);

		if (menus.size() > 0) {
			txtNoMenu.setVisibility(View.GONE);
		} else {
			txtNoMenu.setVisibility(View.VISIBLE);
		}
		// addAll and notifyDataSetChanged refresh the grid; the activity's menus now points at the
		// result list, which holds the same items as the adapter's list.
		adapter.addAll(menus);
		adapter.notifyDataSetChanged();
	}

	private void applyTextStyles() {
		int textSize = 16;
		FontUtils.applyTypeface(this, textSize, lblTitle);
		FontUtils.applyTypeface(this, textSize, txtNoMenu);
	}

	private void setupListeners() {
		inputSearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Hides the soft keyboard on Enter but returns false, so the key still reaches the
				// search box's own handling.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							inputSearch.getWindowToken(), 0);
				}
				return false;
			}
		});
		gridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the grid still handle the touch for scrolling and row taps
				// after the keyboard is hidden.
				hideKeyboard();
				inputSearch.clearFocus();
				return false;
			}
		});
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				hideKeyboard();
				inputSearch.clearFocus();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	protected void onRightClick() {
		// The header's right button opens the add/update screen.
		openActivity(MenuAddUpdateActivity.class);
	}

	protected void showDeleteConfirm(final int position) {
		final Dialog dialog = new Dialog(this,
				R.style.FullHeightDialog);
		// Unlike the exit dialog on the home screen, this one can be cancelled by back or by a
		// touch outside, and cancelling deletes nothing.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.layout_dialog_clear_confirm);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		TextView txtView = (TextView) dialog.findViewById(R.id.dialogTxt);
		txtView.setText("All information related to this menu is removed. Do you want to delete this menu?");
		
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
						// Reads the activity's menus at click time; the menu's details and
						// schedules are deleted before the menu row itself.
						Menu menu = menus.get(position);
						List<MenuDetails> details = DbQueries
								.getMenuDetailsByMenu(menu.getId());
						for (MenuDetails detail : details) {
							detail.delete();
						}
						List<Schedule> schedules = DbQueries
								.getSchedulesByMenu(menu.getId());
						for (Schedule schedule : schedules) {
							schedule.delete();
						}
						menu.delete();
						// The grid shows the menus that still match the search text.
						filterMenus(searchText);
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
