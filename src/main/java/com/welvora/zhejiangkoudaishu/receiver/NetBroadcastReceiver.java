/*
 * Reacts only to connectivity-change broadcasts. When there is no active network, or it is not
 * connected, it posts a Position event with NETWORK_NONE on the default EventBus. Regaining a
 * connection posts nothing.
 */
package com.welvora.zhejiangkoudaishu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvora.zhejiangkoudaishu.event.Position;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化：断网时发出 Position(-1)，界面提示网络不可用
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    public static final int NETWORK_NONE = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, even if the receiver is registered for more.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            EventBus.getDefault().post(new Position(NETWORK_NONE));
        }
    }
}
