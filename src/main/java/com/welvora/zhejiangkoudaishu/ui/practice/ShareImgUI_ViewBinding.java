/*
 * Connects ShareImgUI's image view, the three share rows and the finish text to their layout
 * views. Clicks on those four views go to onViewClicked through DebouncingOnClickListener. Each
 * clicked view is also kept in this binding's own fields, so unbind can still remove the listeners
 * after it has nulled the activity's fields. The one-argument constructor searches the activity's
 * decor view, and unbind throws if it is called twice.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvora.zhejiangkoudaishu.R;

public class ShareImgUI_ViewBinding implements Unbinder {
  private ShareImgUI target;

  /**
   * Held here so that unbind can detach the click listener; the same holds for the three fields
   * below.
   */
  private View llWechatView;

  private View llCircleView;

  private View llQqView;

  private View tvCompleteView;

  @UiThread
  public ShareImgUI_ViewBinding(ShareImgUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareImgUI_ViewBinding(final ShareImgUI target, View source) {
    this.target = target;

    View view;
    // Plain required lookup with a type check, because imageView has no click handler.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
    // Clickable views are found first and then cast, and the error text names both the field and
    // onViewClicked if the view is missing.
    view = Utils.findRequiredView(source, R.id.llWechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
    llWechatView = view;
    // Debouncing ignores extra taps that arrive too soon, which keeps one tap from starting two
    // shares; the next three views are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCircle, "field 'llCircle' and method 'onViewClicked'");
    target.llCircle = Utils.castView(view, R.id.llCircle, "field 'llCircle'", LinearLayout.class);
    llCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.llQq, "field 'llQq'", LinearLayout.class);
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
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
    ShareImgUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails at the check above.
    this.target = null;

    target.imageView = null;
    target.llWechat = null;
    target.llCircle = null;
    target.llQq = null;
    target.tvComplete = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listeners.
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llCircleView.setOnClickListener(null);
    llCircleView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
