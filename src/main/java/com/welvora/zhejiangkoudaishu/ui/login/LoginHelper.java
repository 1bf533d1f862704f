/*
 * Runs third-party login through the Umeng social SDK and re-announces a saved login after the
 * login page returns. login checks that the platform app is installed, asks for the platform info,
 * then calls the LoginPresenter method for that platform with the returned token. The
 * UMAuthListener fires only if the hosting activity forwards onActivityResult to UMShareAPI.
 * handleResult re-posts the login event for a user who is already saved.
 */
package com.welvora.zhejiangkoudaishu.ui.login;

import android.app.Activity;

import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.ui.login.presenter.LoginPresenter;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录（友盟：QQ、微信、微博），以及登录页带请求码返回后的处理
 */
public class LoginHelper {
    /**
     * Created lazily on first getInstance; synchronized so two threads can't each build one.
     */
    private static LoginHelper instance;

    private LoginHelper() {
    }

    public static synchronized LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    /**
     * 取第三方平台的授权信息，再用平台的token登录
     */
    public void login(Activity activity, SHARE_MEDIA platform, final LoginPresenter presenter) {
        UMShareAPI api = UMShareAPI.get(activity);
        if (!api.isInstall(activity, platform)) {
            // e.g. WEIXIN when absent shows "微信未安装", and no auth request is made.
            ToastUtils.show(platformName(platform) + "未安装");
            return;
        }
        api.getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // "accessToken" is read for every platform; WeChat also sends unionid and openid,
                // and Weibo uid. A missing key passes null on.
                String token = data.get("accessToken");
                switch (media) {
                    case QQ:
                        presenter.loginByQq(token);
                        break;
                    case WEIXIN:
                        presenter.loginByWechat(token, data.get("unionid"), data.get("openid"));
                        break;
                    case SINA:
                        presenter.loginByWeibo(token, data.get("uid"));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                // Shows the platform's display name in the failure text.
                ToastUtils.show(platformName(media) + "登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                ToastUtils.show("已取消登录");
            }
        });
    }

    /**
     * 以请求码20000打开的登录页返回RESULT_OK：把登录状态通知给各个页面
     */
    public void handleResult(Activity activity) {
        // Posts the event only for a logged-in user, using the user saved by UserUtils.
        if (UserUtils.isLoggedIn()) {
            UserUtils.postLoginEvent(true, UserUtils.getSavedUser());
        }
    }

    public void onLoginResult(Activity activity) {
        // Same behaviour as handleResult.
        handleResult(activity);
    }

    private static String platformName(SHARE_MEDIA platform) {
        // Display names for the toasts; any other platform gives "", so the text reads only
        // "登录失败".
        switch (platform) {
            case QQ:
                return "QQ";
            case WEIXIN:
                return "微信";
            case SINA:
                return "微博";
            default:
                return "";
        }
    }
}
