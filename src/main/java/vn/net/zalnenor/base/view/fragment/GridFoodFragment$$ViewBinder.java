/*
 * Generated ButterKnife binder: bind looks up the grid and the empty-list text view in the
 * inflated source, casts them and stores them on the fragment, and unbind sets both fields back to
 * null.
 */
package vn.net.zalnenor.base.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

public class GridFoodFragment$$ViewBinder<T extends GridFoodFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.txtNoMenu, "field 'txtNoMenu'");
    target.txtNoMenu = finder.castView(view, R.id.txtNoMenu, "field 'txtNoMenu'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.txtNoMenu = null;
  }
}
