/*
 * Butter Knife binding for the settings screen. The constructor looks up each view by id in the
 * given root and stores it in the matching activity field. For the eight clickable rows it also
 * keeps its own reference and attaches a debounced listener that forwards to the activity's single
 * onViewClicked(View). unbind() may run once; after it, the activity's view fields are null and
 * the rows no longer call back into it. The cache text, last text and check image get fields but
 * no listener.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

/**
 * Provides access to the view fields and actions of SettingUI (elements with
 * ids such as modify_rl, notice_rl, clear_rl) and exposes a
 * {@link #unbind()} releasing them.
 */
public class SettingUI_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SettingUI target;

  /**
   * These eight row references are held apart from the activity's own fields, so unbind can still
   * detach the listeners after it has cleared those fields.
   */
  private View modifyRow;
  private View noticeRow;
  private View clearRow;
  private View aboutRow;
  private View logoffRow;
  private View modifyTelRow;
  private View agreeRow;
  private View checkRow;

  @UiThread
  public SettingUI_ViewBinding(SettingUI target) {
    // Binding an activity uses its window's decor view as the search root, so every id below must
    // exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingUI_ViewBinding(final SettingUI target, View source) {
    this.target = target;

    // If the id is absent, findRequiredView fails with an exception that includes this description
    // text, so binding stops at the first missing row.
    View modifyView = Utils.findRequiredView(source, R.id.modify_rl, "field 'modify' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout; a different widget type
    // under the same id also fails here.
    target.modify = Utils.castView(modifyView, R.id.modify_rl, "field 'modify'", RelativeLayout.class);
    modifyRow = modifyView;
    // The debouncing listener drops clicks that arrive before its posted reset runs on the main
    // thread, so a quick double tap reaches onViewClicked once. Every row shares this one handler,
    // which must tell the rows apart by the view it is passed.
    modifyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View noticeView = Utils.findRequiredView(source, R.id.notice_rl, "field 'notice' and method 'onViewClicked'");
    target.notice = Utils.castView(noticeView, R.id.notice_rl, "field 'notice'", RelativeLayout.class);
    noticeRow = noticeView;
    noticeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View clearView = Utils.findRequiredView(source, R.id.clear_rl, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(clearView, R.id.clear_rl, "field 'clear'", RelativeLayout.class);
    clearRow = clearView;
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View aboutView = Utils.findRequiredView(source, R.id.about_rl, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(aboutView, R.id.about_rl, "field 'about'", RelativeLayout.class);
    aboutRow = aboutView;
    aboutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View logoffView = Utils.findRequiredView(source, R.id.logoff, "field 'logoff' and method 'onViewClicked'");
    target.logoff = Utils.castView(logoffView, R.id.logoff, "field 'logoff'", RelativeLayout.class);
    logoffRow = logoffView;
    logoffView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // cacheTv, lastTv and checkIv are display-only: each is found and cast in one call, with no
    // stored row reference and no listener to detach later.
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTv'", TextView.class);
    View modifyTelView = Utils.findRequiredView(source, R.id.modify_tel, "field 'modifyTel' and method \'onViewClicked\'");
    target.modifyTel = Utils.castView(modifyTelView, R.id.modify_tel, "field 'modifyTel'", RelativeLayout.class);
    modifyTelRow = modifyTelView;
    modifyTelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View agreeView = Utils.findRequiredView(source, R.id.agreement_rl, "field 'agree' and method \'onViewClicked\'");
    target.agree = Utils.castView(agreeView, R.id.agreement_rl, "field 'agree'", RelativeLayout.class);
    agreeRow = agreeView;
    agreeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View checkView = Utils.findRequiredView(source, R.id.check_rl, "field 'check' and method \'onViewClicked\'");
    target.check = Utils.castView(checkView, R.id.check_rl, "field 'check'", RelativeLayout.class);
    checkRow = checkView;
    checkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.lastTv = Utils.findRequiredViewAsType(source, R.id.last_tv, "field 'lastTv'", TextView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'checkIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingUI target = this.target;
    // A second unbind call takes this branch and throws instead of quietly doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Nulling the target first means any later call fails the check above.
      this.target = null;

    // All eleven activity fields are cleared: the eight rows plus the three display views. The
    // views themselves are left as they are.
    target.modify = null;
    target.notice = null;
    target.clear = null;
    target.about = null;
    target.logoff = null;
    target.cacheTv = null;
    target.modifyTel = null;
    target.agree = null;
    target.check = null;
    target.lastTv = null;
    target.checkIv = null;

      // Each pair removes the listener, which breaks the link from the view back to the activity,
      // and then drops the stored row. The eight pairs match the eight rows given listeners in the
      // constructor.
      modifyRow.setOnClickListener(null);
      modifyRow = null;
      noticeRow.setOnClickListener(null);
      noticeRow = null;
      clearRow.setOnClickListener(null);
      clearRow = null;
      aboutRow.setOnClickListener(null);
      aboutRow = null;
      logoffRow.setOnClickListener(null);
      logoffRow = null;
      modifyTelRow.setOnClickListener(null);
      modifyTelRow = null;
      agreeRow.setOnClickListener(null);
      agreeRow = null;
      checkRow.setOnClickListener(null);
      checkRow = null;
    }
  }
}
