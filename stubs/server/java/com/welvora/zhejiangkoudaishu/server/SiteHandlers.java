/*
 * Part of the stand-in backend (see StubServer): the start image, the config, the home feed's banners, grades,
 * function icons, subject icons and recommended courses.
 */
package com.welvora.zhejiangkoudaishu.server;

import static com.welvora.zhejiangkoudaishu.server.StubServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SiteHandlers {
    private final StubServer server;

    SiteHandlers(StubServer server) {
        this.server = server;
        server.route("app/v1/site/app-start-img", call -> ok(server.record("start_image")));
        server.route("app/v1/site/config", call -> ok(server.record("config")));
        server.route("app/v1/site/banner", call -> ok(server.table("banners")));
        server.route("appNew/student/index/getFuncIcon", call -> ok(server.table("func_icons")));
        server.route("appNew/student/index/getStageClassIcon",
                call -> ok(server.rows("stage_icons", icon -> icon.getString("type").equals(call.get("type")))));
        server.route("appNew/student/index/getGrade", call -> grades());
        server.route("app/v2/course/recommend", this::recommend);
    }

    /** The grades grouped by school stage, in the table's order. */
    private JSONObject grades() {
        Map<String, JSONArray> stages = new LinkedHashMap<>();
        for (Object row : server.table("grades")) {
            JSONObject grade = (JSONObject) row;
            stages.computeIfAbsent(grade.getString("stage_name"), k -> new JSONArray())
                    .add(StubServer.pick(grade, "id", "name", "stage"));
        }
        JSONArray data = new JSONArray();
        stages.forEach((name, list) -> data.add(new JSONObject(true).fluentPut("name", name).fluentPut("list", list)));
        return ok(data);
    }

    /**
     * The courses and single videos recommended under the section asked for ("class"), for the logged-in user's grade
     * (all grades for a visitor), at most "limit" of them.
     */
    private JSONObject recommend(StubServer.Call call) {
        JSONObject user = call.userOrNull();
        String grade = user == null ? null : user.getString("grade");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject course : server.rows("courses", c -> recommended(c, call.get("class"), grade))) {
            list.add(StubServer.pick(course, "id", "name", "image", "course_class", "teacher_name", "price",
                    "allow_pay_type", "onlyVipWatch", "show_vip_image", "is_alone_video"));
        }
        for (JSONObject video : server.rows("videos", v -> v.getIntValue("alone") == 1 && recommended(v, call.get("class"), grade))) {
            JSONObject item = StubServer.pick(video, "id", "image", "course_class", "teacher_name", "price",
                    "allow_pay_type", "onlyVipWatch", "show_vip_image");
            list.add(item.fluentPut("name", video.getString("title")).fluentPut("is_alone_video", 1));
        }
        return ok(new JSONObject().fluentPut("list", StubServer.page(list, 1, call.number("limit", 0))));
    }

    private static boolean recommended(JSONObject row, String section, String grade) {
        JSONArray sections = row.getJSONArray("recommend");
        return sections != null && sections.contains(section) && (grade == null || grade.equals(row.getString("grade")));
    }
}
