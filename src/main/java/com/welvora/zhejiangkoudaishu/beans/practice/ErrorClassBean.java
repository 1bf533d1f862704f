/*
 * Outer class with no members of its own that wraps DataBean, a title plus a select flag. Both
 * fields are mutable, and the flag starts false.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

public class ErrorClassBean {

    public static class DataBean {
        private String title;
        private boolean select;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
