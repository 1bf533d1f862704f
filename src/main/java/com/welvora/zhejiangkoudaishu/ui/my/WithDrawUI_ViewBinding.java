/*
 * Connects WithDrawUI's six annotated fields to views found under a root view. Clicks on the
 * confirm button and the feedback text both go to onViewClicked, which tells them apart by id.
 * unbind clears every field and both listeners and may run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class WithDrawUI_ViewBinding implements Unbinder {
    private WithDrawUI target;

    private View confirmView;
    private View feedView;

    @UiThread
    public WithDrawUI_ViewBinding(WithDrawUI target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawUI_ViewBinding(final WithDrawUI target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the layout lacks the id, so the layout must contain all
        // six views.
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        // The button is kept in confirmView so unbind can still remove its listener after the
        // field is cleared.
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feed, "field 'tv_feed' and method 'onViewClicked'");
        target.tv_feed = Utils.castView(view, R.id.tv_feed, "field 'tv_feed'", TextView.class);
        feedView = view;
        // Both views share one onViewClicked, and the debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_feed_container = Utils.findRequiredViewAsType(source, R.id.ll_feed_container, "field 'll_feed_container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawUI target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tip = null;
        target.et_name = null;
        target.et_account = null;
        target.btn_confirm = null;
        target.tv_feed = null;
        target.ll_feed_container = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners.
        confirmView.setOnClickListener(null);
        confirmView = null;
        feedView.setOnClickListener(null);
        feedView = null;
    }
}
