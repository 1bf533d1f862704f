/*
 * Assigns the four header TextViews of an error-detail group row holder by looking them up by id,
 * and sets them back to null on unbind.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class ErrorDetailTitleViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ErrorDetailTitleViewBinder.ViewHolder target;

  @UiThread
  public ErrorDetailTitleViewBinder$ViewHolder_ViewBinding(ErrorDetailTitleViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or is not a TextView, with the field
    // name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorDetailTitleViewBinder.ViewHolder target = this.target;
    if (target == null) {
      // Unbinding twice throws, since target is already null after the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The local copy of target lets the four fields be cleared after the binding drops its own
    // reference.
    this.target = null;

    target.tvTitle = null;
    target.tvCount = null;
    target.tvError = null;
    target.tvUpdate = null;
  }
}
