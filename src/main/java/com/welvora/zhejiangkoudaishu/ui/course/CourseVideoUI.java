/*
 * Adds a launcher to VideoUI: start builds an Intent carrying the video id and course id under
 * VideoUI's extra keys and starts this screen.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Context;
import android.content.Intent;

/**
 * 课程中的视频：从课程目录、课程介绍页、练习结果的知识点视频进入，未购买的视频只显示封面
 */
public class CourseVideoUI extends VideoUI {

    public static void start(Context context, String videoId, String courseId) {
        Intent intent = new Intent(context, CourseVideoUI.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        context.startActivity(intent);
    }
}
