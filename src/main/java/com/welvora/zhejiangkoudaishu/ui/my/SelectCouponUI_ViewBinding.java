/*
 * Binds SelectCouponUI's root layout, two RecyclerViews, label and button by ID, and routes clicks
 * on tv_btn and ll_right to the activity's onViewClicked. Both click targets are kept so unbind
 * can remove their listeners, and unbind may run only once.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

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

public class SelectCouponUI_ViewBinding implements Unbinder {
  private SelectCouponUI target;

  private View tvBtnView;

  private View llRightView;

  @UiThread
  public SelectCouponUI_ViewBinding(SelectCouponUI target) {
    // Searches the activity's whole decor view, so ll_right can come from anywhere in the window,
    // not only the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponUI_ViewBinding(final SelectCouponUI target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.recyclerViewCoupon, "field 'rvCoupon'", RecyclerView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_, "field 'tvCenter'", TextView.class);
    target.rvDisableCoupon = Utils.findRequiredViewAsType(source, R.id.recyclerViewDisableCoupon, "field 'rvDisableCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_right is bound only for its click and has no matching field on the activity, so unbind
    // clears its listener but no activity field.
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightView = view;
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
    SelectCouponUI target = this.target;
    // A second unbind throws because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.rvCoupon = null;
    target.tvCenter = null;
    target.rvDisableCoupon = null;
    target.tvBtn = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
