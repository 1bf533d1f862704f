/*
 * Wires up ModifyMMCompleteUI's views. The two password fields, their two toggle rows, the submit
 * text and the two eye icons are found by id. The two rows and the submit text get debounced click
 * listeners that all call onViewClicked. Those three views are also kept in their own fields, so
 * unbind can detach their listeners after nulling the activity's view fields. A second unbind
 * throws IllegalStateException because target has already been cleared.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class ModifyMMCompleteUI_ViewBinding implements Unbinder {
  private ModifyMMCompleteUI target;

  private View newPsdRlView;

  private View newConfirmRlView;

  private View completeTvView;

  @UiThread
  public ModifyMMCompleteUI_ViewBinding(ModifyMMCompleteUI target) {
    // Uses the activity's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMMCompleteUI_ViewBinding(final ModifyMMCompleteUI target, View source) {
    this.target = target;

    View view;
    target.newPsd = Utils.findRequiredViewAsType(source, R.id.new_psd, "field 'newPsd'", EditText.class);
    // findRequiredView throws when the id is missing, and the description string names both the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.newpsd_rl, "field 'newPsdRl' and method 'onViewClicked'");
    target.newPsdRl = Utils.castView(view, R.id.newpsd_rl, "field 'newPsdRl'", RelativeLayout.class);
    newPsdRlView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPsdConfirm = Utils.findRequiredViewAsType(source, R.id.new_psdconfirm, "field 'newPsdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.newpsdconfirm_rl, "field 'newConfirmRl' and method 'onViewClicked'");
    target.newConfirmRl = Utils.castView(view, R.id.newpsdconfirm_rl, "field 'newConfirmRl'", RelativeLayout.class);
    newConfirmRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comlete_tv, "field 'completeTv' and method 'onViewClicked'");
    target.completeTv = Utils.castView(view, R.id.comlete_tv, "field 'completeTv'", TextView.class);
    completeTvView = view;
    // The submit view dispatches to the same onViewClicked, which tells the three views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", ImageView.class);
    target.lookConfirm = Utils.findRequiredViewAsType(source, R.id.look_confirm, "field 'lookConfirm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyMMCompleteUI target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPsd = null;
    target.newPsdRl = null;
    target.newPsdConfirm = null;
    target.newConfirmRl = null;
    target.completeTv = null;
    target.look = null;
    target.lookConfirm = null;

    // Listeners are removed through the kept views, since the activity's fields were nulled just
    // above.
    newPsdRlView.setOnClickListener(null);
    newPsdRlView = null;
    newConfirmRlView.setOnClickListener(null);
    newConfirmRlView = null;
    completeTvView.setOnClickListener(null);
    completeTvView = null;
  }
}
