/*
 * Stand-in for com.umeng.socialize.bean.SHARE_MEDIA of Umeng's share SDK (share-core), which Maven Central does
 * not serve. The platforms the app shares to, with the package of each platform's app.
 */
package com.umeng.socialize.bean;

/**
 * Only four; Umeng's enum has many more.
 */
public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq", "QQ"),
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_CIRCLE("com.tencent.mm", "朋友圈"),
    SINA("com.sina.weibo", "新浪微博");

    private final String appPackage;
    private final String showWord;

    SHARE_MEDIA(String appPackage, String showWord) {
        this.appPackage = appPackage;
        this.showWord = showWord;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getShowWord() {
        return showWord;
    }
}
