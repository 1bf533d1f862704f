/*
 * Result for video playback data: DataBean offers a play_auth block with a request id, a PlayAuth
 * string and a VideoMetaBean, plus a plain filesrc string and a DeZhiBean holding separate pc and
 * app source strings. Callers pick whichever source they use; nothing here chooses between them or
 * checks that any is set, so each may be null.
 */
package com.welvora.zhejiangkoudaishu.beans.course;

import com.bracks.futia.mylib.model.Result;

public class VipPlayAuthBean extends Result<VipPlayAuthBean.DataBean> {

    public static class DataBean {
        /**
         * Three independent ways to reach the media; the fields are private and read only through
         * the getters below.
         */
        private PlayAuthBean play_auth;
        private String filesrc;
        private DeZhiBean dezhi;

        public PlayAuthBean getPlay_auth() {
            return play_auth;
        }

        public void setPlay_auth(PlayAuthBean play_auth) {
            this.play_auth = play_auth;
        }

        public String getFilesrc() {
            return filesrc;
        }

        public void setFilesrc(String filesrc) {
            this.filesrc = filesrc;
        }

        public DeZhiBean getDezhi() {
            return dezhi;
        }

        public void setDezhi(DeZhiBean dezhi) {
            this.dezhi = dezhi;
        }

        /**
         * The fields keep the capitalised names VideoMeta, RequestId and PlayAuth, while the
         * setter parameters are lowercase; because Java is case-sensitive, an assignment such as
         * RequestId = requestId needs no this qualifier, and renaming a parameter to match its
         * field would make the setter assign the parameter to itself.
         */
        public static class PlayAuthBean {

            private VideoMetaBean VideoMeta;
            private String RequestId;
            private String PlayAuth;

            public String getRequestId() {
                return RequestId;
            }

            public void setRequestId(String requestId) {
                RequestId = requestId;
            }

            public VideoMetaBean getVideoMeta() {
                return VideoMeta;
            }

            public void setVideoMeta(VideoMetaBean videoMeta) {
                VideoMeta = videoMeta;
            }

            public String getPlayAuth() {
                return PlayAuth;
            }

            public void setPlayAuth(String playAuth) {
                PlayAuth = playAuth;
            }

            public static class VideoMetaBean {

                private String CoverURL;
                private String Status;
                private String VideoId;
                /**
                 * Duration is a double and reads 0.0 until set; its unit is not defined here, so
                 * callers must not assume seconds.
                 */
                private double Duration;
                private String Title;

                public String getCoverURL() {
                    return CoverURL;
                }

                public void setCoverURL(String coverURL) {
                    CoverURL = coverURL;
                }

                public String getStatus() {
                    return Status;
                }

                public void setStatus(String status) {
                    Status = status;
                }

                public String getVideoId() {
                    return VideoId;
                }

                public void setVideoId(String videoId) {
                    VideoId = videoId;
                }

                public double getDuration() {
                    return Duration;
                }

                public void setDuration(double duration) {
                    Duration = duration;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String title) {
                    Title = title;
                }
            }
        }

        /**
         * Two alternate source strings, one tagged pc and one tagged app; both are independent of
         * DataBean.filesrc and may differ from it.
         */
        public static class DeZhiBean {

            private String pc_filesrc;
            private String app_filesrc;

            public String getPc_filesrc() {
                return pc_filesrc;
            }

            public void setPc_filesrc(String pc_filesrc) {
                this.pc_filesrc = pc_filesrc;
            }

            public String getApp_filesrc() {
                return app_filesrc;
            }

            public void setApp_filesrc(String app_filesrc) {
                this.app_filesrc = app_filesrc;
            }
        }
    }
}
