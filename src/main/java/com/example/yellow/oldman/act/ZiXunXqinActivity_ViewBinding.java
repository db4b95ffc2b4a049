/*
 * Binds the web view, title text, back row, web container and progress bar of the article screen
 * to a ZiXunXqinActivity's fields, and clears them on unbind. The web view is found by id
 * mywebview but stored in field myweb; each quoted text names the field only for the exception
 * thrown when a view is missing or of another class.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.widge.MyWebView;

public class ZiXunXqinActivity_ViewBinding implements Unbinder {
  private ZiXunXqinActivity target;

  @UiThread
  public ZiXunXqinActivity_ViewBinding(ZiXunXqinActivity target, View source) {
    this.target = target;

    target.myweb = Utils.findRequiredViewAsType(source, R.id.mywebview, "field 'myweb'", MyWebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
    target.ll_webfa = Utils.findRequiredViewAsType(source, R.id.ll_webfa, "field 'll_webfa'", LinearLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunXqinActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's myweb is null, the same state its onDestroy and back handlers
    // check for.
    target.myweb = null;
    target.tv_title = null;
    target.il_back = null;
    target.ll_webfa = null;
    target.pb = null;
  }
}
