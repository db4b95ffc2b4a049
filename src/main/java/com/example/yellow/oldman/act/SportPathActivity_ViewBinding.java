/*
 * Connects the map view, the month calendar and the surrounding image, text and layout views of
 * SportPathActivity's layout to that activity's fields, and later clears them. The constructor
 * looks up each view under the given source view and assigns it to the activity. unbind nulls the
 * same thirteen fields and works only once per binding.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.widge.MonthDateView;

public class SportPathActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private SportPathActivity target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws if an id is missing under source or
   * the view found has a different class, so a layout change that drops or retypes any of these
   * views fails here.
   */
  @UiThread
  public SportPathActivity_ViewBinding(SportPathActivity target, View source) {
    this.target = target;

    // The field bmapView is filled from the id mv, not from an id matching its name.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.mv, "field 'bmapView'", MapView.class);
    target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.monthDateView = Utils.findRequiredViewAsType(source, R.id.monthDateView, "field 'monthDateView'", MonthDateView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.iv_reduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'iv_reduce'", ImageView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.date_text = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'date_text'", TextView.class);
    target.week_text = Utils.findRequiredViewAsType(source, R.id.week_text, "field 'week_text'", TextView.class);
    target.ly_cal = Utils.findRequiredViewAsType(source, R.id.ly_cal, "field 'ly_cal'", RelativeLayout.class);
  }

  /**
   * Clears every field the constructor set so that the activity no longer holds these views once
   * it is unbound.
   */
  @Override
  @CallSuper
  public void unbind() {
    SportPathActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so even if nulling is interrupted,
    // the binding counts as used.
    this.target = null;

    target.bmapView = null;
    target.il_back = null;
    target.ll_all = null;
    target.monthDateView = null;
    target.iv_left = null;
    target.iv_add = null;
    target.iv_reduce = null;
    target.tv_speed = null;
    target.iv_play = null;
    target.iv_right = null;
    target.date_text = null;
    target.week_text = null;
    target.ly_cal = null;
  }
}
