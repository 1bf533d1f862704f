/*
 * Stand-in for com.aliyun.vodplayerview.widget.AliyunScreenMode of Aliyun's player UI module (AliyunVodPlayerView),
 * which Maven Central does not serve.
 */
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
