/*
 * Links PhotoShowUI's annotated view fields to the views in its layout, and routes clicks on the
 * back, select and next controls to onViewClicked. The constructor looks up each view by id under
 * the given root. A missing view, or one of the wrong type, throws an exception whose message
 * names the field. Clicks go through debouncing listeners, so taps that come too close together
 * are ignored. unbind undoes everything and may run only once.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.views.ViewPagerFixed;

public class PhotoShowUI_ViewBinding implements Unbinder {
  private PhotoShowUI target;

  /**
   * Views that got click listeners are held here so unbind can detach them.
   */
  private View nextView;

  private View selectCountView;

  private View backView;

  @UiThread
  public PhotoShowUI_ViewBinding(PhotoShowUI target) {
    // The window's decor view is the root, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoShowUI_ViewBinding(final PhotoShowUI target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    // The description string is only used in the error message when the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_allCount, "field 'tvAllCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selectCount, "field 'tvSelectCount' and method 'onViewClicked'");
    target.tvSelectCount = Utils.castView(view, R.id.tv_selectCount, "field 'tvSelectCount'", TextView.class);
    selectCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoShowUI target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.viewPager = null;
    target.tvBack = null;
    target.tvCount = null;
    target.tvAllCount = null;
    target.tvSelectCount = null;
    target.flBottom = null;
    target.tvNext = null;

    // Detaching the listeners stops these views from calling back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    selectCountView.setOnClickListener(null);
    selectCountView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
