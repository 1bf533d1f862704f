/*
 * Wires MsgUI's views by id. It fills the sys, comLayout, iv1 and iv2 fields. Both clickable rows
 * get a debouncing listener that forwards to MsgUI.onViewClicked. unbind reverses this and must be
 * called at most once.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class MsgUI_ViewBinding implements Unbinder {
    private MsgUI target;

    /**
     * These are kept so unbind can detach the click listeners after the target has been released.
     */
    private View sysView;
    private View comView;

    @UiThread
    public MsgUI_ViewBinding(MsgUI target) {
        // With no root given, ids are searched for in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgUI_ViewBinding(final MsgUI target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no such id. The text only labels that error.
        view = Utils.findRequiredView(source, R.id.sys_rl, "field 'sys' and method 'onViewClicked'");
        target.sys = Utils.castView(view, R.id.sys_rl, "field 'sys'", RelativeLayout.class);
        sysView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // starts SysUI or CommentUI once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.com_rl, "field 'com' and method 'onViewClicked'");
        target.comLayout = Utils.castView(view, R.id.com_rl, "field 'com'", RelativeLayout.class);
        comView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType also checks the view's class and fails on a mismatch.
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgUI target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sys = null;
        target.comLayout = null;
        target.iv1 = null;
        target.iv2 = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        sysView.setOnClickListener(null);
        sysView = null;
        comView.setOnClickListener(null);
        comView = null;
    }
}
