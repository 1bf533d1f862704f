/*
 * Carries one page name, which may be any string. The four public constants are page names defined
 * next to it for callers to pass and to compare against.
 */
package com.welvora.zhejiangkoudaishu.event;

public class PageKey {
    public static final String ANSWER_PAGE = "AnswerUI";
    public static final String PRAXIS_RESULT_PAGE = "PraxisResultUI";
    public static final String HOLIDAY_H5_PAGE = "HolidayH5UI";
    public static final String HOLIDAY_BAG_VIDEO_PAGE = "HolidayBagVideoUI";
    private String pageName;

    public PageKey(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
