/*
 * A response model with two levels: data is a DataBean that holds another list, also named data,
 * of VideoData entries. Each entry has an id, title, image, filesrc, share, an integer price, an
 * expire string and a play flag.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class CourseVideoListBean extends Result<CourseVideoListBean.DataBean> {

    public static class DataBean {
        private List<VideoData> data;

        public List<VideoData> getData() {
            return data;
        }

        public static class VideoData {
            private String id;
            private String title;
            private String image;
            private String filesrc;
            private String share;
            /**
             * An int here, unlike the string prices in the other course models, so it cannot hold
             * a fraction.
             */
            private int price;
            /**
             * expire has a setter, so it can be overwritten after parsing.
             */
            private String expire;
            /**
             * play is false after parsing unless the response sets it; setPlay lets callers mark
             * an entry on the same object.
             */
            private boolean play;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getFilesrc() {
                return filesrc;
            }

            public String getShare() {
                return share;
            }

            public int getPrice() {
                return price;
            }

            public String getExpire() {
                return expire;
            }

            public void setExpire(String expire) {
                this.expire = expire;
            }

            public boolean isPlay() {
                return play;
            }

            public void setPlay(boolean play) {
                this.play = play;
            }
        }
    }
}
