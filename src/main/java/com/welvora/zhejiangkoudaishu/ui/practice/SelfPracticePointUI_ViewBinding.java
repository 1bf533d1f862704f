/*
 * Connects SelfPracticePointUI's exListView field to the ListView with id exListView. The
 * one-argument constructor searches the activity's decor view. unbind nulls the field and throws
 * if it is called a second time.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class SelfPracticePointUI_ViewBinding implements Unbinder {
  private SelfPracticePointUI target;

  @UiThread
  public SelfPracticePointUI_ViewBinding(SelfPracticePointUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfPracticePointUI_ViewBinding(SelfPracticePointUI target, View source) {
    this.target = target;

    // Fails with an error naming exListView if the view is absent or is not a ListView.
    target.exListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'exListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfPracticePointUI target = this.target;
    // target is nulled on the first unbind, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exListView = null;
  }
}
