/*
 * Fills ErrorSearchUI's eight view fields by id under a source view and sends clicks on the cancel
 * text to onViewClicked. Only cancel_tv gets a listener; the other views are bound as fields only.
 * unbind nulls each field and detaches that listener, leaving the screen with no view references.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ErrorSearchUI_ViewBinding implements Unbinder {
    private ErrorSearchUI target;
    /**
     * Kept so unbind can remove the listener from the same view it was added to.
     */
    private View cancelTvView;

    @UiThread
    public ErrorSearchUI_ViewBinding(ErrorSearchUI target) {
        // The decor view is the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ErrorSearchUI_ViewBinding(final ErrorSearchUI target, View source) {
        this.target = target;

        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        // The description names both the field and the method because one view serves both. Utils
        // puts it in the exception it throws if the id is missing.
        View view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        cancelTvView = view;
        // The debouncing listener drops clicks that come before it re-enables after the last one,
        // so a double tap leaves the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no arguments, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.cancelRl = Utils.findRequiredViewAsType(source, R.id.cancel_rl, "field 'cancelRl'", RelativeLayout.class);
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", RelativeLayout.class);
        target.exListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'exListView'", ExpandableListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorSearchUI target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any second unbind throw the exception above.
        this.target = null;

        target.ivSearch = null;
        target.searchEt = null;
        target.cancelTv = null;
        target.cancelRl = null;
        target.searchContainer = null;
        target.exListView = null;
        target.refreshLayout = null;
        target.tvEmpty = null;

        // The listener is removed so the view no longer holds this binding or the screen through
        // it.
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
    }
}
