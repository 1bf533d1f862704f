package com.welvora.zhejiangkoudaishu.beans.course;

import com.d.a.b.a.b_2;
import com.d.a.b.a.e_2;
import com.d.a.b.a.h;

//vip视频播放历史
@h(a = "vip_video_history")
public class VipVideoHistory {
    @e_2(a = "_id")
    public  int _id;
    @b_2(a = "vip_id")
    public String vipId;
    @b_2(a = "vip_lesson_id")
    public String vipLessonId;

    public VipVideoHistory(){

    }
    public VipVideoHistory(String vipId, String vipLessonId) {
        this.vipId = vipId;
        this.vipLessonId = vipLessonId;
    }

    public String getVipId() {
        return vipId;
    }

    public String getVipLessonId() {
        return vipLessonId;
    }

    @Override
    public String toString() {
        return "VipVideoHistory{" +
                "_id='" + _id + '\'' +
                ", vipId='" + vipId + '\'' +
                ", vipLessonId='" + vipLessonId + '\'' +
                '}';
    }
}
