/*
 * Holds a single configuration payload for Result: plain String settings, several key/name option
 * lists, a grade list and one version record. The outer DataBean has only getters. Every nested
 * option class also has setters, so their entries can be edited after loading. Each list getter
 * returns the stored list itself, so a change made through it changes the bean.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class ConfigBean extends Result<ConfigBean.DataBean> {

    /**
     * Holds all fields as private with no setters, so after loading the top-level settings can be
     * read but not replaced through this class.
     */
    public static class DataBean {
        /**
         * Like most settings below, this is stored as an unparsed String. Any numeric or URL
         * meaning has to be worked out by the caller.
         */
        private String sts_bucket;
        private String reward;
        private List<SearchBean> search;
        private List<CoursePriceBean> course_price;
        private List<GradeBean> grade;
        private List<CourseSortBean> course_sort;
        private List<CourseTypeBean> course_type;
        private AppVersionBean app_version;
        private String about;
        private String about_coupon_url;
        private String agreement;
        private String sq_activity;
        private String sq_activity_study;
        private String sq_activity_video_image;
        private String h5_vip_course;
        private String app_home_img;
        /**
         * The name suggests an on/off switch, but the value is a String, so callers must compare
         * it as text rather than as a boolean or int.
         */
        private String learning_analysis_open;
        private String learning_analysis_url;
        private String student_help_url;
        private String vip_pay_url;

        public String getSts_bucket() {
            return sts_bucket;
        }

        public String getReward() {
            return reward;
        }

        /**
         * Returns the stored list reference or null. It does not copy the list and does not
         * replace null with an empty list.
         */
        public List<SearchBean> getSearch() {
            return search;
        }

        public List<CoursePriceBean> getCourse_price() {
            return course_price;
        }

        /**
         * Resolves to the nested ConfigBean.DataBean.GradeBean, not to the top-level GradeBean in
         * this package, because a member class shadows a same-named class in its package.
         */
        public List<GradeBean> getGrade() {
            return grade;
        }

        public List<CourseSortBean> getCourse_sort() {
            return course_sort;
        }

        public List<CourseTypeBean> getCourse_type() {
            return course_type;
        }

        /**
         * Returns null unless the version record was filled, so callers check for null before
         * reading version, url or content.
         */
        public AppVersionBean getApp_version() {
            return app_version;
        }

        public String getAbout() {
            return about;
        }

        public String getAbout_coupon_url() {
            return about_coupon_url;
        }

        public String getAgreement() {
            return agreement;
        }

        public String getSq_activity() {
            return sq_activity;
        }

        public String getSq_activity_study() {
            return sq_activity_study;
        }

        public String getSq_activity_video_image() {
            return sq_activity_video_image;
        }

        public String getH5_vip_course() {
            return h5_vip_course;
        }

        public String getApp_home_img() {
            return app_home_img;
        }

        public String getLearning_analysis_open() {
            return learning_analysis_open;
        }

        public String getLearning_analysis_url() {
            return learning_analysis_url;
        }

        public String getStudent_help_url() {
            return student_help_url;
        }

        public String getVip_pay_url() {
            return vip_pay_url;
        }

        /**
         * SearchBean, CoursePriceBean, CourseSortBean and CourseTypeBean share the same key/name
         * shape. They are still distinct types, so a list of one cannot be assigned to a field of
         * another.
         */
        public static class SearchBean {
            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CoursePriceBean {
            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Holds id and name as Strings, with setters. This nested type has a different shape from
         * the top-level GradeBean, which groups ListBean entries under a name.
         */
        public static class GradeBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CourseSortBean {
            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CourseTypeBean {
            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Holds the version as text. Nothing here parses or compares versions, so any ordering
         * check has to be done by the caller.
         */
        public static class AppVersionBean {
            private String version;
            private String url;
            private String content;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
