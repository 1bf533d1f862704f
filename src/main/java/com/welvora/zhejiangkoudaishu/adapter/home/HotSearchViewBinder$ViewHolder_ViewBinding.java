/*
 * Connects a hot-search holder's flexbox field to the view with id flexboxLayout, and clears that
 * field on unbind.
 */
package com.welvora.zhejiangkoudaishu.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.welvora.zhejiangkoudaishu.R;

public class HotSearchViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private HotSearchViewBinder.ViewHolder target;

  @UiThread
  public HotSearchViewBinder$ViewHolder_ViewBinding(HotSearchViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if flexboxLayout is absent from the item view or is not a FlexboxLayout.
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchViewBinder.ViewHolder target = this.target;
    // Unbind works once. After target is nulled, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexboxLayout = null;
  }
}
