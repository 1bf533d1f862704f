/*
 * Connects a SelectPhotoUI to its layout. The constructor finds five views by id, stores them in
 * the activity's fields, and sends clicks on the four header and footer controls to onViewClicked.
 * References to those four views are kept so unbind can clear their listeners, while the recycler
 * view gets no listener. The one-argument form searches the window decor view, so the content view
 * must already be set, and unbind may run only once.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class SelectPhotoUI_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  private SelectPhotoUI target;

  private View llLeftView;

  private View llRightView;

  private View tvPreviewView;

  private View tvNextView;

  @UiThread
  public SelectPhotoUI_ViewBinding(SelectPhotoUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotoUI_ViewBinding(final SelectPhotoUI target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming llLeft and onViewClicked if the id is missing; castView
    // throws in the same way if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    // Debounced, so a tap that arrives before the shared flag resets is dropped instead of
    // reaching onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onViewClicked'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoUI target = this.target;
    // A second unbind fails here rather than writing to fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.llRight = null;
    target.tvPreview = null;
    target.tvNext = null;
    target.recyclerView = null;

    // Detaching the listeners drops their references to the activity.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
