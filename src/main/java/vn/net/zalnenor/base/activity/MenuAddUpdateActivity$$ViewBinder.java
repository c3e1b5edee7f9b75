/*
 * Binds MenuAddUpdateActivity's name input, add button and title label by id into the target's
 * fields, and unbind clears all three to null.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

public class MenuAddUpdateActivity$$ViewBinder<T extends MenuAddUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without the id fails at bind time with the quoted field
    // name.
    view = finder.findRequiredView(source, R.id.input, "field 'input'");
    target.input = finder.castView(view, R.id.input, "field 'input'");
    view = finder.findRequiredView(source, R.id.btnAddMenu, "field 'btnAddMenu'");
    target.btnAddMenu = finder.castView(view, R.id.btnAddMenu, "field 'btnAddMenu'");
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.lblTitle = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
  }

  @Override public void unbind(T target) {
    target.input = null;
    target.btnAddMenu = null;
    target.lblTitle = null;
  }
}
