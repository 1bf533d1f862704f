/*
 * Binds OrderUI's tab layout and view pager from the given root view into its fields. If either id
 * is missing or the view has the wrong type, it throws an exception naming the field. unbind nulls
 * both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class OrderUI_ViewBinding implements Unbinder {
  private OrderUI target;

  @UiThread
  public OrderUI_ViewBinding(OrderUI target) {
    // Convenience constructor for activities that uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderUI_ViewBinding(OrderUI target, View source) {
    this.target = target;

    target.orderTabs = Utils.findRequiredViewAsType(source, R.id.order_tabs, "field 'orderTabs'", TabLayout.class);
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTabs = null;
    target.orderVp = null;
  }
}
