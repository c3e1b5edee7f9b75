/*
 * Binds HomeActivity's five button fields. bind looks up each required view by id in the source
 * and casts it into the matching field of the target, and unbind sets those same five fields back
 * to null.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so a
    // missing button is reported at bind time rather than showing up later as a null field.
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btnMenu, "field 'btnMenu'");
    target.btnMenu = finder.castView(view, R.id.btnMenu, "field 'btnMenu'");
    view = finder.findRequiredView(source, R.id.btnFavourite, "field 'btnFavourite'");
    target.btnFavourite = finder.castView(view, R.id.btnFavourite, "field 'btnFavourite'");
    view = finder.findRequiredView(source, R.id.btnMyFoods, "field 'btnMyFoods'");
    target.btnMyFoods = finder.castView(view, R.id.btnMyFoods, "field 'btnMyFoods'");
    view = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
    target.btnMore = finder.castView(view, R.id.btnMore, "field 'btnMore'");
  }

  @Override public void unbind(T target) {
    target.btnSearch = null;
    target.btnMenu = null;
    target.btnFavourite = null;
    target.btnMyFoods = null;
    target.btnMore = null;
  }
}
