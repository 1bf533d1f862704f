/*
 * Looks up the six view fields of CourseUI and assigns them. The back and go icons forward taps to
 * onViewClicked through debouncing listeners, which suppress rapid repeated taps. Those two views
 * are also kept in this object's own fields so unbind can detach their listeners after the
 * target's fields are cleared. Every lookup is required, so a missing id fails at bind time. The
 * one-argument constructor binds against the activity window's decor view.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class CourseUI_ViewBinding implements Unbinder {
  private CourseUI target;

  private View backView;
  private View ivGoView;

  @UiThread
  public CourseUI_ViewBinding(CourseUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseUI_ViewBinding(final CourseUI target, View source) {
    this.target = target;

    View view;
    // The lookup error text names both the field and the click method, because the same view
    // serves as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.ivBack, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cover views have no click handler, so each is found and cast in one call.
    target.courseCover = Utils.findRequiredViewAsType(source, R.id.courseCover, "field 'courseCover'", ImageView.class);
    target.llCover = Utils.findRequiredViewAsType(source, R.id.llCover, "field 'llCover'", LinearLayout.class);
    // The go icon is wired like the back icon, and both route to the same onViewClicked, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ivGo, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = Utils.castView(view, R.id.ivGo, "", ImageView.class);
    ivGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab bar and pager are required as well, so a layout missing either fails immediately.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseUI target = this.target;
    // The target is nulled on the first unbind, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.courseCover = null;
    target.llCover = null;
    target.ivGo = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops the views' reference to the activity held through the captured
    // target.
    backView.setOnClickListener(null);
    backView = null;
    ivGoView.setOnClickListener(null);
    ivGoView = null;
  }
}
