/*
 * Looks up the four view fields of CourseListUI by id under a root view and assigns them, then
 * nulls them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Every lookup is required, so a layout lacking one of the ids fails when binding
 * happens instead of leaving a null field.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseListUI_ViewBinding implements Unbinder {
  private CourseListUI target;

  @UiThread
  public CourseListUI_ViewBinding(CourseListUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListUI_ViewBinding(CourseListUI target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListUI target = this.target;
    // The target is nulled on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gridView = null;
    target.refreshLayout = null;
    target.root = null;
  }
}
