/*
 * Looks up seven views of a TeachIndexUI screen by resource id, stores them into its
 * package-visible fields, and clears those fields again when unbind runs. The one-argument
 * constructor searches the window's decor view. The two-argument form searches whatever root view
 * is passed. A binding can be unbound only once.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeachIndexUI_ViewBinding implements Unbinder {
  private TeachIndexUI target;

  @UiThread
  public TeachIndexUI_ViewBinding(TeachIndexUI target) {
    // The decor view is the root of the whole window, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachIndexUI_ViewBinding(TeachIndexUI target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'titleBar'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivBackWhite = Utils.findRequiredViewAsType(source, R.id.ivBackWhite, "field 'ivBackWhite'", ImageView.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachIndexUI target = this.target;
    // The first unbind nulls the target, so any later call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the screen's references to its views once the binding is
    // released.
    target.titleBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivBackWhite = null;
    target.flBack = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
