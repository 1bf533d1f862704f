/*
 * Binds the four views by id from a root view into VipVideoUI's fields, failing if any is missing
 * or of the wrong type, and sets them all back to null on unbind.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.welvora.zhejiangkoudaishu.R;

public class VipVideoUI_ViewBinding implements Unbinder {
  private VipVideoUI target;

  @UiThread
  public VipVideoUI_ViewBinding(VipVideoUI target) {
    // With no source given, the window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipVideoUI_ViewBinding(VipVideoUI target, View source) {
    this.target = target;

    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipVideoUI target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAliyunVodPlayerView = null;
    target.backIv = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
