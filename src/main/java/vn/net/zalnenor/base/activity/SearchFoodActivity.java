/*
 * Shows a food grid fragment and swaps in a filtered one as the user types in the search box.
 * onCreate binds the views, sets the header and loads the full grid before attaching the text
 * watcher. Each time the screen resumes, onResume clears focus from the box, reattaches the
 * Enter-key listener and calls setupAds.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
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

import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.view.ClearableEditText;
import vn.net.zalnenor.base.view.fragment.GridFoodFragment;

public class SearchFoodActivity extends BaseActivity {

    @Bind(R.id.inputSearch)
    ClearableEditText inputSearch;

    @Bind(R.id.lblTitle)
    TextView lblTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_food);

        ButterKnife.bind(this);

        setupTitle();

        initGrid();
        setupSearchWatcher();

        applyFonts();
    }

    @Override
    protected void onResume() {
        super.onResume();

        inputSearch.clearFocus();

        setupKeyListener();

        setupAds();
    }


    //region Helpers
    private void setupTitle() {

        setupHeaderWithText(R.drawable.btn_back, "Search Foods", 0);
    }

    private void setupSearchWatcher() {

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty box restores the full grid; otherwise the text, with diacritics
                // removed, becomes the search key. Every change commits a new fragment, so each
                // keystroke rebuilds the grid.
                if (StringUtils.isNullOrEmpty(s.toString())) {
                    showAllFoods();
                } else {
                    showSearchResults(StringUtils.removeDiacritics(s.toString()));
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

    private void initGrid() {

        showAllFoods();
    }

    private void showAllFoods() {

        // Passes mode argument 1 with no key, while the search path passes 2 and the key.
        // Replacing into fragment_grid drops the previous grid.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_grid, GridFoodFragment.newInstance(1)).commit();
    }

    private void showSearchResults(String searchKey) {


        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_grid, GridFoodFragment.newInstance(2, searchKey)).commit();
    }

    private void applyFonts() {

        FontUtils.applyTypeface(this, 16, lblTitle);
    }
    //endregion


    private void setupKeyListener() {

        inputSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key action is not checked, so both the down and up events of Enter hide the
                // keyboard.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);
                }

                // Returning false leaves the key event unconsumed, so the box still handles Enter
                // itself.
                return false;
            }
        });
    }
}
