/*
 * Starts WeChat and Alipay payments. payWithWeChat copies the order fields from WxPayBean into a
 * PayReq and hands it to the WeChat SDK; its result is not reported back through this class.
 * payWithAlipay runs the blocking Alipay PayTask on a one-off worker thread and posts the raw
 * result to a PayDialog. PayDialog parses the result on its own thread and calls PayResultListener
 * with success or failure. PayDialog holds its Activity only weakly, and release should be called
 * when the screen is destroyed.
 */
package com.welvora.zhejiangkoudaishu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.welvora.zhejiangkoudaishu.pay.AlipayResult;
import com.welvora.zhejiangkoudaishu.beans.classify.WxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 微信、支付宝支付工具
 */
public class PayHelper {

    public static void payWithWeChat(Context context, WxPayBean wxPayBean) {
        // The same app id string is used to create the API object and to register the app before
        // the request is sent.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq payReq = new PayReq();
        // Every field comes from the ch object of the bean's data. A null data or ch throws
        // NullPointerException before anything is sent.
        payReq.appId = wxPayBean.getData().ch.appid;
        payReq.prepayId = wxPayBean.getData().ch.prepayid;
        payReq.partnerId = wxPayBean.getData().ch.partnerid;
        payReq.nonceStr = wxPayBean.getData().ch.noncestr;
        payReq.packageValue = wxPayBean.getData().ch.packageX;
        payReq.sign = wxPayBean.getData().ch.sign;
        payReq.timeStamp = wxPayBean.getData().ch.timestamp;
        wxapi.sendReq(payReq);
    }

    /**
     * 支付结果通过handler回传，handler持有activity的弱引用
     * 需要在Activity或Fragment onDestroy中销毁资源
     * @param activity
     * @param orderInfo
     */

    public static void payWithAlipay(final Activity activity, final String orderInfo, final PayDialog handler) {
        // A new single-thread executor is made for each payment. shutdown right after execute
        // still lets the queued task run, then the thread ends, so no pool outlives the call.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1
                , 0, TimeUnit.MILLISECONDS
                , new LinkedBlockingQueue<Runnable>()
                , new ThreadPoolExecutor.AbortPolicy());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                //调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                // The value 2 must match the check in handleMessage and the removal in release. A
                // null handler drops the result silently.
                msg.what = 2;
                msg.obj = result;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        });
        executor.shutdown();

    }


    /**
     * The implicit Handler() constructor binds to the Looper of the thread that creates it, so the
     * listener callbacks run on that thread, usually the main one.
     */
    public static class PayDialog extends Handler {
        private final WeakReference<Activity> activityRef;
        private Activity activity;
        private PayResultListener callback;

        public PayDialog(Activity activity, PayResultListener payResultListener) {
            this.activityRef = new WeakReference<>(activity);
            callback = payResultListener;
        }

        @Override
        public void handleMessage(Message msg) {
            // After release clears the reference, or after the Activity is garbage-collected, get
            // returns null and the message is ignored without calling the listener.
            this.activity = activityRef.get();
            if (activityRef == null || this.activity == null) {
                return;
            }

            if (msg.what == 2) {
                AlipayResult alipayResult = new AlipayResult((String) msg.obj);

                alipayResult.parse();

                // Only the status string "9000" counts as success. Any other status, including an
                // empty or unparsed one, goes to onPayFailure.
                if (TextUtils.equals(alipayResult.getResultStatus(), "9000")) {
                    callback.onPaySuccess();
                } else {
                    callback.onPayFailure();
                }
            }
            super.handleMessage(msg);
        }

        /**
         * Removes pending result messages and clears the Activity reference, so a result that
         * arrives later reaches neither the listener nor the Activity.
         */
        public void release() {
            removeMessages(2);
            activityRef.clear();
        }
    }

    public interface PayResultListener {
        void onPaySuccess();

        void onPayFailure();
    }
}
