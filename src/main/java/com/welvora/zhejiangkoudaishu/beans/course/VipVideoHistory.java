/*
 * Row type for table vip_video_history, mapping _id, vip_id and vip_lesson_id through the dbkit
 * annotations.
 */
package com.welvora.zhejiangkoudaishu.beans.course;

import com.dbkit.core.db.annotation.Column;
import com.dbkit.core.db.annotation.Id;
import com.dbkit.core.db.annotation.Table;

//vip视频播放历史
@Table(name = "vip_video_history")
public class VipVideoHistory {
    /**
     * _id has no setter and neither constructor sets it, so it reads 0 until something assigns it.
     */
    @Id(column = "_id")
    public  int _id;
    @Column(column = "vip_id")
    public String vipId;
    @Column(column = "vip_lesson_id")
    public String vipLessonId;

    /**
     * Declaring the two-argument constructor removes Java's implicit default, so this empty one
     * has to be written out.
     */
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

    /**
     * Quotes every value, the int too: _id 5, vipId a and vipLessonId b print as
     * VipVideoHistory{_id='5', vipId='a', vipLessonId='b'}.
     */
    @Override
    public String toString() {
        return "VipVideoHistory{" +
                "_id='" + _id + '\'' +
                ", vipId='" + vipId + '\'' +
                ", vipLessonId='" + vipLessonId + '\'' +
                '}';
    }
}
