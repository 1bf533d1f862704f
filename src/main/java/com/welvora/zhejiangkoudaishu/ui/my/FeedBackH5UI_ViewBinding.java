/*
 * Binds FeedBackH5UI's back button and web view container from a source view into its fields.
 * unbind clears both again, and a second unbind throws.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class FeedBackH5UI_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private FeedBackH5UI target;

  @UiThread
  public FeedBackH5UI_ViewBinding(FeedBackH5UI target) {
    // Uses the decor view, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackH5UI_ViewBinding(FeedBackH5UI target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    // The webView id is bound as a plain FrameLayout; the activity adds its own web view into it.
    target.rootWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'rootWebView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackH5UI target = this.target;
    // Fails fast on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rootWebView = null;
  }
}
