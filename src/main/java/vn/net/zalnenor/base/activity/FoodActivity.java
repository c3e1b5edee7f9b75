/*
 * Shows the foods of one category as a grid and swaps in a search-result grid while the user
 * types. The category read from the launching intent feeds the toolbar title and every fragment
 * created, so onCreate must set it before those steps. Each text change replaces the fragment in
 * R.id.fragment_grid. onResume re-attaches the Enter key handler that hides the keyboard.
 */
package vn.net.zalnenor.base.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

import vn.net.zalnenor.base.dbmanager.model.Categories;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.view.ClearableEditText;
import vn.net.zalnenor.base.view.fragment.GridFoodFragment;

public class FoodActivity extends BaseActivity {

	@Bind(R.id.inputSearch)         ClearableEditText inputSearch;
	@Bind(R.id.lblTitle)            TextView          lblTitle;

	Categories category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food);
		// Binding must come before setupSearch and applyTitleStyle, which use inputSearch and
		// lblTitle.
		ButterKnife.bind(this);
		readIntentExtras();
		setupToolbar();
		loadDefaultFragment();
		setupSearch();
		applyTitleStyle();
	}

    @Override
    protected void onResume() {
        super.onResume();
        inputSearch.clearFocus();
        // setOnKeyListener replaces any earlier listener, so repeating this on every resume still
        // leaves one handler.
        setupKeyListener();
        setupAds();
    }

	private void setupToolbar(){
		setupHeaderWithText(R.drawable.btn_back ,category.name ,0);
	}

	private void setupSearch(){
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box brings back the plain category grid with mode 3. Any text builds a
                // mode 4 grid for the same category, with diacritics stripped from the query.
                if (StringUtils.isNullOrEmpty(s.toString())) {
					showGridFragment();
				} else {
					showSearchFragment(StringUtils.removeDiacritics(s.toString()));
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void readIntentExtras(){
		if(getIntent().getExtras() != null) {
			// The EXTRA_CATEGORY extra is needed, because setupToolbar and showGridFragment both
			// read fields of category.
			category = (Categories)getIntent().getSerializableExtra("EXTRA_CATEGORY");
		}
	}

	private void loadDefaultFragment(){
		showGridFragment();
	}

	private void showGridFragment() {
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_grid, GridFoodFragment.newInstance(3, category.id))
				.commit();
	}

	private void showSearchFragment(String searchString) {
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_grid, GridFoodFragment.newInstance(4, category.id, searchString))
				.commit();
	}

	private void applyTitleStyle(){
		FontUtils.applyTypeface(this, 16, lblTitle);
	}

	private void setupKeyListener(){
		inputSearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
				}
				// Returning false lets the Enter key still reach the text field after the keyboard
				// is hidden.
				return false;
			}
		});
	}
}
