/*
 * Part of the stand-in backend (see StubServer): courses and their videos, with what the session's user has bought,
 * enrolled in and kept as a favourite.
 */
package com.welvora.zhejiangkoudaishu.server;

import static com.welvora.zhejiangkoudaishu.server.StubServer.ok;

import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.server.StubServer.Call;

class CourseHandlers {
    private final StubServer server;

    CourseHandlers(StubServer server) {
        this.server = server;
        server.route("app/v2/course/video-info", this::videoInfo);
    }

    private JSONObject videoInfo(Call call) {
        JSONObject video = server.get("videos", call.get("id"));
        JSONObject user = call.userOrNull();
        JSONObject info = StubServer.pick(video, "title", "image", "filesrc", "author", "price", "allow_pay_type",
                "class_name", "teacher_id", "teacher_name", "goods", "comment_count");
        info.put("expire", user != null && unlocked(user, video) ? "1" : "0");
        info.put("favorite_staus", user != null && server.rows("favorites", f -> f.getIntValue("user_id") == user.getIntValue("id")
                && video.getString("id").equals(f.getString("resource_id"))).size() > 0 ? "1" : "0");
        return ok(info);
    }

    /** Bought or enrolled: a purchase of the video itself, or of its whole course. */
    boolean unlocked(JSONObject user, JSONObject video) {
        return !server.rows("purchases", p -> p.getIntValue("user_id") == user.getIntValue("id")
                && (video.getString("id").equals(p.getString("video_id"))
                || p.getString("video_id") == null && video.getString("course_id").equals(p.getString("course_id")))).isEmpty();
    }
}
