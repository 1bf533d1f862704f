/*
 * Organisation fragment for courses. It reuses OrgaHomeFragment's search and list handling and
 * supplies only the search type and which part of the response to add.
 */
package com.welvora.zhejiangkoudaishu.ui.fragment;

import com.bracks.futia.mylib.utils.CollectionUtil;
import com.welvora.zhejiangkoudaishu.beans.home.OrgaHomeCourseBean;

/**
 * 机构的课程，可按课程名搜索
 */
public class OrgaCourseFragment extends OrgaHomeFragment {

    public static OrgaCourseFragment newInstance(String orgId) {
        OrgaCourseFragment fragment = new OrgaCourseFragment();
        // orgArgs packs the organisation id into the arguments, so it survives fragment
        // re-creation.
        fragment.setArguments(orgArgs(orgId));
        return fragment;
    }

    @Override
    protected String getSearchType() {
        return TYPE_COURSE;
    }

    @Override
    protected void addResults(OrgaHomeCourseBean.DataBean data) {
        // Appends the course list when it is non-empty; the teacher part of the same response is
        // ignored here.
        if (CollectionUtil.isNotEmpty(data.getCourse())) {
            items.addAll(data.getCourse());
        }
    }
}
