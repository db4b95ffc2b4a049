/*
 * Connects MainActivity's tab layout field to the R.id.tl_2 view when bound and clears it on
 * unbind, throwing IllegalStateException if unbind is called twice.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Fails with an exception if R.id.tl_2 is missing or isn't a CommonTabLayout.
        target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'mTabLayout_2'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout_2 = null;
    }
}
