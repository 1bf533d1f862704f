/*
 * Binds ErrorListUI's container, title bar and arrow fields to views found by id, and sends clicks
 * on the title bar to onViewClicked. unbind clears those fields and detaches the listener.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class ErrorListUI_ViewBinding implements Unbinder {
    private ErrorListUI target;
    /**
     * Held so unbind can remove the listener from the exact view it was set on.
     */
    private View flTitleView;

    @UiThread
    public ErrorListUI_ViewBinding(ErrorListUI target) {
        // Views are looked up under the window's decor view, so the layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ErrorListUI_ViewBinding(final ErrorListUI target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        // One lookup serves both the field cast and the click listener, because the same id backs
        // both. The description string names both for the error raised when the id is absent.
        View view = Utils.findRequiredView(source, R.id.flTitle, "field 'flTitle' and method 'onViewClicked'");
        target.flTitle = Utils.castView(view, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
        flTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDropdowm = Utils.findRequiredViewAsType(source, R.id.ivDropdowm, "field 'ivDropdowm'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorListUI target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind throws instead of clearing the fields
        // again.
        this.target = null;

        target.container = null;
        target.flTitle = null;
        target.ivDropdowm = null;

        flTitleView.setOnClickListener(null);
        flTitleView = null;
    }
}
