/*
 * Fills the cover, title and anchor view fields of a RadioViewBinder.ViewHolder from an inflated
 * row and nulls them on unbind. Each lookup fails immediately if its id is missing or its view has
 * another type.
 */
package com.welvora.zhejiangkoudaishu.adapter.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class RadioViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RadioViewBinder.ViewHolder holder;

  @UiThread
  public RadioViewBinder$ViewHolder_ViewBinding(RadioViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    holder.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    holder.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tvAnchor, "field 'tvAnchor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioViewBinder.ViewHolder holder = this.holder;
    // Once holder is cleared, a repeated unbind throws instead of silently doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivCover = null;
    holder.tvTitle = null;
    holder.tvAnchor = null;
  }
}
