/*
 * Part of the stand-in backend (see StubServer): the "Me" tab. Family links between parents and students, classes,
 * class invitations and joining a class, textbook versions per subject, the user's invitation code and the city list.
 */
package com.welvora.zhejiangkoudaishu.server;

import static com.welvora.zhejiangkoudaishu.server.StubServer.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.server.StubServer.Call;
import com.welvora.zhejiangkoudaishu.server.StubServer.Failure;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

class MyHandlers {
    private static final String INVITE_PAGE = "https://m.app.example/h5/invite/#/?code=";

    private final StubServer server;

    MyHandlers(StubServer server) {
        this.server = server;
        server.route("app/v2/user/family", this::family);
        server.route("app/v2/user/family-bind", this::bindFamily);
        server.route("app/v2/user/cancel-bind", this::cancelBind);
        server.route("appNew/student/classManager/queryClassList", this::classList);
        server.route("appNew/student/classManager/getClassNewApplyCount", call -> ok(new JSONObject()
                .fluentPut("count", invitations(call.userNamed("userId")).size())));
        server.route("appNew/student/classManager/queryInviteList", this::invitationList);
        server.route("appNew/student/classManager/agreeInvite", this::agreeInvitation);
        server.route("appNew/student/classManager/deleteInvite", call -> {
            server.table("invitations").remove(invitation(call));
            return ok();
        });
        server.route("app/v2/site/search-classes", this::searchClasses);
        server.route("app/v2/user/join-classes", this::joinClass);
        server.route("appNew/student/getUserSubjectAndVersion", this::userVersions);
        server.route("appNew/student/getUserVersionByStageSubjectId", this::subjectVersions);
        server.route("appNew/student/saveUserSubjectAndVersion", this::saveVersions);
        server.route("user/qrcode", this::qrCode);
        server.route("app/v1/site/get-city-list", call -> ok(server.table("cities")));
    }

    // ---- family ----

    /** FamilyListBean: type "1" lists the user's children (the user as parent), otherwise the user's parents. */
    private JSONObject family(Call call) {
        int id = call.user().getIntValue("id");
        boolean asParent = "1".equals(call.get("type"));
        JSONArray list = new JSONArray();
        for (JSONObject link : server.rows("family", f -> f.getIntValue(asParent ? "parent_id" : "student_id") == id)) {
            JSONObject other = server.get("users", link.get(asParent ? "student_id" : "parent_id"));
            list.add(StubServer.pick(other, "id", "nickname", "telephone", "icon").fluentPut("type", asParent ? 0 : 1));
        }
        return ok(new JSONObject().fluentPut("list", list));
    }

    /** A parent binds a student by the student's phone and the SMS code sent to it; the user becomes a parent. */
    private JSONObject bindFamily(Call call) {
        JSONObject user = call.user();
        String phone = call.require("telephone", "请输入学生手机号");
        server.checkSms(phone, call.get("sms_code"));
        JSONObject student = server.find("users", "telephone", phone);
        if (student == null) {
            throw new Failure("该手机号未注册");
        }
        if (student.getIntValue("id") == user.getIntValue("id")) {
            throw new Failure("不能绑定自己");
        }
        if ("1".equals(student.getString("is_parent"))) {
            throw new Failure("该账号不是学生账号");
        }
        if (link(user, student.getString("id")) != null) {
            throw new Failure("已绑定该学生");
        }
        server.table("family").add(new JSONObject(true).fluentPut("parent_id", user.getIntValue("id"))
                .fluentPut("student_id", student.getIntValue("id")));
        user.put("is_parent", "1");
        return ok();
    }

    /** Unbinds one of the parent's students; with the last one the user is no longer a parent. */
    private JSONObject cancelBind(Call call) {
        JSONObject user = call.user();
        JSONObject link = link(user, call.require("id", "请选择学生"));
        if (link == null) {
            throw new Failure("未绑定该学生");
        }
        server.table("family").remove(link);
        if (children(user).isEmpty()) {
            user.put("is_parent", "0");
        }
        return ok();
    }

