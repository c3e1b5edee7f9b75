/*
 * Wires the schedule screen's views and click handlers onto a ScheduleActivity instance. bind
 * looks up four views by id and stores them in the target's fields, then attaches click listeners
 * to the date row, time row and add button that call the matching target methods. unbind clears
 * the stored view fields.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobile510.android.filipinofood.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ScheduleActivity$$ViewBinder<T extends vn.net.zalnenor.base.activity.ScheduleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the given description if the id is absent from source, so the
   * layout must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.lblTitle = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.textViewDate, "field 'textViewDate'");
    target.textViewDate = finder.castView(view, R.id.textViewDate, "field 'textViewDate'");
    view = finder.findRequiredView(source, R.id.textViewTime, "field 'textViewTime'");
    target.textViewTime = finder.castView(view, R.id.textViewTime, "field 'textViewTime'");
    view = finder.findRequiredView(source, R.id.linearLayoutMain, "field 'linearLayoutMain'");
    target.linearLayoutMain = finder.castView(view, R.id.linearLayoutMain, "field 'linearLayoutMain'");
    // The date row, time row and add button get no field. Only their listeners reach the target,
    // each calling one handler method through Butter Knife's debouncing listener.
    view = finder.findRequiredView(source, R.id.llDate, "method 'doSelectDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.doSelectDate();
      }
    });
    view = finder.findRequiredView(source, R.id.llTime, "method 'doSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.doSelectTime();
      }
    });
    view = finder.findRequiredView(source, R.id.btnAddSchedule, "method 'doAddSchedule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.doAddSchedule();
      }
    });
  }

  /**
   * Only the four view fields are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.lblTitle = null;
    target.textViewDate = null;
    target.textViewTime = null;
    target.linearLayoutMain = null;
  }
}
