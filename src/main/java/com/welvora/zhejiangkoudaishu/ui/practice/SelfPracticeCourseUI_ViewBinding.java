/*
 * Connects SelfPracticeCourseUI's courseRecyclerView field to the view with id recyclerView. The
 * one-argument constructor searches the activity's decor view. unbind clears the field and can run
 * only once.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class SelfPracticeCourseUI_ViewBinding implements Unbinder {
  private SelfPracticeCourseUI target;

  @UiThread
  public SelfPracticeCourseUI_ViewBinding(SelfPracticeCourseUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfPracticeCourseUI_ViewBinding(SelfPracticeCourseUI target, View source) {
    this.target = target;

    // Fails with an error naming courseRecyclerView if the view is missing or is not a
    // RecyclerView.
    target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'courseRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfPracticeCourseUI target = this.target;
    // Detects a second unbind, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecyclerView = null;
  }
}
