/*
 * Binds and releases TabUI's bottomBar field. The constructor looks up the view with id bottom_bar
 * in the given source, or in the decor view by default, and fails if it is missing or is not a
 * BottomNavigationBar. unbind nulls the field and throws IllegalStateException when the binding
 * was already cleared.
 */
package com.welvora.zhejiangkoudaishu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.welvora.zhejiangkoudaishu.R;

public class TabUI_ViewBinding implements Unbinder {
  private TabUI target;

  @UiThread
  public TabUI_ViewBinding(TabUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabUI_ViewBinding(TabUI target, View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", BottomNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
  }
}
