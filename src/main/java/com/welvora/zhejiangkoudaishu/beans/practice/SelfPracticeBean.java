/*
 * Binds the generic Result type to DataBean, which carries three strings and a list of
 * CourseSubPointBean roots. Each CourseSubPointBean can hold its own sub_point list of the same
 * type, so the data forms a tree of any depth that callers walk by recursing into getSub_point.
 * The isExpanded flag sits beside the data fields and changes only through setExpanded.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class SelfPracticeBean extends Result<SelfPracticeBean.DataBean>{

    public static class DataBean {

        private String isEn;
        private String stageClassId;
        private String stageClassName;
        private List<CourseSubPointBean> list;

        /**
         * Returns the list field itself, not a copy, so changes made through the returned list
         * affect this bean.
         */
        public List<CourseSubPointBean> getBookAndChaoterVoList() {
            return list;
        }

        public void setBookAndChaoterVoList(List<CourseSubPointBean> list) {
            this.list = list;
        }


        public String getIsEn() {
            return isEn;
        }

        public void setIsEn(String isEn) {
            this.isEn = isEn;
        }

        public String getStageClassId() {
            return stageClassId;
        }

        public void setStageClassId(String stageClassId) {
            this.stageClassId = stageClassId;
        }

        public String getStageClassName() {
            return stageClassName;
        }

        public void setStageClassName(String stageClassName) {
            this.stageClassName = stageClassName;
        }

    }

    /**
     * Node of a recursive tree; sub_point may be null, as after the one-argument constructor, so
     * check it before iterating.
     */
    public static class CourseSubPointBean {

        private int point_id;
        private List<CourseSubPointBean> sub_point;
        private String point_name;
        /**
         * is_parent is held as a string, so compare it as text rather than as a boolean.
         */
        private String is_parent;
        private String url;
        private int parent_id;
        /**
         * Neither constructor sets this, so every new node starts with false until setExpanded is
         * called.
         */
        private boolean isExpanded;

        /**
         * Builds a node with only a name; point_id and parent_id stay 0, sub_point and url stay
         * null.
         */
        public CourseSubPointBean(String point_name) {
            this.point_name = point_name;
        }

        /**
         * Builds a named node over the given children; the list is stored as passed, so later
         * edits to it show up in this node.
         */
        public CourseSubPointBean(List<CourseSubPointBean> sub_point, String point_name) {
            this.sub_point = sub_point;
            this.point_name = point_name;
        }


        public int getPoint_id() {
            return point_id;
        }

        public void setPoint_id(int point_id) {
            this.point_id = point_id;
        }

        public List<CourseSubPointBean> getSub_point() {
            return sub_point;
        }

        public void setSub_point(List<CourseSubPointBean> sub_point) {
            this.sub_point = sub_point;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public String getPoint_name() {
            return point_name;
        }

        public void setPoint_name(String point_name) {
            this.point_name = point_name;
        }

        public String getIs_parent() {
            return is_parent;
        }

        public void setIs_parent(String is_parent) {
            this.is_parent = is_parent;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        public boolean isExpanded() {
            return isExpanded;
        }

        public void setExpanded(boolean isExpanded) {
            this.isExpanded = isExpanded;
        }
    }
}
