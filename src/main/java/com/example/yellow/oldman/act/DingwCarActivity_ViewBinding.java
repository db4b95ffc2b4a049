/*
 * Binds the five annotated view fields of DingwCarActivity by finding each id in the source view
 * and casting it to the field's type, and clears them again on unbind.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class DingwCarActivity_ViewBinding implements Unbinder {
  private DingwCarActivity target;

  @UiThread
  public DingwCarActivity_ViewBinding(DingwCarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, so the layout
    // must contain all five views.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DingwCarActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws; afterwards all five view
    // fields of the activity are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.il_back = null;
    target.iv_scan = null;
    target.tv_title = null;
    target.pb = null;
  }
}
