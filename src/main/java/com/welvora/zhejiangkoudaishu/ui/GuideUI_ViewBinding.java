/*
 * Binds and releases GuideUI's viewPager field. The constructor finds the view with id viewpager
 * in the given source, or in the decor view by default, and fails when that view is missing or of
 * another type. unbind clears the field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.welvora.zhejiangkoudaishu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class GuideUI_ViewBinding implements Unbinder {
  private GuideUI target;

  @UiThread
  public GuideUI_ViewBinding(GuideUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideUI_ViewBinding(GuideUI target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
