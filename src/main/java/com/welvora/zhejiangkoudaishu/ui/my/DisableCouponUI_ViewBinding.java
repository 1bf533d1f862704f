/*
 * Connects DisableCouponUI to its layout. The constructor finds the root, refresh and list views
 * in a source view and stores them in the activity's fields. It also routes taps on ll_right to
 * onViewClicked through a debouncing listener. unbind undoes each step and may run only once.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DisableCouponUI_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private DisableCouponUI target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View rightLinkView;

  @UiThread
  public DisableCouponUI_ViewBinding(DisableCouponUI target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisableCouponUI_ViewBinding(final DisableCouponUI target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    rightLinkView = view;
    // DebouncingOnClickListener drops rapid repeat taps before it calls doClick.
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
    DisableCouponUI target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    rightLinkView.setOnClickListener(null);
    rightLinkView = null;
  }
}
