/*
 * Assigns the three summary TextViews of an answer-info row holder by looking them up by id, and
 * sets them back to null on unbind.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class AnswerInfoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private AnswerInfoViewBinder.ViewHolder target;

  @UiThread
  public AnswerInfoViewBinder$ViewHolder_ViewBinding(AnswerInfoViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or is not a TextView, so a
    // layout change shows up as soon as a row is created.
    target.tvQuesNum = Utils.findRequiredViewAsType(source, R.id.tv_ques_num, "field 'tvQuesNum'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerInfoViewBinder.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvQuesNum = null;
    target.tvAccuracy = null;
    target.tvUseTime = null;
  }
}
