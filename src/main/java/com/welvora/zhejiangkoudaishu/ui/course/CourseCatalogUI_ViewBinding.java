/*
 * Binds CourseCatalogUI's annotated fields to views in its layout and routes clicks on the back
 * button, study button and favorite row to onViewClicked. The constructor looks each view up by id
 * and assigns it to the activity's field; unbind clears those fields and the click listeners.
 * Lookups go through ButterKnife's Utils helpers, which fail during binding when a required view
 * is missing or has the wrong type.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the target and the three clicked views so unbind can detach the listeners it attached.
 */
public class CourseCatalogUI_ViewBinding implements Unbinder {
  private CourseCatalogUI target;

  private View backIvView;

  private View startStudyView;

  private View collectLlView;

  @UiThread
  public CourseCatalogUI_ViewBinding(CourseCatalogUI target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCatalogUI_ViewBinding(final CourseCatalogUI target, View source) {
    this.target = target;

    View view;
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.refreshCourse = Utils.findRequiredViewAsType(source, R.id.course_refresh, "field 'refreshCourse'", SmartRefreshLayout.class);
    target.lvCourseList = Utils.findRequiredViewAsType(source, R.id.lvCourseList, "field 'lvCourseList'", ListView.class);
    // The back, study and favorite views are each bound to a field and given a debouncing
    // listener, so rapid repeat taps are dropped before reaching onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.courseCover = Utils.findRequiredViewAsType(source, R.id.course_cover, "field 'courseCover'", ImageView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    target.rootWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'rootWebView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.start_study_tv, "field 'startStudyTv' and method 'onViewClicked'");
    target.startStudyTv = Utils.castView(view, R.id.start_study_tv, "field 'startStudyTv'", TextView.class);
    startStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshComment = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'refreshComment'", SmartRefreshLayout.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lvComment, "field 'lvComment'", ListView.class);
    view = Utils.findRequiredView(source, R.id.collect_ll, "field 'collectLl' and method 'onViewClicked'");
    target.collectLl = Utils.castView(view, R.id.collect_ll, "field 'collectLl'", LinearLayout.class);
    collectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.rootComment = Utils.findRequiredViewAsType(source, R.id.root_comment, "field 'rootComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogUI target = this.target;
    // Throws when called twice, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.tabLayout = null;
    target.refreshCourse = null;
    target.lvCourseList = null;
    target.backIv = null;
    target.courseCover = null;
    target.collectTv = null;
    target.rootWebView = null;
    target.startStudyTv = null;
    target.refreshComment = null;
    target.lvComment = null;
    target.collectLl = null;
    target.collectIv = null;
    target.rootComment = null;

    // Detaches the click listeners so the views no longer refer to the activity after unbinding.
    backIvView.setOnClickListener(null);
    backIvView = null;
    startStudyView.setOnClickListener(null);
    startStudyView = null;
    collectLlView.setOnClickListener(null);
    collectLlView = null;
  }
}
