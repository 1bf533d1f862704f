/*
 * Binds VipCourseInfoFragment's single text view from the inflated layout, and unbind later clears
 * it. The lookup throws if the layout has no view with that id.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class VipCourseInfoFragment_ViewBinding implements Unbinder {
    private VipCourseInfoFragment target;

    @UiThread
    public VipCourseInfoFragment_ViewBinding(VipCourseInfoFragment target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCourseInfoFragment target = this.target;
        // The target is nulled on the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
