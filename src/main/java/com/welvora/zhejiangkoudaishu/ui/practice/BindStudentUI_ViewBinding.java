/*
 * Connects the views of a BindStudentUI screen to its fields and sends clicks on the right-hand
 * icon to its onViewClicked handler. The constructor finds each required view by id under a source
 * view. unbind undoes that work by clearing the fields and the click listener, so the screen keeps
 * no view references.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class BindStudentUI_ViewBinding implements Unbinder {

    private BindStudentUI target;

    /**
     * Kept only so unbind can remove the click listener from the same view it was set on.
     */
    private View ivRightView;

    @UiThread
    public BindStudentUI_ViewBinding(BindStudentUI target) {
        // Uses the window's decor view as the root for lookups, so the activity's content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindStudentUI_ViewBinding(final BindStudentUI target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.rv_container = Utils.findRequiredViewAsType(source, R.id.student_rv, "field 'rv_container'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself after the
        // previous one, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvConfirmBind = Utils.findRequiredViewAsType(source, R.id.tv_confirmBind, "field 'tvConfirmBind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindStudentUI target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind call hits the exception above.
        this.target = null;

        target.root = null;
        target.rv_container = null;
        target.ivRight = null;
        target.tvConfirmBind = null;

        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
