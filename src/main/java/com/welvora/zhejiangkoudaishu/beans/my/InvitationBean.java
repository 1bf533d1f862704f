/*
 * Response whose payload DataBean lists ListBean entries with an int id, orgName, orgUrl,
 * className and createTime strings, and an int isAgree. isAgree is the only field with a setter,
 * so a caller can update that one value in an entry in place after the response arrives.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class InvitationBean extends Result<InvitationBean.DataBean> {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String orgName;
            private String orgUrl;
            private String className;
            private String createTime;
            /**
             * isAgree reads 0 until it is filled or changed through setIsAgree.
             */
            private int isAgree;

            public int getId() {
                return id;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getOrgUrl() {
                return orgUrl;
            }

            public String getClassName() {
                return className;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIsAgree() {
                return isAgree;
            }

            public void setIsAgree(int isAgree) {
                this.isAgree = isAgree;
            }
        }
    }
}
