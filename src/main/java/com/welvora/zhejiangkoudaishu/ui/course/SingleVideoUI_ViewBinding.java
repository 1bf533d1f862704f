/*
 * Finds the views of the SingleVideoUI layout, stores them in the activity's fields, and points
 * four of them (back, start study, collect and share) at the activity's single onViewClicked
 * handler. The constructor runs on the UI thread against an already inflated layout. unbind
 * reverses it: it clears every field, then detaches the four listeners. It may be called only once
 * per binding.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SingleVideoUI_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Setting it to null there is what marks the binding as
   * already cleared.
   */
  private SingleVideoUI target;

  /**
   * The clickable views are kept here as well as in the target's fields. unbind nulls those fields
   * first and still needs these references to remove the listeners.
   */
  private View backIvView;

  private View studyTvView;

  private View collectLlView;

  private View shareView;

  @UiThread
  public SingleVideoUI_ViewBinding(SingleVideoUI target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleVideoUI_ViewBinding(final SingleVideoUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description is only used in that error message.
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lvComment, "field 'lvComment'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.introContainer = Utils.findRequiredViewAsType(source, R.id.intro_container, "field 'introContainer'", LinearLayout.class);
    target.rootWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'rootWebView'", FrameLayout.class);
    // Finding and casting are separate steps here because the same View is also kept in backIvView
    // and given a click listener. The description names both the field and the method for the
    // error text.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener swallows rapid repeat taps, so onViewClicked runs once for a burst
    // of clicks rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, so the activity must branch on the
        // view's id to tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.courseCoverIv = Utils.findRequiredViewAsType(source, R.id.course_cover_iv, "field 'courseCoverIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_study_tv, "field 'studyTv' and method 'onViewClicked'");
    target.studyTv = Utils.castView(view, R.id.start_study_tv, "field 'studyTv'", TextView.class);
    studyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_ll, "field 'collectLl' and method 'onViewClicked'");
    target.collectLl = Utils.castView(view, R.id.collect_ll, "field 'collectLl'", LinearLayout.class);
    collectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'collectTv'", TextView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share_iv, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before the field is nulled, so the view fields below can
    // still be cleared through it.
    SingleVideoUI target = this.target;
    // A second unbind call fails here instead of hitting null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAliyunVodPlayerView = null;
    target.tabLayout = null;
    target.lvComment = null;
    target.refreshLayout = null;
    target.introContainer = null;
    target.rootWebView = null;
    target.backIv = null;
    target.courseCoverIv = null;
    target.studyTv = null;
    target.collectLl = null;
    target.collectIv = null;
    target.collectTv = null;
    target.courseTitle = null;
    target.teacherName = null;
    target.price = null;
    target.ivIcon = null;
    target.share = null;
    target.evaluate = null;

    // Listeners are removed through the retained views, because the target's fields were already
    // set to null above.
    backIvView.setOnClickListener(null);
    backIvView = null;
    studyTvView.setOnClickListener(null);
    studyTvView = null;
    collectLlView.setOnClickListener(null);
    collectLlView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
