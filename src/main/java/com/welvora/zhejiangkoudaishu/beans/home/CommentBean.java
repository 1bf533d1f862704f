/*
 * Carries a list of comment-like records, each holding names, an image, a reply text and a
 * creation time, all as Strings. Reading the records takes two steps: Result's payload is
 * DataBeanX, and its getData returns the inner list.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class CommentBean extends Result<CommentBean.DataBeanX> {

    /**
     * Adds one extra level of nesting: the list sits under the field data rather than directly in
     * Result's payload, so callers chain through getData.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String teacher_name;
            private String teacher_image;
            private String video_name;
            private String reply;
            /**
             * The time is kept as raw text, and nothing in this class parses or formats it.
             */
            private String create_time;

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getTeacher_image() {
                return teacher_image;
            }

            public String getVideo_name() {
                return video_name;
            }

            public String getReply() {
                return reply;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
