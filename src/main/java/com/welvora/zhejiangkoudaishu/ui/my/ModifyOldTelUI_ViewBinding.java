/*
 * Wires the ModifyOldTelUI layout into the activity. Five views are looked up by id and stored in
 * its fields, and the next button and the send-code area get debouncing click listeners that both
 * call onViewClicked. References to those two views are kept so unbind can detach their listeners
 * after nulling the activity fields. The target is cleared on the first unbind, so a second call
 * throws.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class ModifyOldTelUI_ViewBinding implements Unbinder {
  private ModifyOldTelUI target;

  private View nextView;

  private View getCodeView;

  @UiThread
  public ModifyOldTelUI_ViewBinding(ModifyOldTelUI target) {
    // The decor view is the search root, so the layout must already be in the window; otherwise
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyOldTelUI_ViewBinding(final ModifyOldTelUI target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.oldTel = Utils.findRequiredViewAsType(source, R.id.old_tel, "field 'oldTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_code_rl, "field 'getCode' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and throws with this description if
    // it is not.
    target.getCode = Utils.castView(view, R.id.get_code_rl, "field 'getCode'", RelativeLayout.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.yzm = Utils.findRequiredViewAsType(source, R.id.yzm_code, "field 'yzm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyOldTelUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next = null;
    target.oldTel = null;
    target.getCode = null;
    target.codeTv = null;
    target.yzm = null;

    // Listeners are detached from the stored views, because the activity field for each view has
    // already been nulled above.
    nextView.setOnClickListener(null);
    nextView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
