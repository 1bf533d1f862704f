/*
 * Builds a settings screen whose rows open other screens, check for an app update, clear the
 * cache, change the password or phone number, and log out or in. Rows that need an account send a
 * logged-out user to login instead, and onResume relabels the last row to match the login state.
 * Logout and cache clearing first ask for confirmation in a popup. As the logout presenter's view,
 * the screen posts logout events and closes when the presenter calls back.
 */
package com.welvora.zhejiangkoudaishu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.login.AccountLoginUI;
import com.welvora.zhejiangkoudaishu.ui.login.LoginHelper;
import com.welvora.zhejiangkoudaishu.ui.my.course.LogoutPresenter;
import com.welvora.zhejiangkoudaishu.utils.CacheUtils;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;
import com.welvora.zhejiangkoudaishu.views.UpdateChecker;
import com.smart.music.event.LogoutEvent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class SettingUI extends BaseUI implements LogoutPresenter.LogoutView {
  @BindView(R.id.about_rl)
  RelativeLayout about;
  @BindView(R.id.agreement_rl)
  RelativeLayout agree;
  @BindView(R.id.notice_rl)
  RelativeLayout notice;
  @BindView(R.id.modify_rl)
  RelativeLayout modify;

  @BindView(R.id.check_rl)
  RelativeLayout check;
  @BindView(R.id.check_iv)
  ImageView checkIv;
  @BindView(R.id.clear_rl)
  RelativeLayout clear;
  @BindView(R.id.cache_tv)
  TextView cacheTv;
  @BindView(R.id.logoff)
  RelativeLayout logoff;
  @BindView(R.id.modify_tel)
  RelativeLayout modifyTel;
  @BindView(R.id.last_tv)
  TextView lastTv;
  /**
   * A new popup is built on every confirm request, and its buttons dismiss whichever one is stored
   * here.
   */
  private CustomPopup popupWindow;
  private UpdateChecker updateChecker;
  private String telephone;
  private LogoutPresenter logoutPresenter;

  @Override
  protected void onBackClicked() {
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The label is refreshed on every resume because login can finish on another screen opened
    // from here.
    if (isLoggedIn()) {
      lastTv.setText("\u9000\u51fa\u767b\u5f55");
    } else {
      lastTv.setText("\u767b\u5f55");
    }
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initViews() {
    setTitleText("\u8bbe\u7f6e");
    logoutPresenter = new LogoutPresenter(this);
    updateChecker = new UpdateChecker(this, false);
    // The red dot next to the update row is shown only when the checker reports an update.
    if (updateChecker.hasUpdate()) {
      checkIv.setVisibility(View.VISIBLE);
    } else {
      checkIv.setVisibility(View.GONE);
    }
    try {
      String cache_size = CacheUtils.getCacheSize(SettingUI.this);
      // Drops the last character of the size string, so "12.5MB" would show as "12.5M"; an empty
      // string makes substring throw, which is caught and leaves the label unchanged.
      String substring = cache_size.substring(0, cache_size.length() - 1);
      cacheTv.setText(substring);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Dismisses the checker's UI whenever the screen leaves the foreground; the null check covers
    // a pause before initViews has run.
    if (updateChecker != null)
      updateChecker.dismiss();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Login results go to LoginHelper, and any result that is not OK, whatever its request code,
    // dismisses the update checker.
    if (resultCode == RESULT_OK) {
      if (requestCode == AccountLoginUI.REQUEST_LOGIN) {
        LoginHelper.getInstance().handleResult(this);
      }
    } else {
      updateChecker.dismiss();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }


  @OnClick({R.id.about_rl, R.id.agreement_rl, R.id.notice_rl, R.id.check_rl, R.id.clear_rl, R.id.logoff, R.id.modify_rl, R.id.modify_tel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.about_rl:
        startActivity(new Intent(this, AboutUsUI.class));
        break;
      case R.id.agreement_rl:
        startActivity(new Intent(this, AgreeMentUI.class));
        break;
      case R.id.notice_rl:
        NoticeSettingUI.start(this);
        break;
      case R.id.modify_rl:
        if (isLoggedIn()) {
          ModifyMMUI.start(this);
        } else {
          UserUtils.gotoLogin(getBaseActivity());
        }
        break;
      case R.id.check_rl:
        // Replaces the checker made in initViews, so onPause and onActivityResult then dismiss
        // this newer one.
        updateChecker = new UpdateChecker(this, true);
        if (!updateChecker.hasUpdate()) {
          ToastUtils.show("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c");
        }
        break;
      case R.id.clear_rl:
        showConfirmPopup(1);
        break;
      case R.id.logoff:
        // The same row logs out when logged in and opens login otherwise, matching the label set
        // in onResume.
        if (isLoggedIn())
          showConfirmPopup(0);
        else
          UserUtils.gotoLogin(getBaseActivity());
        break;
      case R.id.modify_tel:
        if (isLoggedIn()) {
          // Assumes a saved user exists whenever isLoggedIn is true, since getTelephone is called
          // on it directly.
          telephone = UserUtils.getSavedUser().getTelephone();
          ModifyOldTelUI.start(this, telephone);
        } else {
          UserUtils.gotoLogin(getBaseActivity());
        }
        break;
      default:
        break;
    }
  }

  // type 0 confirms logout, type 1 confirms clearing the cache
  private void showConfirmPopup(int type) {
    // The popup is inflated from pop_custom, and onViewCreated fills its texts and buttons
    // according to type before it is shown.
    popupWindow = new CustomPopup.Builder(this)
        .setView(R.layout.pop_custom)
        .setBackgroundDrawable(new BitmapDrawable())
        .setOutsideTouchable(true)
        .setFocusable(true)
        .setBackgroundLevel(0.9f)
        .setAnimationStyle(R.style.PopupWindow_style)
        .setViewListener(new CustomPopup.PopupViewListener() {
          @Override
          public void onViewCreated(View contentView, int layoutResId) {
            RelativeLayout cancel = contentView.findViewById(R.id.cancel);
            RelativeLayout confirm = contentView.findViewById(R.id.confirm);
            TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
            TextView tv_content = contentView.findViewById(R.id.tv_content);
            if (type == 0) {
              tv_content.setText("\u8981\u6ce8\u9500\u767b\u5f55\u5417?");
              tv_confirm.setText("\u9000\u51fa");
            } else if (type == 1) {
              tv_content.setText("\u8981\u6e05\u9664\u7f13\u5b58\u5417?");
              tv_confirm.setText("\u6e05\u9664");
            }
            cancel.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                popupWindow.dismiss();
              }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (type == 0) {
                  // The popup closes right away; the outcome of the logout arrives later through
                  // onSuccess or hideLoading.
                  logoutPresenter.logout(SettingUI.this);
                  popupWindow.dismiss();
                } else if (type == 1) {
                  // After clearing, the size is read again so the label shows what is left.
                  CacheUtils.clearCache(SettingUI.this);
                  try {
                    cacheTv.setText(CacheUtils.getCacheSize(SettingUI.this));
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                  ToastUtils.show("\u6e05\u9664\u5b8c\u6210...");
                  popupWindow.dismiss();
                }
              }
            });
          }
        })
        .create();
    // checkIv is only the anchor that supplies a window; CENTER gravity with zero offsets puts the
    // popup in the middle of the screen.
    popupWindow.showAtLocation(checkIv, Gravity.CENTER, 0, 0);
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, SettingUI.class));
  }

  @Override
  public void onSuccess() {
    // Revokes the stored QQ, WeChat and Weibo authorizations before announcing the logout.
    UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, null);
    UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
    UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.SINA, null);
    EventBus.getDefault().post(new LogoutEvent());
    UserUtils.postLoginEvent(false, null);
    finish();
  }

  @Override
  public void hideLoading() {
    // Posts the same logout events and closes the screen as onSuccess does, but leaves the
    // third-party authorizations in place.
    EventBus.getDefault().post(new LogoutEvent());
    UserUtils.postLoginEvent(false, null);
    finish();
  }
}
