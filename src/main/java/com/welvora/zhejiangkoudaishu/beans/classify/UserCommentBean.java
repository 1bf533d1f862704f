/*
 * A response model for comments: data holds a count string, a float score, an is_comment string
 * and a list of CommentData entries. Each entry has a nickname, avatar, content, star and
 * create_time, all as strings.
 */
package com.welvora.zhejiangkoudaishu.beans.classify;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class UserCommentBean extends Result<UserCommentBean.DataBean> {

    public static class DataBean {
        private String count;
        /**
         * A float, while each comment's star is a string, so an overall score and a single rating
         * are read in different ways.
         */
        private float score;
        /**
         * A string rather than a boolean, so any test on it compares text.
         */
        private String is_comment;
        private List<CommentData> data;

        public String getCount() {
            return count;
        }

        public float getScore() {
            return score;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public List<CommentData> getData() {
            return data;
        }

        public static class CommentData {
            private String nickname;
            private String avatar;
            private String content;
            private String star;
            private String create_time;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getStar() {
                return star;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
