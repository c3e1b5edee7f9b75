/*
 * Wires the five views that MyFoodActivity uses to its fields, and clears them again. bind looks
 * up each id in the source through the finder, which requires the view to exist, and casts it to
 * the field's type. unbind sets the same five fields back to null.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile510.android.filipinofood.R;

public class MyFoodActivity$$ViewBinder<T extends vn.net.zalnenor.base.activity.MyFoodActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.inputSearch, "field 'inputSearch'");
		target.inputSearch = finder.castView(view, R.id.inputSearch, "field 'inputSearch'");
		view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
		target.lblTitle = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = finder.castView(view, R.id.listView, "field 'listView'");
		view = finder.findRequiredView(source, R.id.txtNoMenu, "field 'txtNoMenu'");
		target.txtNoMenu = finder.castView(view, R.id.txtNoMenu, "field 'txtNoMenu'");
		view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
		target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
	}

	/**
	 * Any field added to bind needs its null here too, or the activity keeps holding that view
	 * after unbinding.
	 */
	@Override public void unbind(T target) {
		target.inputSearch = null;
		target.lblTitle = null;
		target.listView = null;
		target.txtNoMenu = null;
		target.btnEdit = null;
	}
}
