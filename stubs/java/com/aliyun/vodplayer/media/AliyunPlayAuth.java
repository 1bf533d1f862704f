/*
 * Stand-in for com.aliyun.vodplayer.media.AliyunPlayAuth of the Aliyun VOD player SDK 3.x, which Maven Central
 * does not serve. A video given by its Aliyun VOD id and play credential.
 */
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    private final String vid;
    private final String playAuth;
    private final String title;
    private final String quality;

    private AliyunPlayAuth(AliyunPlayAuthBuilder builder) {
        vid = builder.vid;
        playAuth = builder.playAuth;
        title = builder.title;
        quality = builder.quality;
    }

    public String getVid() {
        return vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getTitle() {
        return title;
    }

    public static class AliyunPlayAuthBuilder {
        private String vid;
        private String playAuth;
        private String title;
        private String quality;

        public AliyunPlayAuthBuilder() {
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public AliyunPlayAuth build() {
            return new AliyunPlayAuth(this);
        }
    }
}
