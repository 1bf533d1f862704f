/*
 * Response whose payload DataBean summarizes one result: question counts, self and group times and
 * percentages, an update_url, an answer_card list and a point_list. Each AnswerCardBean holds a
 * code, an int answer, an int update_num and a page_url. Each PointListBean names a point, gives
 * three percentage strings and lists VideoBean entries. VideoBean has the price and pay fields of
 * CollectionListBean's CourseBean, with title and class_name in place of name and class, adds
 * course_id, and drops teacher_name and show_vip_image. Every field is readable only through a
 * getter.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class PracticeResultBean extends Result<PracticeResultBean.DataBean> {

    public static class DataBean {
        /**
         * Counts, times and percentages are all strings, so computing, for example, a right rate
         * from question_num and right_question_num needs both values parsed first.
         */
        private String question_num;
        private String right_question_num;
        private String self_use_time;
        private String group_use_time;
        private String user_right_percentage;
        private String group_right_percentage;
        private String update_url;
        /**
         * Both lists read null if never filled, so check for null before iterating.
         */
        private List<AnswerCardBean> answer_card;
        private List<PointListBean> point_list;

        public String getQuestion_num() {
            return question_num;
        }

        public String getRight_question_num() {
            return right_question_num;
        }

        public String getSelf_use_time() {
            return self_use_time;
        }

        public String getGroup_use_time() {
            return group_use_time;
        }

        public String getUser_right_percentage() {
            return user_right_percentage;
        }

        public String getGroup_right_percentage() {
            return group_right_percentage;
        }

        public String getUpdate_url() {
            return update_url;
        }

        public List<AnswerCardBean> getAnswer_card() {
            return answer_card;
        }

        public List<PointListBean> getPoint_list() {
            return point_list;
        }

        public static class AnswerCardBean {
            private String code;
            /**
             * answer and update_num are ints that read 0 if absent, so 0 cannot be told apart from
             * a missing value.
             */
            private int answer;
            private int update_num;
            private String page_url;

            public String getCode() {
                return code;
            }

            public int getAnswer() {
                return answer;
            }

            public int getUpdate_num() {
                return update_num;
            }

            public String getPage_url() {
                return page_url;
            }
        }

        public static class PointListBean {
            private String name;
            /**
             * The three percentage fields are strings kept as given, not numbers.
             */
            private String right_percentage_info;
            private String right_percentage_group;
            private String more_right_percentage;
            private List<VideoBean> video;

            public String getName() {
                return name;
            }

            public String getRight_percentage_info() {
                return right_percentage_info;
            }

            public String getRight_percentage_group() {
                return right_percentage_group;
            }

            public String getMore_right_percentage() {
                return more_right_percentage;
            }

            public List<VideoBean> getVideo() {
                return video;
            }

            public static class VideoBean {
                private String id;
                private String course_id;
                private String title;
                private String image;
                private String class_name;
                private String price;
                /**
                 * allow_pay_type and onlyVipWatch read 0 if never filled, as in CourseBean.
                 */
                private int allow_pay_type;
                private int onlyVipWatch;

                public String getId() {
                    return id;
                }

                public String getCourse_id() {
                    return course_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getImage() {
                    return image;
                }

                public String getClass_name() {
                    return class_name;
                }

                public String getPrice() {
                    return price;
                }

                public int getAllow_pay_type() {
                    return allow_pay_type;
                }

                public int getOnlyVipWatch() {
                    return onlyVipWatch;
                }
            }
        }
    }
}
