/*
 * Finds the order-detail RecyclerView by id in the given root and stores it in
 * OrderDetailUI.orderRv. unbind clears that field and throws if it has already run.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class OrderDetailUI_ViewBinding implements Unbinder {
  private OrderDetailUI target;

  @UiThread
  public OrderDetailUI_ViewBinding(OrderDetailUI target) {
    // For an activity the search root is its window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailUI_ViewBinding(OrderDetailUI target, View source) {
    this.target = target;

    // Throws with this description if the id is missing or the view is not a RecyclerView.
    target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_detail_rv, "field 'orderRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRv = null;
  }
}
