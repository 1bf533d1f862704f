/*
 * Wires the six view fields of PraxisViewBinder.ViewHolder to the matching views in an inflated
 * row, and later clears them. The constructor looks up each id in source and casts it to the
 * field's type. unbind nulls the fields and may run only once per binding.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class PraxisViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PraxisViewBinder.ViewHolder target;

  @UiThread
  public PraxisViewBinder$ViewHolder_ViewBinding(PraxisViewBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent.
    // The row layout must therefore contain every id below with the stated view type.
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'tvClassify'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tvAccuracy, "field 'tvAccuracy'", TextView.class);
    target.llAccuracy = Utils.findRequiredViewAsType(source, R.id.llAccuracy, "field 'llAccuracy'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PraxisViewBinder.ViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to views once they are unbound.
    target.tvClassify = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvOther = null;
    target.tvAccuracy = null;
    target.llAccuracy = null;
  }
}
