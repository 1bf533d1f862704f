/*
 * Binds the title TextView and the FrameLayout that holds the web view into CourseViIntroFragment,
 * and unbind sets both fields back to null.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class CourseViIntroFragment_ViewBinding implements Unbinder {
  private CourseViIntroFragment target;

  @UiThread
  public CourseViIntroFragment_ViewBinding(CourseViIntroFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is absent or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rootWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'rootWebView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseViIntroFragment target = this.target;
    // After the first unbind the target is null, so another call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rootWebView = null;
  }
}
