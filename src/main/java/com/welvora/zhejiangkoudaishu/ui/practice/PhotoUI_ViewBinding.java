/*
 * Links PhotoUI's preview, confirm, back and bar fields to its layout, and sends confirm and back
 * clicks to onViewClicked through debouncing listeners. A required view that is missing or of the
 * wrong type throws on lookup. unbind clears the fields, detaches both listeners, and throws if it
 * is called a second time.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoUI_ViewBinding implements Unbinder {
  private PhotoUI target;

  /**
   * Held so unbind can remove the listeners set on these views.
   */
  private View okView;

  private View backView;

  @UiThread
  public PhotoUI_ViewBinding(PhotoUI target) {
    // Uses the window's decor view as the search root for the layout's views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoUI_ViewBinding(final PhotoUI target, View source) {
    this.target = target;

    View view;
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.ok_iv, "field 'okIv' and method 'onViewClicked'");
    target.okIv = Utils.castView(view, R.id.ok_iv, "field 'okIv'", ImageView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlOk gets no listener; PhotoUI only adjusts its layout params.
    target.rlOk = Utils.findRequiredViewAsType(source, R.id.rl_ok, "field 'rlOk'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;
    target.okIv = null;
    target.backIv = null;
    target.rlOk = null;

    // Detaching the listeners stops the views from calling the activity after unbinding.
    okView.setOnClickListener(null);
    okView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
