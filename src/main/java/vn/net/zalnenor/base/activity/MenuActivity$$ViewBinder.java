/*
 * Binds MenuActivity's search box, title label, empty-list label and grid by id, casting each
 * found view into the matching target field; unbind nulls all four.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

public class MenuActivity$$ViewBinder<T extends MenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the layout lacks the id, this fails here with the quoted field name
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.inputSearch, "field 'inputSearch'");
    target.inputSearch = finder.castView(view, R.id.inputSearch, "field 'inputSearch'");
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.lblTitle = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.txtNoMenu, "field 'txtNoMenu'");
    target.txtNoMenu = finder.castView(view, R.id.txtNoMenu, "field 'txtNoMenu'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.inputSearch = null;
    target.lblTitle = null;
    target.txtNoMenu = null;
    target.gridView = null;
  }
}
