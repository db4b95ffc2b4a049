/*
 * Connects DangerPathActivity's view fields to the views in its layout and disconnects them later.
 * The constructor looks up each id in source and assigns the typed view to the matching field of
 * target. unbind nulls those fields and can run only once per binding.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.yellow.oldman.R;

public class DangerPathActivity_ViewBinding implements Unbinder {
  private DangerPathActivity target;

  @UiThread
  public DangerPathActivity_ViewBinding(DangerPathActivity target, View source) {
    this.target = target;

    // A required lookup: if a view with this id is missing or has another type, an exception names
    // the field in the quoted text.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.mv, "field 'bmapView'", MapView.class);
    target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.iv_sure = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'iv_sure'", ImageView.class);
    target.iv_seach = Utils.findRequiredViewAsType(source, R.id.iv_seach, "field 'iv_seach'", ImageView.class);
    target.ed_loc = Utils.findRequiredViewAsType(source, R.id.ed_loc, "field 'ed_loc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DangerPathActivity target = this.target;
    // Throwing on a second call keeps unbind from running twice against a target that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding ends.
    target.bmapView = null;
    target.il_back = null;
    target.ll_button = null;
    target.iv_del = null;
    target.iv_sure = null;
    target.iv_seach = null;
    target.ed_loc = null;
  }
}
