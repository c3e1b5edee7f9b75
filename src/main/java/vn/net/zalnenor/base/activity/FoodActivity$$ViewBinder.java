/*
 * Wires FoodActivity's title label and search box from the inflated layout into its fields;
 * findRequiredView fails when an id is absent, and castView checks the view type before it is
 * assigned.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

import vn.net.zalnenor.base.view.ClearableEditText;

public class FoodActivity$$ViewBinder<T extends vn.net.zalnenor.base.activity.FoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.lblTitle = (TextView) finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.inputSearch, "field 'inputSearch'");
    target.inputSearch = (ClearableEditText) finder.castView(view, R.id.inputSearch, "field 'inputSearch'");
  }

  /**
   * Clears both field references so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.lblTitle = null;
    target.inputSearch = null;
  }
}
