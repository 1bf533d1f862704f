/*
 * Attaches TeacherDetailFragment's four view fields to an inflated layout and detaches them. Each
 * lookup is required, so a layout without one of these ids fails at bind time. None of the views
 * get listeners here, so unbind only needs to null the fields.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherDetailFragment_ViewBinding implements Unbinder {
    private TeacherDetailFragment target;

    @UiThread
    public TeacherDetailFragment_ViewBinding(TeacherDetailFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The layout id webView is bound to the FrameLayout field rootWebView, which the fragment
        // later fills with its own web view.
        target.rootWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'rootWebView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherDetailFragment target = this.target;
        // The target is cleared on the first call, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.root = null;
        target.refreshLayout = null;
        target.rootWebView = null;
    }
}
