/*
 * Sets Result's payload to a list of named groups, each holding a list of ListBean entries. Of all
 * the fields, only select can change after loading.
 */
package com.welvora.zhejiangkoudaishu.beans.home;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class GradeBean extends Result<List<GradeBean.DataBean>> {

    /**
     * Differs from ConfigBean.DataBean.GradeBean, which is a flat id/name pair. The two types are
     * not interchangeable.
     */
    public static class DataBean {
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private int stage;
            /**
             * Is the only field with a setter and starts as false. Code can toggle it on each
             * entry without affecting the fetched id, name or stage.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns 0 when stage was never set.
             */
            public int getStage() {
                return stage;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
