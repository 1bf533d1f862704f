/*
 * Connects OrganizationUI's annotated fields to views found by id under a root view, and routes
 * clicks on three of them to onViewClicked. The constructor must run before the activity touches
 * any bound field. unbind reverses the work: it clears the fields and detaches the click
 * listeners, and it may be called only once.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scrollablelayout.ScrollableLayout;

/**
 * Keeps the target so unbind can null its fields, and keeps each clickable view so its listener
 * can be removed later.
 */
public class OrganizationUI_ViewBinding implements Unbinder {
    private OrganizationUI target;

    /**
     * References to the three clickable views, kept only so unbind can clear their listeners.
     */
    private View viewIvRight;
    private View viewTvDropDown;
    private View viewCancelRl;

    @UiThread
    public OrganizationUI_ViewBinding(OrganizationUI target) {
        // Uses the activity's decor view as the root, so every id below must exist somewhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganizationUI_ViewBinding(final OrganizationUI target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted description names the field in that error.
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
        // The view is looked up once and then used both to set the field and to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the view
        // to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_dropDown, "field 'tvDropDown' and method 'onViewClicked'");
        target.tvDropDown = Utils.castView(view, R.id.tv_dropDown, "field 'tvDropDown'", TextView.class);
        viewTvDropDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cancel_rl, "field 'cancelSearch' and method 'onViewClicked'");
        target.cancelSearch = Utils.castView(view, R.id.cancel_rl, "field 'cancelSearch'", RelativeLayout.class);
        viewCancelRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollableLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
        target.tvTeacherNum = Utils.findRequiredViewAsType(source, R.id.tv_teacher_num, "field 'tvTeacherNum'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationUI target = this.target;
        // A second unbind call fails here, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound field on the activity is null, so code running after unbind must
        // not use them.
        target.titleContainer = null;
        target.ivRight = null;
        target.searchContainer = null;
        target.tvDropDown = null;
        target.etSearch = null;
        target.cancelSearch = null;
        target.slRoot = null;
        target.imageView = null;
        target.tvTitle = null;
        target.tvCourseNum = null;
        target.tvTeacherNum = null;
        target.tvDesc = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Listeners are removed so the retained views no longer hold an anonymous class that
        // refers to the activity.
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewTvDropDown.setOnClickListener(null);
        viewTvDropDown = null;
        viewCancelRl.setOnClickListener(null);
        viewCancelRl = null;
    }
}
