/*
 * Wires TipsUI's views. It finds flRoot, stores it in root and routes its clicks to onViewClicked
 * through a debouncing listener, then finds image. Lookups run on the given source, or on the
 * decor view by default, and fail if a view is missing or of another type. unbind clears both
 * fields and removes the click listener, and a second unbind throws IllegalStateException.
 */
package com.welvora.zhejiangkoudaishu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class TipsUI_ViewBinding implements Unbinder {
  private TipsUI target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View flRootView;

  @UiThread
  public TipsUI_ViewBinding(TipsUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsUI_ViewBinding(final TipsUI target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flRoot, "field 'root' and method 'onViewClicked'");
    target.root = Utils.castView(view, R.id.flRoot, "field 'root'", FrameLayout.class);
    flRootView = view;
    // DebouncingOnClickListener drops a click that arrives before the next frame after another
    // click, so a double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.image = null;

    // Removing the listener drops its reference to the target activity.
    flRootView.setOnClickListener(null);
    flRootView = null;
  }
}
