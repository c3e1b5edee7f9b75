/*
 * Wires the seven view fields of MyFoodAddUpdateActivity and routes the delete, email and Facebook
 * buttons to its methods. bind looks up each id as required and casts it to the field's type. The
 * three buttons get ButterKnife's debouncing click listener, which calls the matching method on
 * the target. unbind nulls only the seven fields.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile510.android.filipinofood.R;

public class MyFoodAddUpdateActivity$$ViewBinder<T extends vn.net.zalnenor.base.activity.MyFoodAddUpdateActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
		target.lblTitle = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
		view = finder.findRequiredView(source, R.id.inputFoodName, "field 'inputFoodName'");
		target.inputFoodName = finder.castView(view, R.id.inputFoodName, "field 'inputFoodName'");
		view = finder.findRequiredView(source, R.id.inputFoodDescription, "field 'inputFoodDescription'");
		target.inputFoodDescription = finder.castView(view, R.id.inputFoodDescription, "field 'inputFoodDescription'");
		view = finder.findRequiredView(source, R.id.llLoadImage, "field 'llLoadImage'");
		target.llLoadImage = finder.castView(view, R.id.llLoadImage, "field 'llLoadImage'");
		view = finder.findRequiredView(source, R.id.imgPreview, "field 'imgPreview'");
		target.imgPreview = finder.castView(view, R.id.imgPreview, "field 'imgPreview'");
		// The field btnAdd is filled from the id btnRight, so the message names the field while
		// the lookup uses the other id.
		view = finder.findRequiredView(source, R.id.btnRight, "field 'btnAdd'");
		target.btnAdd = finder.castView(view, R.id.btnRight, "field 'btnAdd'");
		view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
		target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
		// These three views are only given listeners and are not stored, so unbind has nothing of
		// theirs to clear; each method they call also applies its own one-second tap check.
		view = finder.findRequiredView(source, R.id.btnDelete, "method 'delete'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.delete();
			}
		});
		view = finder.findRequiredView(source, R.id.btnEmail, "method 'sendMail'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.sendMail();
			}
		});
		view = finder.findRequiredView(source, R.id.btnFacebook, "method 'shareFacebook'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.shareFacebook();
			}
		});
	}

	@Override public void unbind(T target) {
		target.lblTitle = null;
		target.inputFoodName = null;
		target.inputFoodDescription = null;
		target.llLoadImage = null;
		target.imgPreview = null;
		target.btnAdd = null;
		target.llBottom = null;
	}
}
