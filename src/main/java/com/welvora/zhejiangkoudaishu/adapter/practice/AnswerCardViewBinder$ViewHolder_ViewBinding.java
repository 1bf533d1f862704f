/*
 * Fills the two TextView fields of an answer-card row holder by looking them up by id in the row
 * view, and clears them again on unbind.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class AnswerCardViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private AnswerCardViewBinder.ViewHolder target;

  @UiThread
  public AnswerCardViewBinder$ViewHolder_ViewBinding(AnswerCardViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view found is not a TextView,
    // naming the field in the message.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCardViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding drops its reference first; the local copy still lets the holder's fields be
    // reset below.
    this.target = null;

    target.tvNumber = null;
    target.tvCorrect = null;
  }
}
