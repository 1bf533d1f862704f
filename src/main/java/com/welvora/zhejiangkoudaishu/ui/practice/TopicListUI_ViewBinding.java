/*
 * Binds TopicListUI's recycler, submit label and root container by id under a root view, with the
 * one-argument constructor using the window's decor view. unbind clears all three fields and fails
 * if called twice.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class TopicListUI_ViewBinding implements Unbinder {
    private TopicListUI target;

    @UiThread
    public TopicListUI_ViewBinding(TopicListUI target) {
        // The decor view holds the whole layout, so all three ids resolve from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicListUI_ViewBinding(TopicListUI target, View source) {
        this.target = target;

        // The quoted descriptions only appear in the exception raised for a missing or mistyped
        // view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'root'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicListUI target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of running
        // again.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.recyclerView = null;
        target.tvSubmit = null;
        target.root = null;
    }
}
