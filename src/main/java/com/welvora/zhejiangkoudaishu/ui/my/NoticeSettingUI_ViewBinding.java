/*
 * Looks up the switch and label of NoticeSettingUI by id and stores them in its fields. unbind
 * nulls both and throws if called a second time. No listeners are installed here; the activity
 * attaches its own in initViews.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvora.zhejiangkoudaishu.R;

public class NoticeSettingUI_ViewBinding implements Unbinder {
  private NoticeSettingUI target;

  @UiThread
  public NoticeSettingUI_ViewBinding(NoticeSettingUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeSettingUI_ViewBinding(NoticeSettingUI target, View source) {
    this.target = target;

    // Throws IllegalStateException with this description if the view is missing or is not a
    // Switch.
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.switch_key, "field 'aSwitch'", Switch.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeSettingUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aSwitch = null;
    target.noticeTv = null;
  }
}
