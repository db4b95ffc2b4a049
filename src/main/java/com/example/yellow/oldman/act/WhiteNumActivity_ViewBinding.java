/*
 * Wires the views of a WhiteNumActivity layout into the activity's fields and clears them again.
 * The constructor looks up each of the thirteen views by resource id inside the given source view
 * and checks its class, throwing at once if any is missing or of the wrong type. unbind later sets
 * every one of those fields to null. The binding keeps the target between the two calls, and
 * unbind can succeed only once.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class WhiteNumActivity_ViewBinding implements Unbinder {
  private WhiteNumActivity target;

  @UiThread
  public WhiteNumActivity_ViewBinding(WhiteNumActivity target, View source) {
    // The target is stored before the lookups so that unbind can later reach the same activity.
    this.target = target;

    // The quoted text names the field only for the exception message raised when the id is absent
    // from source or the view is not an EditText.
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
    target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'ed3'", EditText.class);
    target.ed4 = Utils.findRequiredViewAsType(source, R.id.ed4, "field 'ed4'", EditText.class);
    target.ed5 = Utils.findRequiredViewAsType(source, R.id.ed5, "field 'ed5'", EditText.class);
    target.ed6 = Utils.findRequiredViewAsType(source, R.id.ed6, "field 'ed6'", EditText.class);
    target.ed7 = Utils.findRequiredViewAsType(source, R.id.ed7, "field 'ed7'", EditText.class);
    target.ed8 = Utils.findRequiredViewAsType(source, R.id.ed8, "field 'ed8'", EditText.class);
    target.ed9 = Utils.findRequiredViewAsType(source, R.id.ed9, "field 'ed9'", EditText.class);
    target.ed10 = Utils.findRequiredViewAsType(source, R.id.ed10, "field 'ed10'", EditText.class);
    target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", Button.class);
    target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteNumActivity target = this.target;
    // After the first unbind the target is null, so a second call throws and each binding is
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this binding's reference first releases the activity before its fields are wiped.
    this.target = null;

    // Nulling the view fields lets the views be collected even while the activity object itself
    // stays alive.
    target.ed1 = null;
    target.ed2 = null;
    target.ed3 = null;
    target.ed4 = null;
    target.ed5 = null;
    target.ed6 = null;
    target.ed7 = null;
    target.ed8 = null;
    target.ed9 = null;
    target.ed10 = null;
    target.bt_save = null;
    target.il_back = null;
    target.pb = null;
  }
}
