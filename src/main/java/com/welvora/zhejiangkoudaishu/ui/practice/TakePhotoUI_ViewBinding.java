/*
 * Connects the views in TakePhotoUI's layout to its fields, and routes clicks on the five
 * clickable views to onViewClicked. Each required lookup fails with an exception naming the field
 * if the view is missing or has the wrong type. unbind reverses all of this once: it clears the
 * fields, removes the click listeners and drops the target.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.views.MaskView;

public class TakePhotoUI_ViewBinding implements Unbinder {
  private TakePhotoUI target;

  /**
   * The five clickable views are kept here so unbind can remove their listeners.
   */
  private View flashLightView;

  private View closeView;

  private View takePhotoView;

  private View okView;

  private View rlThumbnailView;

  @UiThread
  public TakePhotoUI_ViewBinding(TakePhotoUI target) {
    // Uses the window's decor view as the root in which every view id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoUI_ViewBinding(final TakePhotoUI target, View source) {
    this.target = target;

    View view;
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", SurfaceView.class);
    target.maskView = Utils.findRequiredViewAsType(source, R.id.maskView, "field 'maskView'", MaskView.class);
    view = Utils.findRequiredView(source, R.id.flashlight_iv, "field 'flashLightIv' and method 'onViewClicked'");
    target.flashLightIv = Utils.castView(view, R.id.flashlight_iv, "field 'flashLightIv'", ImageView.class);
    flashLightView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after one it has
    // already handled, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_iv, "field 'takePhotoIv' and method 'onViewClicked'");
    target.takePhotoIv = Utils.castView(view, R.id.take_photo_iv, "field 'takePhotoIv'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_iv, "field 'okIv' and method 'onViewClicked'");
    target.okIv = Utils.castView(view, R.id.ok_iv, "field 'okIv'", ImageView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // thumbnailIv and tvCount are only bound as fields and get no click listener.
    target.thumbnailIv = Utils.findRequiredViewAsType(source, R.id.thumbnail_iv, "field 'thumbnailIv'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_thumbnail, "field 'rlThumbnail' and method 'onViewClicked'");
    target.rlThumbnail = Utils.castView(view, R.id.rl_thumbnail, "field 'rlThumbnail'", RelativeLayout.class);
    rlThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoUI target = this.target;
    // A second call to unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.maskView = null;
    target.flashLightIv = null;
    target.close = null;
    target.takePhotoIv = null;
    target.okIv = null;
    target.thumbnailIv = null;
    target.tvCount = null;
    target.rlThumbnail = null;
    target.root = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // handlers.
    flashLightView.setOnClickListener(null);
    flashLightView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    okView.setOnClickListener(null);
    okView = null;
    rlThumbnailView.setOnClickListener(null);
    rlThumbnailView = null;
  }
}
