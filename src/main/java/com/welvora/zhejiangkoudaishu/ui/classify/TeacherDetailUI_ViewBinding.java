/*
 * Binds the six view fields of TeacherDetailUI, the header views, tab strip and pager, by id.
 * unbind clears them again. Each lookup is required, so a missing view or one of the wrong type
 * makes binding fail instead of leaving a null field. The one-argument constructor searches the
 * window's decor view. The two-argument form lets the caller pass any root view that contains
 * these ids.
 */
package com.welvora.zhejiangkoudaishu.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvora.zhejiangkoudaishu.R;
import com.scrollablelayout.ScrollableLayout;

/**
 * {@link TeacherDetailUI} Butter Knife自动生成的代码，以后不用经常修改
 */
public class TeacherDetailUI_ViewBinding implements Unbinder {
    private TeacherDetailUI target;

    @UiThread
    public TeacherDetailUI_ViewBinding(TeacherDetailUI target) {
        // The activity's content must already be set, or the required lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherDetailUI_ViewBinding(TeacherDetailUI target, View source) {
        this.target = target;

        target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollableLayout.class);
        target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherDetailUI target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so that use after unbind fails at once.
        target.slRoot = null;
        target.cvHead = null;
        target.tvName = null;
        target.tvSubject = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
