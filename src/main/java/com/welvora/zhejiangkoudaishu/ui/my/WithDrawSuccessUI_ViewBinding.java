/*
 * Connects WithDrawSuccessUI's confirm TextView to its field and routes its clicks to
 * onViewClicked. unbind undoes both and may run only once: a second call finds target already null
 * and throws IllegalStateException.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class WithDrawSuccessUI_ViewBinding implements Unbinder {
    private WithDrawSuccessUI target;

    private View confirmView;

    @UiThread
    public WithDrawSuccessUI_ViewBinding(WithDrawSuccessUI target) {
        // With no root given, the confirm view is looked up under the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawSuccessUI_ViewBinding(final WithDrawSuccessUI target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        confirmView = view;
        // The debouncing listener lets ButterKnife drop rapid repeat taps, so a quick double tap
        // does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawSuccessUI target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_confirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
