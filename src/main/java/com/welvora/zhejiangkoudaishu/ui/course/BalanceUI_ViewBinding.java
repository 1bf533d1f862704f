/*
 * Binds BalanceUI's view fields to layout views by id and routes clicks on the pay view to
 * onViewClicked through a debouncing listener. unbind nulls every bound field and detaches that
 * listener, and it may run only once per binding.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class BalanceUI_ViewBinding implements Unbinder {
    private BalanceUI target;

    private View payView;

    @UiThread
    public BalanceUI_ViewBinding(BalanceUI target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceUI_ViewBinding(final BalanceUI target, View source) {
        this.target = target;

        View view;
        // Butterknife throws if a required id is missing or has the wrong type; the quoted text
        // names the field in that error.
        target.courseCover = Utils.findRequiredViewAsType(source, R.id.commend_iv, "field 'courseCover'", ImageView.class);
        target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
        target.recommendPrice = Utils.findRequiredViewAsType(source, R.id.recommend_price, "field 'recommendPrice'", TextView.class);
        target.orderInfoListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'orderInfoListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.pay, "field 'payTv' and method 'onViewClicked'");
        target.payTv = Utils.castView(view, R.id.pay, "field 'payTv'", TextView.class);
        // Kept so unbind can remove the click listener.
        payView = view;
        // Butterknife's debouncing listener drops a click that follows another too closely, so a
        // double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
        target.videoCount = Utils.findRequiredViewAsType(source, R.id.video_count, "field 'videoCount'", TextView.class);
        target.courseCoin = Utils.findRequiredViewAsType(source, R.id.course_coin, "field 'courseCoin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceUI target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.courseCover = null;
        target.courseTitle = null;
        target.teacherName = null;
        target.recommendPrice = null;
        target.orderInfoListView = null;
        target.payTv = null;
        target.tvPrice = null;
        target.videoCount = null;
        target.courseCoin = null;

        // Detaching the listener stops it from calling into the released activity.
        payView.setOnClickListener(null);
        payView = null;
    }
}
