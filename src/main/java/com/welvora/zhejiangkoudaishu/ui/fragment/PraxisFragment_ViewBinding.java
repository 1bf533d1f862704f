/*
 * Connects PraxisFragment's fields to views in an inflated layout and clears them again. The
 * constructor looks up seven views by id and stores them in the fragment. Three of them (the two
 * text tabs and the calendar icon) also get click listeners that pass every click to the
 * fragment's onViewClicked, so one method must tell them apart by the clicked view. unbind
 * reverses all of this and may be called only once per binding.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PraxisFragment_ViewBinding implements Unbinder {
    private PraxisFragment target;

    /**
     * Own references to the three clickable views, so unbind can still detach their listeners
     * after the fragment's fields are nulled.
     */
    private View tvNoFinishView;

    private View tvFinishView;

    private View ivCalendarView;

    @UiThread
    public PraxisFragment_ViewBinding(final PraxisFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // only appears in that error message.
        view = Utils.findRequiredView(source, R.id.tvNoFinish, "field 'tvNoFinish' and method 'onViewClicked'");
        target.tvNoFinish = Utils.castView(view, R.id.tvNoFinish, "field 'tvNoFinish'", TextView.class);
        tvNoFinishView = view;
        // DebouncingOnClickListener drops clicks that arrive before an earlier one has been
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvTime is bound by type in one step because it has no click handler.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivCalendar, "field 'ivCalendar' and method 'onViewClicked'");
        target.ivCalendar = Utils.castView(view, R.id.ivCalendar, "field 'ivCalendar'", ImageView.class);
        ivCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list, refresh layout and root container are bound only as fields, with no listeners.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PraxisFragment target = this.target;
        // The binding stores a null target after the first unbind, so a second call fails here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoFinish = null;
        target.tvFinish = null;
        target.tvTime = null;
        target.ivCalendar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.root = null;

        // The listeners are removed so the retained views stop holding anonymous classes that
        // reference the fragment.
        tvNoFinishView.setOnClickListener(null);
        tvNoFinishView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        ivCalendarView.setOnClickListener(null);
        ivCalendarView = null;
    }
}
