/*
 * Organisation fragment for teachers. It mirrors the course variant but searches by teacher and
 * keeps only the teacher list from each response.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import com.bracks.futia.mylib.utils.CollectionUtil;
import com.welvora.zhejiangkoudaishu.beans.home.OrgaHomeCourseBean;

/**
 * 机构的老师，可按老师名搜索，点击进入OrgaTeacherDetailUI
 */
public class OrgaTeacherFragment extends OrgaHomeFragment {

    public static OrgaTeacherFragment newInstance(String orgId) {
        OrgaTeacherFragment fragment = new OrgaTeacherFragment();
        fragment.setArguments(orgArgs(orgId));
        return fragment;
    }

    @Override
    protected String getSearchType() {
        return TYPE_TEACHER;
    }

    @Override
    protected void addResults(OrgaHomeCourseBean.DataBean data) {
        // Appends the teacher list when it is non-empty; courses in the same response are ignored.
        if (CollectionUtil.isNotEmpty(data.getTeacher())) {
            items.addAll(data.getTeacher());
        }
    }
}
