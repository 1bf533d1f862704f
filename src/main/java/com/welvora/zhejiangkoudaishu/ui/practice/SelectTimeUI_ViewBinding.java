/*
 * Connects a SelectTimeUI to its layout. Eight views are found by id and stored in the activity,
 * and clicks on cancel, confirm, the two date labels and delete all go to onViewClicked. The two
 * underline layouts and the container are bound without listeners, so unbind clears all eight
 * fields but detaches only five listeners. The one-argument constructor searches the window decor
 * view, so the content view must be set first, and unbind is allowed once.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class SelectTimeUI_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private SelectTimeUI target;

  private View cancelView;

  private View confirmView;

  private View startTvView;

  private View endTvView;

  private View deleteView;

  @UiThread
  public SelectTimeUI_ViewBinding(SelectTimeUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimeUI_ViewBinding(final SelectTimeUI target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming cancel if the id is missing, and castView throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // Debounced: a tap that arrives before the shared flag is re-enabled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'startTv' and method 'onViewClicked'");
    target.startTv = Utils.castView(view, R.id.start_tv, "field 'startTv'", TextView.class);
    startTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only so onViewClicked can recolour it; it gets no click listener.
    target.line_start = Utils.findRequiredViewAsType(source, R.id.line_start, "field 'line_start'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.end_tv, "field 'endTv' and method 'onViewClicked'");
    target.endTv = Utils.castView(view, R.id.end_tv, "field 'endTv'", TextView.class);
    endTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line_end = Utils.findRequiredViewAsType(source, R.id.line_end, "field 'line_end'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container that the time wheel is shown in.
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeUI target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.confirm = null;
    target.startTv = null;
    target.line_start = null;
    target.endTv = null;
    target.line_end = null;
    target.delete = null;
    target.ll_container = null;

    // Removing the listeners releases their references to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    startTvView.setOnClickListener(null);
    startTvView = null;
    endTvView.setOnClickListener(null);
    endTvView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
