/*
 * Shows, hides and checks the soft keyboard through InputMethodManager, and can set an Activity
 * window so the keyboard stays hidden. hideKeyboard casts its Context to Activity and hides the
 * keyboard only when isKeyboardShowing reports it open, so callers must pass an Activity there.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘管理工具类
 */
public class LoadingUtils {

    /*
       * 切换手机键盘
       */
    public static void toggleKeyboard(Context context) {
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive is true when some view is served by the input method; toggleSoftInput then
        // flips the keyboard between shown and hidden.
        if (imm.isActive()) {
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(EditText et, Context context) {
        // isKeyboardShowing only checks for input-method activity and a focused view, and hiding a
        // keyboard that is already closed has no effect.
        if (isKeyboardShowing((Activity) context)) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    /**
     * 设置键盘始终隐藏
     */
    public static void setSoftInputModeResize(EditText et, Activity context) {
        Window window = context.getWindow();
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed whenever this window gains
        // focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 键盘是否为打开状态
     */
    public static boolean isKeyboardShowing(Activity ctx) {
        boolean isKeyBoardShow = false;
        // peekDecorView gives null before the window content exists; in that case the method
        // returns false without querying the input method.
        View view = ctx.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Reports the keyboard as showing when the input method is active and the window has a
            // focused view; the keyboard itself is not measured.
            if (manager.isActive() && ctx.getWindow().getCurrentFocus() != null) {
                isKeyBoardShow = true;
            }
        }
        return isKeyBoardShow;
    }

    /**
     * 隐藏当前焦点的软键盘
     */
    public static void hideCurrentFocusKeyboard(Activity mActivity) {
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && mActivity.getCurrentFocus() != null) {
            // A view not attached to a window has a null token, and hideSoftInputFromWindow needs
            // the token to find its target.
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
