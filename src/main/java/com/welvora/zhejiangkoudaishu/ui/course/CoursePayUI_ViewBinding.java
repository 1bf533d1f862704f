/*
 * Looks up the three payment-option containers and the balance label of CoursePayUI and assigns
 * them to its fields. A tap on any container is forwarded to onViewClicked, which tells them apart
 * by view id. The clickable views are also kept in this object's own fields, so unbind can remove
 * their listeners after the target's fields are cleared. Each listener extends the library's
 * debouncing listener, which suppresses rapid repeated taps on the same screen. The one-argument
 * constructor binds against the activity window's decor view.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class CoursePayUI_ViewBinding implements Unbinder {
  private CoursePayUI target;

  private View zfbView;
  private View wxView;
  private View balanceView;

  @UiThread
  public CoursePayUI_ViewBinding(CoursePayUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePayUI_ViewBinding(final CoursePayUI target, View source) {
    this.target = target;

    View view;
    // Each required lookup names both the field and the click method in its error text, so a
    // missing id reports both uses. The cast then checks the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.zfb_rl, "field 'zfbContainer' and method 'onViewClicked'");
    target.zfbContainer = Utils.castView(view, R.id.zfb_rl, "field 'zfbContainer'", RelativeLayout.class);
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_rl, "field 'wxContainer' and method 'onViewClicked'");
    target.wxContainer = Utils.castView(view, R.id.wx_rl, "field 'wxContainer'", RelativeLayout.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_rl, "field 'balanceContainer' and method 'onViewClicked'");
    target.balanceContainer = Utils.castView(view, R.id.balance_rl, "field 'balanceContainer'", RelativeLayout.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The balance label has no click handler, so it is found and cast in one call.
    target.userAmountTv = Utils.findRequiredViewAsType(source, R.id.user_amount, "field 'userAmountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePayUI target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zfbContainer = null;
    target.wxContainer = null;
    target.balanceContainer = null;
    target.userAmountTv = null;

    // The listeners hold the activity through their captured target, so detaching them releases
    // that reference from the views.
    zfbView.setOnClickListener(null);
    zfbView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
  }
}
