/*
 * Binds the search screen's input box and title label into a SearchFoodActivity by id. Both views
 * are required, and unbind sets the two fields back to null.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class SearchFoodActivity$$ViewBinder<T extends vn.net.zalnenor.base.activity.SearchFoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Neither view gets a listener here; the activity adds its own after binding.
    view = finder.findRequiredView(source, R.id.inputSearch, "field 'inputSearch'");
    target.inputSearch = finder.castView(view, R.id.inputSearch, "field 'inputSearch'");
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.lblTitle = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
  }

  @Override public void unbind(T target) {
    target.inputSearch = null;
    target.lblTitle = null;
  }
}
