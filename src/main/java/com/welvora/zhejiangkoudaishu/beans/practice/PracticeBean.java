/*
 * Holds one record of the kind that PracticeListBean's payload lists. It has ids for the paper,
 * group and user, display strings, page and share URLs, an is_master string and two int counters.
 * It has getters only, while PracticeH5Params carries several of the same fields in settable form.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

public class PracticeBean {

    private String id;
    private String paper_id;
    private String group_id;
    private String user_id;
    private String title;
    private String stage_name;
    private String create_time;
    /**
     * question_num and right_percentage are strings, not numbers, so any arithmetic needs parsing
     * first.
     */
    private String question_num;
    private String right_percentage;
    private String page_url;
    private String share_url;
    private String is_master;
    /**
     * submit_status and update_num are ints that read 0 if the key is absent.
     */
    private int submit_status;
    private int update_num;

    public String getId() {
        return id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getStage_name() {
        return stage_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public String getRight_percentage() {
        return right_percentage;
    }

    public String getPage_url() {
        return page_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getIs_master() {
        return is_master;
    }

    public int getSubmit_status() {
        return submit_status;
    }

    public int getUpdate_num() {
        return update_num;
    }
}
