/*
 * Binds SelectGradePopUI's recyclerView field through ButterKnife from the decor view or a given
 * view, failing if the id is missing; unbind clears the field and the stored target.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class SelectGradePopUI_ViewBinding implements Unbinder {
  private SelectGradePopUI target;

  @UiThread
  public SelectGradePopUI_ViewBinding(SelectGradePopUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGradePopUI_ViewBinding(SelectGradePopUI target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGradePopUI target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
