/*
 * Response model for practice records: the Result payload is a DataBean wrapping a list of
 * RecordBean. Each record carries a paper id, title, subject, creation time and correctness
 * figures, exposed through getters only.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class SelfPracticeRecordBean extends Result<SelfPracticeRecordBean.DataBean> {

    public static class DataBean {
        private List<RecordBean> list;

        public List<RecordBean> getList() {
            return list;
        }

        public static class RecordBean {
            private String paperId;
            private String title;
            private String subjectName;
            private String createTime;
            /**
             * correctNum is a primitive int, so a record whose source omits it reads as 0 rather
             * than null.
             */
            private int correctNum;
            /**
             * correctRate is held as a String exactly as received; nothing here derives it from
             * correctNum.
             */
            private String correctRate;

            public String getPaperId() {
                return paperId;
            }

            public String getTitle() {
                return title;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCorrectNum() {
                return correctNum;
            }

            public String getCorrectRate() {
                return correctRate;
            }
        }
    }
}
