/*
 * Butter Knife view binding for PracticeH5UI: the constructor finds three views by id and assigns
 * them to the activity's fields, and unbind sets those fields back to null.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class PracticeH5UI_ViewBinding implements Unbinder {
    private PracticeH5UI target;

    @UiThread
    public PracticeH5UI_ViewBinding(PracticeH5UI target) {
        // Binds against the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeH5UI_ViewBinding(PracticeH5UI target, View source) {
        this.target = target;

        target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        target.rootWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'rootWebView'", FrameLayout.class);
        target.includeTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'includeTitle'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeH5UI target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_right = null;
        target.rootWebView = null;
        target.includeTitle = null;

    }
}
