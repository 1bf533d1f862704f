/*
 * Binds the views of a BatchUI layout to that activity's fields, wires click handling, and undoes
 * both on unbind. The constructor looks up each view by resource id under the given root and
 * stores it on the target. For six of those views it also keeps a private reference and attaches a
 * listener that forwards every click to target.onViewClicked. unbind may run only once after
 * construction: it nulls the target's fields and detaches the six listeners through the kept
 * references.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class BatchUI_ViewBinding implements Unbinder {
  private BatchUI target;
  /**
   * Clickable views are kept here only so unbind can remove their listeners; the target's own
   * fields are cleared separately and point at the same objects.
   */
  private View dayView;
  private View monthView;
  private View halfYearView;
  private View yearView;
  private View allSelectRlView;
  private View completeTvView;

  @UiThread
  public BatchUI_ViewBinding(BatchUI target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchUI_ViewBinding(final BatchUI target, View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not a ListView, so a layout mismatch fails here instead of as a later null field.
    target.batchVideoListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'batchVideoListView'", ListView.class);
    View view;
    // The view is looked up once as a plain View, cast for the field, and reused for the listener,
    // so the field and the listener share one object.
    view = Utils.findRequiredView(source, R.id.day, "field 'day' and method 'onViewClicked'");
    target.day = Utils.castView(view, R.id.day, "field 'day'", TextView.class);
    dayView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
    // thread, so a quick double tap reaches onViewClicked once. All six listeners call the same
    // method, which must tell its source apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.halfYear, "field 'halfYear' and method 'onViewClicked'");
    target.halfYear = Utils.castView(view, R.id.halfYear, "field 'halfYear'", TextView.class);
    halfYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoCount = Utils.findRequiredViewAsType(source, R.id.video_count, "field 'videoCount'", TextView.class);
    target.courseCover = Utils.findRequiredViewAsType(source, R.id.commend_iv, "field 'courseCover'", ImageView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.recommendPrice = Utils.findRequiredViewAsType(source, R.id.recommend_price, "field 'recommendPrice'", TextView.class);
    // This clickable area is a RelativeLayout, so the cast checks that type rather than TextView.
    view = Utils.findRequiredView(source, R.id.all_select_rl, "field 'allSelectRl' and method 'onViewClicked'");
    target.allSelectRl = Utils.castView(view, R.id.all_select_rl, "field 'allSelectRl'", RelativeLayout.class);
    allSelectRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.allSelectIv = Utils.findRequiredViewAsType(source, R.id.all_select_iv, "field 'allSelectIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.complete_tv, "field 'completeTv' and method 'onViewClicked'");
    target.completeTv = Utils.castView(view, R.id.complete_tv, "field 'completeTv'", TextView.class);
    completeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.courseCoin = Utils.findRequiredViewAsType(source, R.id.course_coin, "field 'courseCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing means a second call throws
    // IllegalStateException instead of clearing again.
    BatchUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batchVideoListView = null;
    target.day = null;
    target.month = null;
    target.halfYear = null;
    target.year = null;
    target.videoCount = null;
    target.courseCover = null;
    target.courseTitle = null;
    target.teacherName = null;
    target.recommendPrice = null;
    target.allSelectRl = null;
    target.allSelectIv = null;
    target.completeTv = null;
    target.price = null;
    target.courseCoin = null;

    // Removing the listeners releases the anonymous listener objects, which capture target, so
    // these views no longer keep the activity reachable.
    dayView.setOnClickListener(null);
    dayView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    halfYearView.setOnClickListener(null);
    halfYearView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    allSelectRlView.setOnClickListener(null);
    allSelectRlView = null;
    completeTvView.setOnClickListener(null);
    completeTvView = null;
  }
}
