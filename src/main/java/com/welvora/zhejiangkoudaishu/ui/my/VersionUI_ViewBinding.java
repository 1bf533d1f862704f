/*
 * Butter Knife binding for the textbook-version screen. It looks up eleven views by id in the
 * given root and assigns them to the activity's fields. Only the right-hand title text gets a
 * debounced click listener, which calls the activity's no-argument onViewClicked. unbind clears
 * those fields, detaches that one listener, and may run only once.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Provides access to the view fields and actions of VersionUI (elements with
 * ids such as flTitle, recyclerView, refreshLayout) and exposes a
 * {@link #unbind()} releasing them.
 */
public class VersionUI_ViewBinding implements Unbinder {
  private VersionUI target;

  /**
   * Kept separately so unbind can still detach the listener after the activity's tvRight field is
   * cleared.
   */
  private View rightClickView;

  @UiThread
  public VersionUI_ViewBinding(VersionUI target) {
    // Uses the window's decor view as the root, so all eleven ids must be present in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUI_ViewBinding(final VersionUI target, View source) {
    this.target = target;

    // Each lookup fails with an exception carrying its description text if the id is missing or
    // the view is not of the named class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    View rightClickView = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(rightClickView, R.id.tv_right, "field 'tvRight'", TextView.class);
    this.rightClickView = rightClickView;
    // Clicks that arrive before the listener's posted reset runs on the main thread are dropped,
    // which keeps a quick double tap from reaching onViewClicked twice.
    rightClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUI target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

    // All eleven activity fields are cleared, matching the eleven lookups in the constructor.
    target.title = null;
    target.back = null;
    target.tvLeft = null;
    target.ivLeft = null;
    target.llLeft = null;
    target.tvRight = null;
    target.ivRight = null;
    target.llRight = null;
    target.flTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

      // The one stored listener is removed so the view no longer references the activity.
      rightClickView.setOnClickListener(null);
      rightClickView = null;
    }
  }
}
