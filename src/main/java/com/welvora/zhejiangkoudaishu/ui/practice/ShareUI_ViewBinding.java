/*
 * Binds ShareUI's view fields to its layout and routes clicks on the five tappable views to
 * ShareUI.onViewClicked. The constructor looks up each view by id, casts it to the field's type
 * and keeps the clickable ones so unbind can detach their listeners. unbind clears the activity's
 * fields and those listeners and may run only once.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class ShareUI_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ShareUI target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View viewRlWechat;

  private View viewRlCircle;

  private View viewRlQq;

  private View viewRlOther;

  private View viewTvCancle;

  @UiThread
  public ShareUI_ViewBinding(ShareUI target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareUI_ViewBinding(final ShareUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rl_wechat' and method 'onViewClicked'");
    target.rl_wechat = Utils.castView(view, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    viewRlWechat = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_circle, "field 'rl_circle' and method 'onViewClicked'");
    target.rl_circle = Utils.castView(view, R.id.rl_circle, "field 'rl_circle'", RelativeLayout.class);
    viewRlCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "field 'rl_qq' and method 'onViewClicked'");
    target.rl_qq = Utils.castView(view, R.id.rl_qq, "", RelativeLayout.class);
    viewRlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOther, "field 'rlOther' and method 'onViewClicked'");
    target.rlOther = Utils.castView(view, R.id.rlOther, "field 'rlOther'", RelativeLayout.class);
    viewRlOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivOther and tvOther take no clicks, so they are looked up and cast in one step and no View
    // is kept for them.
    target.ivOther = Utils.findRequiredViewAsType(source, R.id.ivOther, "field 'ivOther'", ImageView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareUI target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_wechat = null;
    target.rl_circle = null;
    target.rl_qq = null;
    target.rlOther = null;
    target.tv_cancle = null;
    target.ivOther = null;
    target.tvOther = null;

    // Removing each listener breaks the link from the view back to the activity.
    viewRlWechat.setOnClickListener(null);
    viewRlWechat = null;
    viewRlCircle.setOnClickListener(null);
    viewRlCircle = null;
    viewRlQq.setOnClickListener(null);
    viewRlQq = null;
    viewRlOther.setOnClickListener(null);
    viewRlOther = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
  }
}
