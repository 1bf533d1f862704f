/*
 * Response whose payload is a list of DataBean entries, each with an int stageSubjectId and two
 * strings, subjectName and versionName.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class VersionBean extends Result<List<VersionBean.DataBean>> {

    public static class DataBean {
        private int stageSubjectId;
        private String subjectName;
        private String versionName;

        public int getStageSubjectId() {
            return stageSubjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getVersionName() {
            return versionName;
        }

        /**
         * versionName is the only mutable field, so a caller can relabel an entry in place without
         * rebuilding the list.
         */
        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