    private JSONObject link(JSONObject parent, String studentId) {
        return server.rows("family", f -> f.getIntValue("parent_id") == parent.getIntValue("id")
                && studentId.equals(f.getString("student_id"))).stream().findFirst().orElse(null);
    }

    private List<Integer> children(JSONObject parent) {
        List<Integer> ids = new ArrayList<>();
        for (JSONObject link : server.rows("family", f -> f.getIntValue("parent_id") == parent.getIntValue("id"))) {
            ids.add(link.getIntValue("student_id"));
        }
        return ids;
    }

    // ---- classes ----

    /** ClassListBean: the classes of the user and, for a parent, of the user's children, paged by page / num. */
    private JSONObject classList(Call call) {
        JSONObject user = call.userNamed("userId");
        Set<Integer> members = new TreeSet<>(children(user));
        members.add(user.getIntValue("id"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject member : server.rows("class_members", m -> members.contains(m.getIntValue("user_id")))) {
            JSONObject row = server.get("classes", member.get("class_id"));
            list.add(StubServer.pick(row, "code", "name", "school_name").fluentPut("user_id", member.getString("user_id"))
                    .fluentPut("nickname", member.getString("nickname")));
        }
        return ok(new JSONObject().fluentPut("list", StubServer.page(list, call.number("page", 1), call.number("num", 0))));
    }

    private List<JSONObject> invitations(JSONObject user) {
        return server.rows("invitations", i -> i.getIntValue("user_id") == user.getIntValue("id"));
    }

    /** The user's invitation that the request names by id, or the failure. */
    private JSONObject invitation(Call call) {
        String id = call.get("id");
        return invitations(call.userNamed("userId")).stream().filter(i -> id.equals(i.getString("id"))).findFirst()
                .orElseThrow(() -> new Failure("邀请不存在"));
    }

    /** InvitationBean: the user's open invitations, paged by pageNum / pageSize. */
    private JSONObject invitationList(Call call) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject invitation : invitations(call.userNamed("userId"))) {
            JSONObject row = server.get("classes", invitation.get("class_id"));
            list.add(new JSONObject(true).fluentPut("id", invitation.getIntValue("id"))
                    .fluentPut("orgName", row.getString("org_name")).fluentPut("orgUrl", row.getString("org_url"))
                    .fluentPut("className", row.getString("name")).fluentPut("createTime", invitation.getString("createTime"))
                    .fluentPut("isAgree", 0));
        }
        return ok(new JSONObject().fluentPut("list",
                StubServer.page(list, call.number("pageNum", 1), call.number("pageSize", 0))));
    }

    /** Accepting an invitation joins its class; the invitation is then done. */
    private JSONObject agreeInvitation(Call call) {
        JSONObject invitation = invitation(call);
        if (!"1".equals(call.get("isAgree"))) {
            throw new Failure("参数错误");
        }
        JSONObject user = call.userNamed("userId");
        server.table("invitations").remove(invitation);
        if (member(invitation.getIntValue("class_id"), user) == null) {
            addMember(invitation.getIntValue("class_id"), user, user.getString("nickname"));
        }
        return ok();
    }

    /** ClassListBean: the class whose code is the content, with its teacher as nickname. */
    private JSONObject searchClasses(Call call) {
        String code = call.require("content", "请输入班级码");
        JSONArray list = new JSONArray();
        for (JSONObject row : server.rows("classes", c -> code.equals(c.getString("code")))) {
            list.add(StubServer.pick(row, "code", "name", "school_name").fluentPut("nickname", row.getString("teacher")));
        }
        return ok(new JSONObject().fluentPut("list", list));
    }

    /** Joins the class of the code (group_id) under the name given (content). */
    private JSONObject joinClass(Call call) {
        JSONObject user = call.user();
        JSONObject row = server.find("classes", "code", call.require("group_id", "请输入班级码"));
        String name = call.require("content", "请输入姓名");
        if (row == null) {
            throw new Failure("班级不存在");
        }
        if (member(row.getIntValue("id"), user) != null) {
            throw new Failure("您已加入该班级");
        }
        addMember(row.getIntValue("id"), user, name);
        return ok();
    }

    private JSONObject member(int classId, JSONObject user) {
        return server.rows("class_members", m -> m.getIntValue("class_id") == classId
                && m.getIntValue("user_id") == user.getIntValue("id")).stream().findFirst().orElse(null);
    }

    private void addMember(int classId, JSONObject user, String nickname) {
        server.table("class_members").add(new JSONObject(true).fluentPut("class_id", classId)
                .fluentPut("user_id", user.getIntValue("id")).fluentPut("nickname", nickname)
                .fluentPut("role", user.getString("is_parent")));
    }

    // ---- textbook versions ----

    /** VersionBean: each subject of the user's school stage with the version the user chose ("" for none). */
    private JSONObject userVersions(Call call) {
        JSONObject user = call.userNamed("userId");
        JSONObject grade = server.find("grades", "id", user.getString("grade"));
        String stage = grade == null ? "" : grade.getString("stage");
        JSONArray list = new JSONArray();
        for (JSONObject subject : server.rows("subject_versions", s -> stage.equals(s.getString("stage")))) {
            JSONObject chosen = chosenVersion(user, subject.getIntValue("stageSubjectId"));
            list.add(StubServer.pick(subject, "stageSubjectId", "subjectName")
                    .fluentPut("versionName", chosen == null ? "" : chosen.getString("versionName")));
        }
        return ok(list);
    }

    /** VersionBean: the versions a subject can be taught from. */
    private JSONObject subjectVersions(Call call) {
        call.userNamed("userId");
        JSONObject subject = subject(call.get("stageSubjectId"));
        JSONArray list = new JSONArray();
        for (Object version : subject.getJSONArray("versions")) {
            list.add(StubServer.pick(subject, "stageSubjectId", "subjectName").fluentPut("versionName", version));
        }
        return ok(list);
    }

    /** Stores the versions chosen in subVerJson (the list getUserSubjectAndVersion gave, edited). */
    private JSONObject saveVersions(Call call) {
        JSONObject user = call.userNamed("userId");
        JSONArray chosen = JSON.parseArray(call.require("subVerJson", "请选择教材版本"));
        for (int i = 0; i < chosen.size(); i++) {
            JSONObject entry = chosen.getJSONObject(i);
            String version = entry.getString("versionName");
            if (version == null || version.isEmpty()) {
                continue;
            }
            if (!subject(entry.getString("stageSubjectId")).getJSONArray("versions").contains(version)) {
                throw new Failure("教材版本不存在");
            }
            JSONObject row = chosenVersion(user, entry.getIntValue("stageSubjectId"));
            if (row == null) {
                row = new JSONObject(true).fluentPut("user_id", user.getIntValue("id"))
                        .fluentPut("stageSubjectId", entry.getIntValue("stageSubjectId"));
                server.table("user_versions").add(row);
            }
            row.put("versionName", version);
        }
        return ok("保存成功");
    }

    private JSONObject subject(String stageSubjectId) {
        JSONObject subject = server.find("subject_versions", "stageSubjectId", stageSubjectId);
        if (subject == null) {
            throw new Failure("科目不存在");
        }
        return subject;
    }

    private JSONObject chosenVersion(JSONObject user, int stageSubjectId) {
        return server.rows("user_versions", v -> v.getIntValue("user_id") == user.getIntValue("id")
                && v.getIntValue("stageSubjectId") == stageSubjectId).stream().findFirst().orElse(null);
    }

    // ---- invitation code ----

    /** QrBean: the user's invitation code (made from the user's id) and the invitation page with it. */
    private JSONObject qrCode(Call call) {
        String code = Integer.toString(call.user().getIntValue("id") * 7919 + 100000, 36).toUpperCase();
        return ok(new JSONObject(true).fluentPut("code", code).fluentPut("invite_url", INVITE_PAGE + code));
    }
}
