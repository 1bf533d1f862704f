/*
 * Fills the single title TextView of an error-detail point row holder by id and releases it on
 * unbind.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class ErrorDetailPointViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ErrorDetailPointViewBinder.ViewHolder target;

  @UiThread
  public ErrorDetailPointViewBinder$ViewHolder_ViewBinding(ErrorDetailPointViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when tvTitle is absent from the row layout or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorDetailPointViewBinder.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
  }
}
