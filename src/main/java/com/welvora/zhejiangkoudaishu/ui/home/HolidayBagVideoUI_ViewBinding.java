/*
 * Binds HolidayBagVideoUI's player view, back icon, cover image and answer button for ButterKnife
 * and clears them on unbind. The one-argument form searches the window's decor view, and each
 * lookup throws if its id is missing or has another type.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.welvora.zhejiangkoudaishu.R;

public class HolidayBagVideoUI_ViewBinding implements Unbinder {
  private HolidayBagVideoUI target;

  @UiThread
  public HolidayBagVideoUI_ViewBinding(HolidayBagVideoUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayBagVideoUI_ViewBinding(HolidayBagVideoUI target, View source) {
    this.target = target;

    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayBagVideoUI target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is dropped here; the player itself is released by the activity's onDestroy.
    target.mAliyunVodPlayerView = null;
    target.ivBack = null;
    target.image = null;
    target.tvBtn = null;
  }
}
