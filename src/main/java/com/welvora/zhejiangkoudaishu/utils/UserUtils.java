/*
 * Keeps the logged-in user's state in PrefsUtils and sends the user to the login screen. saveUser
 * writes the user as fastjson text plus separate flag keys, getSavedUser parses that text back,
 * and isLoggedIn reads the isLogin flag. postLoginEvent either saves or clears this state, then
 * posts a UserSession on the default EventBus so subscribed pages can react. Each gotoLogin
 * variant clears all stored login data before it starts AccountLoginUI.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.event.UserSession;
import com.welvora.zhejiangkoudaishu.ui.login.AccountLoginUI;
import com.smart.music.utils.prefs.MusicPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息相关全局缓存数据
 */
public class UserUtils {
    /**
     * 是否登录
     */
    public static boolean isLoggedIn() {
        // Gives false when the key is absent, as it is after clearLoginData.
        return PrefsUtils.getBoolean("isLogin", false);
    }

    /**
     * 去登录
     */
    public static void gotoLogin(Context context) {
        clearLoginData();
        // Passes the string "null", not a null reference, for both text arguments, together with
        // code 200002.
        AccountLoginUI.start(context, "null", 200002,"null");
    }

    public static void gotoLoginWithMessage(Context context, String message) {
        clearLoginData();
        AccountLoginUI.start(context, message, 200002,"null");
    }

    public static void gotoLoginWithCode(Context context, int cmd) {
        clearLoginData();
        AccountLoginUI.start(context, "null", cmd,"null");
    }

    public static void gotoLoginWithCodeAndMessage(Context context, int cmd, String message) {
        clearLoginData();
        // Here the message fills the last argument and the second stays "null";
        // gotoLoginWithMessage puts its message in the second argument instead.
        AccountLoginUI.start(context, "null", cmd,message);
    }

    /**
     * 切换登录状态，并发送事件通知各个页面
     */
    public static void postLoginEvent(boolean loginStatus, LoginBean.DataBean.UserBean user) {
        UserSession userSession = new UserSession();
        userSession.setLoggedIn(loginStatus);
        // Data is saved only when the status is true and the user is non-null; every other case
        // clears the stored login data.
        if (loginStatus && user != null) {
            saveUser(user);
            userSession.setUser(user);
        } else {
            clearLoginData();
        }
        // The event is posted after the preferences change, so subscribers that read PrefsUtils
        // see the new state.
        EventBus.getDefault().post(userSession);
    }

    private static void clearLoginData() {
        PrefsUtils.remove("cookie");
        PrefsUtils.remove("userbean");
        PrefsUtils.remove("isLogin");
        PrefsUtils.remove("isParent");
        PrefsUtils.remove("isVip");
        PrefsUtils.remove("VipExpire");
        PrefsUtils.remove("userId");

        // The music preference keys play_music and play_music_old are removed along with the login
        // keys.
        MusicPrefs.remove("play_music");
        MusicPrefs.remove("play_music_old");
    }

    /**
     * 存储用户数据
     */
    public static void saveUser(LoginBean.DataBean.UserBean user) {
        PrefsUtils.put("userbean", com.alibaba.fastjson.JSONObject.toJSONString(user));
        PrefsUtils.put("isLogin", true);
        PrefsUtils.put("isParent", Integer.valueOf(user.getIs_parent()));
        PrefsUtils.put("isVip", Integer.valueOf(user.getIs_vip()));
        PrefsUtils.put("VipExpire",user.getVip_day_text());
        PrefsUtils.put("userId",String.valueOf(user.getId()));
    }

    /**
     * 获取保存的用户数据，解析失败时返回null
     */
    public static LoginBean.DataBean.UserBean getSavedUser() {
        String userString = PrefsUtils.getString("userbean");
        if (!TextUtils.isEmpty(userString)) {
            try {
                // Any parse failure gives null, the same as a missing entry, so callers cannot
                // tell the two cases apart.
                LoginBean.DataBean.UserBean loginBean = com.alibaba.fastjson.JSON.parseObject(userString, LoginBean.DataBean.UserBean.class);
                return loginBean;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static void saveGrade(String gradeId, String name, int index) {
        PrefsUtils.put("grade_id", gradeId);
        PrefsUtils.put("grade_name", name);
    }

    public static String[] getGrade() {
        // Index 0 holds the grade id and index 1 its name, each as PrefsUtils.getString returns
        // it.
        String[] grade = new String[2];
        grade[0] = PrefsUtils.getString("grade_id");
        grade[1] = PrefsUtils.getString("grade_name");
        return grade;
    }

}
