/*
 * Wires MenuDetailActivity to its layout: bind looks up each required view by id, casts it into
 * the matching field on the target, and gives the add, update and delete buttons click listeners
 * that call redirectAddSchedule, renameMenu and doDeleteMenu. findRequiredView fails if any of
 * these ids is missing from the source view hierarchy. unbind clears only the five view fields,
 * and the button listeners stay attached to their views.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile510.android.filipinofood.R;

public class MenuDetailActivity$$ViewBinder<T extends MenuDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each cast takes the declared type of the target field, so listviewFood and listviewSchedule
   * become HorizontalListView and the other two become TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.lblTitle = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.txtScheduleList, "field 'txtScheduleList'");
    target.txtScheduleList = finder.castView(view, R.id.txtScheduleList, "field 'txtScheduleList'");
    view = finder.findRequiredView(source, R.id.txtFoodList, "field 'txtFoodList'");
    target.txtFoodList = finder.castView(view, R.id.txtFoodList, "field 'txtFoodList'");
    view = finder.findRequiredView(source, R.id.listviewFood, "field 'listviewFood'");
    target.listviewFood = finder.castView(view, R.id.listviewFood, "field 'listviewFood'");
    view = finder.findRequiredView(source, R.id.listviewSchedule, "field 'listviewSchedule'");
    target.listviewSchedule = finder.castView(view, R.id.listviewSchedule, "field 'listviewSchedule'");
    // DebouncingOnClickListener hands each click to doClick, and the activity handler it calls
    // still applies its own 1000 ms guard before acting.
    view = finder.findRequiredView(source, R.id.btnAdd, "method 'redirectAddSchedule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.redirectAddSchedule();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUpdate, "method 'renameMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.renameMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.btnDelete, "method 'doDeleteMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.doDeleteMenu();
      }
    });
  }

  /**
   * Only the bound fields are reset, so the activity must not touch these views after unbind.
   */
  @Override public void unbind(T target) {
    target.lblTitle = null;
    target.txtScheduleList = null;
    target.txtFoodList = null;
    target.listviewFood = null;
    target.listviewSchedule = null;
  }
}
