/*
 * Part of the stand-in backend (see StubServer): the user's messages and their read marks, the radio programmes and
 * their play counts, the course a scanned QR code names and the study card that gives it to the user, and the
 * holiday gift video.
 */
package com.welvora.zhejiangkoudaishu.server;

import static com.welvora.zhejiangkoudaishu.server.StubServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.server.StubServer.Call;
import com.welvora.zhejiangkoudaishu.server.StubServer.Failure;

import java.util.List;

class MessageHandlers {
    private final StubServer server;

    MessageHandlers(StubServer server) {
        this.server = server;
        server.route("message/msg-number", this::unreadCount);
        server.route("message/list", this::messages);
        server.route("message/detail", this::readMessage);
        server.route("appNew/student/radio/getRadioList", this::radios);
        server.route("appNew/student/radio/addPlayNum", this::addPlayNum);
        server.route("appNew/common/getCourseInfo", this::scanCourseInfo);
        server.route("appNew/common/scanSAQRCodeForBuyCourse", this::bindStudyCard);
        server.route("activity/sq/activity-question-video", this::giftVideo);
    }

    /** The unread messages of the session's user, and the replies to the user's comments. */
    private JSONObject unreadCount(Call call) {
        int userId = call.user().getIntValue("id");
        int unread = server.rows("messages", m -> m.getIntValue("user_id") == userId && m.getIntValue("is_read") == 0).size();
        int replies = server.rows("comments", c -> c.getIntValue("user_id") == userId
                && c.getString("reply") != null && !c.getString("reply").isEmpty()).size();
        JSONObject counts = new JSONObject().fluentPut("msg_count", String.valueOf(unread)).fluentPut("com_count", String.valueOf(replies));
        return ok(new JSONObject().fluentPut("data", counts));
    }

    /** The user's messages of the type asked for, newest first, one page. */
    private JSONObject messages(Call call) {
        int userId = call.user().getIntValue("id");
        List<JSONObject> list = server.rows("messages", m -> m.getIntValue("user_id") == userId
                && (call.get("type").isEmpty() || call.get("type").equals(m.getString("type"))));
        list.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        JSONArray page = new JSONArray();
        for (JSONObject message : StubServer.page(list, call.number("page", 1), call.number("limit", 0))) {
            page.add(StubServer.pick(message, "id", "title", "content", "create_time", "active_url", "class", "is_read"));
        }
        return ok(new JSONObject().fluentPut("data", page));
    }

    /** One of the user's messages, which is now read. */
    private JSONObject readMessage(Call call) {
        JSONObject message = server.get("messages", call.get("id"));
        if (message.getIntValue("user_id") != call.user().getIntValue("id")) {
            throw new Failure("记录不存在");
        }
        message.put("is_read", 1);
        return ok(StubServer.pick(message, "id", "title", "content", "create_time", "active_url"));
    }

    /** The radio programmes, for VIP members. */
    private JSONObject radios(Call call) {
        if (call.userNamed("userId").getIntValue("is_vip") != 1) {
            throw new Failure("请先开通至尊会员");
        }
        JSONArray list = new JSONArray();
        for (Object row : server.table("radios")) {
            list.add(StubServer.pick((JSONObject) row, "radioId", "name", "imageUrl", "imageBigUrl", "presenterName",
                    "presenterImageUrl", "programUrl", "programTime"));
        }
        return ok(list);
    }

    private JSONObject addPlayNum(Call call) {
        call.userNamed("userId");
        JSONObject radio = server.find("radios", "radioId", call.get("programId"));
        if (radio == null) {
            throw new Failure("节目不存在");
        }
        radio.put("play_num", radio.getIntValue("play_num") + 1);
        return ok();
    }

    /** The course a scanned code names, with its intro. */
    private JSONObject scanCourseInfo(Call call) {
        JSONObject course = server.get("courses", call.require("courseId", "无法识别该二维码"));
        JSONObject intro = server.find("course_intros", "course_id", course.getString("id"));
        return ok(StubServer.pick(course, "name", "image")
                .fluentPut("intro", intro == null ? "" : intro.getString("intro")));
    }

    /** A study card ("sa" its promoter, "c" the course) gives the course to the user "b". */
    private JSONObject bindStudyCard(Call call) {
        JSONObject user = call.userNamed("b");
        JSONObject course = server.get("courses", call.require("c", "无法识别该二维码"));
        call.require("sa", "无法识别该二维码");
        if (CourseHandlers.joined(server, user, course.getString("id"))) {
            throw new Failure("您已拥有该课程");
        }
        server.table("purchases").add(new JSONObject().fluentPut("user_id", user.getIntValue("id"))
                .fluentPut("course_id", course.getString("id")));
        return ok();
    }

    /** The gift video of a holiday course, and whether the session's user has answered its questions. */
    private JSONObject giftVideo(Call call) {
        int userId = call.user().getIntValue("id");
        JSONObject gift = server.find("gift_videos", "course_id", call.require("course_id", "课程不存在"));
        if (gift == null) {
            throw new Failure("课程不存在");
        }
        boolean answered = !server.rows("gift_answers", a -> a.getIntValue("user_id") == userId
                && gift.getString("course_id").equals(a.getString("course_id"))).isEmpty();
        return ok(StubServer.pick(gift, "title", "question_url", "video").fluentPut("is_work", answered ? 1 : 0));
    }
}
