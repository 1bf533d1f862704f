/*
 * Connects SelectGradeUI's view fields to its layout and forwards clicks on the Complete button to
 * onViewClicked; unbind undoes both. The one-argument constructor searches the window's decor
 * view. Each lookup by id fails with the quoted field description if the view is missing or of the
 * wrong type.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectGradeUI_ViewBinding implements Unbinder {
    private SelectGradeUI target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View view;

    @UiThread
    public SelectGradeUI_ViewBinding(SelectGradeUI target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectGradeUI_ViewBinding(final SelectGradeUI target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
        this.view = view;
        // The debouncing listener drops rapid repeated taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGradeUI target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvComplete = null;

        view.setOnClickListener(null);
        view = null;
    }
}
