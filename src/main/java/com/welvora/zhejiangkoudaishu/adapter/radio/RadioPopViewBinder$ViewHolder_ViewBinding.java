/*
 * Fills the two view fields of a RadioPopViewBinder.ViewHolder from an inflated row and clears
 * them again on unbind. The constructor looks up each view by resource id and fails at once if one
 * is missing or has the wrong type.
 */
package com.welvora.zhejiangkoudaishu.adapter.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.smart.music.widget.MusicVisualizer;

public class RadioPopViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RadioPopViewBinder.ViewHolder holder;

  @UiThread
  public RadioPopViewBinder$ViewHolder_ViewBinding(RadioPopViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mVisualizer = Utils.findRequiredViewAsType(source, R.id.mVisualizer, "field 'mVisualizer'", MusicVisualizer.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioPopViewBinder.ViewHolder holder = this.holder;
    // The stored holder is nulled on the first call, so a second unbind finds null and throws;
    // each binding can be cleared only once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mVisualizer = null;
    holder.tvTitle = null;
  }
}
