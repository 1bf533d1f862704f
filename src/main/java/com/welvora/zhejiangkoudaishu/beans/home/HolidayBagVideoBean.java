/*
 * Carries one payload with a title, a question URL, an int is_work value and a nested video record
 * holding an image and a file source.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

public class HolidayBagVideoBean extends Result<HolidayBagVideoBean.DataBean> {

    public static class DataBean {
        private String title;
        private String question_url;
        private int is_work;
        /**
         * Is null until filled, so callers check getVideo before calling getImage or getFilesrc.
         */
        private VideoBean video;

        public String getTitle() {
            return title;
        }

        public String getQuestion_url() {
            return question_url;
        }

        /**
         * Returns 0 when the value was never set.
         */
        public int getIs_work() {
            return is_work;
        }

        public VideoBean getVideo() {
            return video;
        }

        public static class VideoBean {
            private String image;
            private String filesrc;

            public String getImage() {
                return image;
            }

            public String getFilesrc() {
                return filesrc;
            }
        }
    }
}
