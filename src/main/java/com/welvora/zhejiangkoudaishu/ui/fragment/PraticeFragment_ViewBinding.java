/*
 * Ties PraticeFragment's annotated fields and click handler to its layout. The constructor looks
 * up each view by id, stores it in the fragment, and hooks the four clickable views to
 * onViewClicked. It keeps its own references to those four views so unbind can remove their
 * listeners. unbind then clears every field it set, and may be called only once.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class PraticeFragment_ViewBinding implements Unbinder {
  private PraticeFragment target;

  /**
   * Kept only so unbind can detach the listeners set on these four views.
   */
  private View llTitleView;

  private View tvErrorListView;

  private View tvAnalyzeView;

  private View tvPhotoView;

  @UiThread
  public PraticeFragment_ViewBinding(final PraticeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every bound id with a matching class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.llTitle, "field 'llTitle' and method 'onViewClicked'");
    target.llTitle = Utils.castView(view, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    llTitleView = view;
    // DebouncingOnClickListener passes on only the first of several clicks that arrive close
    // together, and all four views share it before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivDropdowm = Utils.findRequiredViewAsType(source, R.id.ivDropdowm, "field 'ivDropdowm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvErrorList, "field 'tvErrorList' and method 'onViewClicked'");
    target.tvErrorList = Utils.castView(view, R.id.tvErrorList, "field 'tvErrorList'", TextView.class);
    tvErrorListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAnalyze, "field 'tvAnalyze' and method 'onViewClicked'");
    target.tvAnalyze = Utils.castView(view, R.id.tvAnalyze, "field 'tvAnalyze'", TextView.class);
    tvAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhoto, "field 'tvPhoto' and method 'onViewClicked'");
    target.tvPhoto = Utils.castView(view, R.id.tvPhoto, "field 'tvPhoto'", TextView.class);
    tvPhotoView = view;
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
    PraticeFragment target = this.target;
    // A second unbind throws, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above work on any later call.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.flTitle = null;
    target.llTitle = null;
    target.title = null;
    target.ivDropdowm = null;
    target.tvErrorList = null;
    target.tvAnalyze = null;
    target.tvPhoto = null;

    // Listeners are removed before the view references are dropped, so stray clicks can no longer
    // reach the fragment.
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    tvErrorListView.setOnClickListener(null);
    tvErrorListView = null;
    tvAnalyzeView.setOnClickListener(null);
    tvAnalyzeView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
  }
}
