/*
 * Binds the views of a ModifyNewTelUI screen to its fields and sends clicks on two of them to the
 * screen's onViewClicked, then undoes all of it in unbind. The one-argument constructor searches
 * the activity's window decor view. The two-argument constructor looks up each view by resource id
 * and throws with a descriptive message if the view is missing or has the wrong type. It also
 * keeps the two clickable views so unbind can detach their listeners.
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

public class ModifyNewTelUI_ViewBinding implements Unbinder {
  private ModifyNewTelUI target;

  /**
   * Kept here because unbind must remove this view's click listener after the target field has
   * been nulled.
   */
  private View getNewCodeView;

  private View bindNewView;

  @UiThread
  public ModifyNewTelUI_ViewBinding(ModifyNewTelUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNewTelUI_ViewBinding(final ModifyNewTelUI target, View source) {
    this.target = target;

    View view;
    target.newTel = Utils.findRequiredViewAsType(source, R.id.new_tel, "field 'newTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_newcode, "field 'getNewCode' and method 'onViewClicked'");
    target.getNewCode = Utils.castView(view, R.id.get_newcode, "field 'getNewCode'", RelativeLayout.class);
    getNewCodeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main looper re-enables
    // it, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newCode = Utils.findRequiredViewAsType(source, R.id.new_code, "field 'newCode'", TextView.class);
    target.numCode = Utils.findRequiredViewAsType(source, R.id.num_code, "field 'numCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_new, "field 'bindNew' and method 'onViewClicked'");
    target.bindNew = Utils.castView(view, R.id.bind_new, "field 'bindNew'", Button.class);
    bindNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNewTelUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above instead of clearing
    // the fields a second time.
    this.target = null;

    target.newTel = null;
    target.getNewCode = null;
    target.newCode = null;
    target.numCode = null;
    target.bindNew = null;

    // Removing the listeners stops the anonymous classes, which capture the activity, from staying
    // attached to the views.
    getNewCodeView.setOnClickListener(null);
    getNewCodeView = null;
    bindNewView.setOnClickListener(null);
    bindNewView = null;
  }
}
