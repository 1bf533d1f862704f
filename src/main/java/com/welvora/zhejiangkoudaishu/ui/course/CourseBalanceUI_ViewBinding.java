/*
 * Binds the five views that CourseBalanceUI marks with @BindView to its fields, searching under a
 * given root or the activity's decor view, and clears them on unbind. Unlike BatchUI's binding, it
 * attaches no listeners.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseBalanceUI_ViewBinding implements Unbinder {
  private CourseBalanceUI target;

  @UiThread
  public CourseBalanceUI_ViewBinding(CourseBalanceUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseBalanceUI_ViewBinding(CourseBalanceUI target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view has a different
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseBalanceUI target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's fields are cleared; the refresh and pay listeners set in initViews stay on
    // the views.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvPrice = null;
    target.tvCoin = null;
    target.tvPay = null;
  }
}
