/*
 * Binds the views of a PraxisResultUI to its fields with ButterKnife, and clears those fields
 * again. The one-argument constructor searches from the activity's window decor view, so it has to
 * run after the content view is set. The two-argument constructor finds each id under the given
 * root and assigns the typed view to the matching field. unbind() nulls every bound field and the
 * stored target, so a second call throws.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PraxisResultUI_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind() sets it to null, which is how a repeated
   * unbind is detected.
   */
  private PraxisResultUI target;

  @UiThread
  public PraxisResultUI_ViewBinding(PraxisResultUI target) {
    // Searches the whole window, so every id below must be in the layout the activity has already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraxisResultUI_ViewBinding(PraxisResultUI target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name is used only in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llAnswerProfile = Utils.findRequiredViewAsType(source, R.id.ll_answer_profile, "field 'llAnswerProfile'", LinearLayout.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
    target.tvAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_analyze, "field 'tvAnalyze'", TextView.class);
    target.rvAnalyze = Utils.findRequiredViewAsType(source, R.id.rv_analyze, "field 'rvAnalyze'", RecyclerView.class);
    target.tvQuesNum = Utils.findRequiredViewAsType(source, R.id.tv_ques_num, "field 'tvQuesNum'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvTime'", TextView.class);
    target.tvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tvRightNum'", TextView.class);
    target.tvGroupAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_group_accuracy, "field 'tvGroupAccuracy'", TextView.class);
    target.tvGroupTime = Utils.findRequiredViewAsType(source, R.id.tv_group_use_time, "field 'tvGroupTime'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvIsRight = Utils.findRequiredViewAsType(source, R.id.tv_isright, "field 'tvIsRight'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvNoAnswer = Utils.findRequiredViewAsType(source, R.id.tv_no_answer, "field 'tvNoAnswer'", TextView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraxisResultUI target = this.target;
    // A second unbind() reaches this throw because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds references to the bound views.
    target.refreshLayout = null;
    target.scrollView = null;
    target.llContainer = null;
    target.llAnswerProfile = null;
    target.rvAnswer = null;
    target.tvAnalyze = null;
    target.rvAnalyze = null;
    target.tvQuesNum = null;
    target.tvAccuracy = null;
    target.tvTime = null;
    target.tvRightNum = null;
    target.tvGroupAccuracy = null;
    target.tvGroupTime = null;
    target.tvTopic = null;
    target.tvIsRight = null;
    target.tvError = null;
    target.tvNoAnswer = null;
    target.tvCorrect = null;
  }
}
