/*
 * Binds the single FrameLayout that hosts the web view to rootWebView; unbind nulls it again and
 * throws if called twice.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class CourseIntroFragment_ViewBinding implements Unbinder {
  private CourseIntroFragment target;

  @UiThread
  public CourseIntroFragment_ViewBinding(CourseIntroFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.webView or if that view is not a FrameLayout.
    target.rootWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'rootWebView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootWebView = null;
  }
}
