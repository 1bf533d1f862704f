/*
 * Binds InviteUI's web view container by id. It searches the window's decor view unless another
 * root is passed. unbind clears that field, and a second unbind throws IllegalStateException.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class InviteUI_ViewBinding implements Unbinder {
  private InviteUI target;

  @UiThread
  public InviteUI_ViewBinding(InviteUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteUI_ViewBinding(InviteUI target, View source) {
    this.target = target;

    // Throws if the id is missing or its view is not a FrameLayout, so the layout and the field
    // type must stay in step.
    target.rootWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'rootWebView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootWebView = null;
  }
}
