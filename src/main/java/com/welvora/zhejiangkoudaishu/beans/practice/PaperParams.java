/*
 * Public parameter fields: two strings, five ints including page, and two long times.
 */
package com.welvora.zhejiangkoudaishu.beans.practice;

public class PaperParams {
    public String id, limit;
    public int type, result_type, submit;
    public int is_master;
    public long start_time, end_time;
    public int page;
}
