/*
 * Wires a SubjectUI screen to its layout: the constructor finds each required view by id under a
 * root view, checks and casts it to the expected widget class, and stores it in the screen's
 * fields. The list, sort and filter labels also get debounced click listeners that all forward to
 * the screen's onViewClicked. unbind reverses this by nulling those fields and removing the
 * listeners, and it may run only once per binding.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubjectUI_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks this binding as cleared.
   */
  private SubjectUI target;

  /**
   * Kept so unbind can detach the click listener after the screen's own field has been nulled.
   */
  private View tvListView;

  private View tvSortView;

  private View tvFilterView;

  @UiThread
  public SubjectUI_ViewBinding(SubjectUI target) {
    // The decor view is the window's top-level view, so every id in the screen's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectUI_ViewBinding(final SubjectUI target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source or the view is not of the given class; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
    // Looked up untyped first so the same view both fills the field and receives the listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tvList, "field 'tvList' and method 'onViewClicked'");
    target.tvList = Utils.castView(view, R.id.tvList, "field 'tvList'", TextView.class);
    tvListView = view;
    // Debouncing drops further clicks until a posted reset runs on the main thread, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three labels share one handler, which receives the clicked view so it can tell them
        // apart.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tvSort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.flDrawer = Utils.findRequiredViewAsType(source, R.id.flDrawer, "field 'flDrawer'", FrameLayout.class);
    target.recyclerViewDr = Utils.findRequiredViewAsType(source, R.id.recyclerViewDr, "field 'recyclerViewDr'", RecyclerView.class);
    target.refreshLayoutDr = Utils.findRequiredViewAsType(source, R.id.refreshLayoutDr, "field 'refreshLayoutDr'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectUI target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the guard above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.root = null;
    target.anchor = null;
    target.tvList = null;
    target.tvSort = null;
    target.ivSort = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.drawerlayout = null;
    target.flDrawer = null;
    target.recyclerViewDr = null;
    target.refreshLayoutDr = null;

    // Removing the listeners drops their references to target, so these views no longer keep the
    // screen reachable.
    tvListView.setOnClickListener(null);
    tvListView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
  }
}
