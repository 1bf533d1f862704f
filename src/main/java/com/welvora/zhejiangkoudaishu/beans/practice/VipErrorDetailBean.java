/*
 * Response model for VIP error details. Each answer-card entry reuses the fields of
 * PracticeResultBean.DataBean.AnswerCardBean and adds a userId string.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

import com.bracks.futia.mylib.model.Result;

import java.util.List;

public class VipErrorDetailBean extends Result<VipErrorDetailBean.DataBean> {

    public static class DataBean {
        private List<AnswerCardBean> answer_card;

        public List<AnswerCardBean> getAnswer_card() {
            return answer_card;
        }

        /**
         * Inherits every field of the practice-result answer card, so code that handles those
         * cards can also take these entries.
         */
        public static class AnswerCardBean extends PracticeResultBean.DataBean.AnswerCardBean {
            private String userId;

            public String getUserId() {
                return userId;
            }
        }
    }
}
