/*
 * Butter Knife binding for the wallet screen that only assigns views. Eight views are looked up by
 * id in the given root and stored in WalletUI's fields, with no listeners; WalletUI attaches its
 * own in initViews. unbind nulls the same eight fields and may be called only once.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

/**
 * Provides access to the view fields and actions of WalletUI (elements with
 * ids such as money, tv_right, et_money) and exposes a
 * {@link #unbind()} releasing them.
 */
public class WalletUI_ViewBinding implements Unbinder {
  private WalletUI target;

  @UiThread
  public WalletUI_ViewBinding(WalletUI target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletUI_ViewBinding(WalletUI target, View source) {
    this.target = target;

    // Each lookup throws, quoting its description, if the id is missing or the view is not of the
    // given class. WalletUI's initViews reads these fields, so binding must happen before it runs.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.getMoney = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'getMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletUI target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

    // Only the eight field references are dropped here; any listeners WalletUI set stay on the
    // views themselves.
    target.money = null;
    target.tvRight = null;
    target.etMoney = null;
    target.payMoney = null;
    target.next = null;
    target.llRight = null;
    target.gridView = null;
    target.getMoney = null;
    }
  }
}
