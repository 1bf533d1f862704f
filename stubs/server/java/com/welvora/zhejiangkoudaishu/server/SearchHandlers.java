/*
 * Part of the stand-in backend (see StubServer): finding courses. Course and organisation search with hot words, sort
 * fields, filters and the stage -> subject -> textbook -> grade book cascade, the course directory of a subject,
 * organisations with their courses and teachers, the user's teachers, teacher pages with micro classes, teaching videos
 * and courses, the recommended teachers, and the Class tab's course lists.
 */
package com.welvora.zhejiangkoudaishu.server;

import static com.welvora.zhejiangkoudaishu.server.StubServer.ok;
import static com.welvora.zhejiangkoudaishu.server.StubServer.page;
import static com.welvora.zhejiangkoudaishu.server.StubServer.pick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.server.StubServer.Call;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class SearchHandlers {
    /** The course search pages by this many rows (the request names only the page). */
    private static final int SEARCH_PAGE_SIZE = 10;

    private final StubServer server;

    SearchHandlers(StubServer server) {
        this.server = server;
        server.route("appNew/common/search/courseSearch", this::courseSearch);
        server.route("appNew/common/search/getHotSearchWords", call -> ok(new JSONObject().fluentPut("list",
                server.rows("hot_words", w -> true).stream().sorted(Comparator.comparingInt((JSONObject w) -> -w.getIntValue("count")))
                        .limit(8).map(w -> w.getString("word")).collect(Collectors.toList()))));
        server.route("appNew/common/search/getSortFiled", call -> ok(pick(server.record("search_options"), "courseSort")));
        server.route("appNew/common/search/getCourseScreen",
                call -> ok(pick(server.record("search_options"), "courseType", "coursePrice")));
        server.route("appNew/common/search/getXdSearch", call -> ok(distinct(c -> true, this::stage)));
        server.route("appNew/common/search/getXkSearch",
                call -> ok(distinct(c -> call.get("xd").equals(stage(c)), c -> c.getString("course_class"))));
        server.route("appNew/common/search/getJcSearch", call -> ok(distinct(c -> call.get("xd").equals(stage(c))
                && call.get("xk").equals(c.getString("course_class")), c -> c.getString("jc"))));
        server.route("appNew/common/search/getNjSearch", call -> ok(distinct(c -> call.get("xd").equals(stage(c))
                && call.get("xk").equals(c.getString("course_class")) && call.get("jc").equals(c.getString("jc")), c -> c.getString("nj"))));
        server.route("appNew/student/index/getCourseDirectory", this::courseDirectory);
        server.route("appNew/common/getOrgSearch", this::organizationSearch);
        server.route("appNew/student/index/myTeacher", this::myTeachers);

        server.route("app/v3/organization/info", call -> ok(new JSONObject().fluentPut("info", organization(server.get("organizations", call.get("id"))))));
        server.route("app/v3/organization/search", this::searchInOrganization);
        server.route("app/v3/organization/teacher-info", call -> {
            JSONObject teacher = server.get("teachers", call.get("teacher_id"));
            List<JSONObject> courses = coursesOf(c -> teacher.getString("id").equals(c.getString("teacher_id")), SearchHandlers::courseBean);
            return ok(new JSONObject().fluentPut("info", teacherBean(teacher))
                    .fluentPut("course", page(courses, call.number("page", 1), call.number("limit", 0))));
        });

        server.route("app/v3/student/teacher-list", this::classTeachers);
        server.route("app/v3/student/teacher-info", call -> {
            JSONObject teacher = server.get("teachers", call.get("teacher_id"));
            return ok(new JSONObject().fluentPut("info", courseTeacherBean(teacher))
                    .fluentPut("anylysis_url", "https://m.app.example/h5/teacher-video/#/" + teacher.getString("id")));
        });
        server.route("app/v3/student/micro-class", call -> ok(new JSONObject().fluentPut("list", page(
                server.rows("micro_classes", m -> call.get("teacher_id").equals(m.getString("teacher_id"))).stream()
                        .map(SearchHandlers::microClassBean).collect(Collectors.toList()),
                call.number("page", 1), call.number("limit", 0)))));
        server.route("app/v3/student/micro-class-info",
                call -> ok(new JSONObject().fluentPut("info", microClassBean(server.get("micro_classes", call.get("id"))))));
        server.route("app/v3/student/teaching-video", call -> ok(new JSONObject().fluentPut("list", page(
                server.rows("videos", v -> v.getIntValue("alone") == 1 && call.get("teacher_id").equals(v.getString("teacher_id"))).stream()
                        .map(v -> pick(v, "id", "title", "image", "price", "allow_pay_type").fluentPut("class_name", v.getString("course_class")))
                        .collect(Collectors.toList()),
                call.number("page", 1), call.number("limit", 0)))));
        server.route("app/v2/course/course-list", this::courseList);
        server.route("app/v4/student/course-list", this::coursesByType);

        server.route("app/v4/site/recommend-teacher", this::recommendedTeachers);
        server.route("app/v4/site/recommend-teacher-info", call -> {
            JSONObject info = "1".equals(call.get("is_org"))
                    ? organization(server.get("organizations", call.get("id")))
                    : teacherBean(server.get("teachers", call.get("id")));
            return ok(new JSONObject().fluentPut("info", new JSONObject(true).fluentPut("name", info.getString("name"))
                    .fluentPut("image", info.getString("avatar_path")).fluentPut("class_name", info.getString("class_name"))
                    .fluentPut("desc", info.getString("desc"))));
        });
        server.route("app/v4/site/recommend-list", this::recommendList);
    }

    /**
     * Courses by keyword ("name", also counted as a hot word), stage, subject, textbook, grade book ("nj", a grade
     * name matches its books), chapter, type and price range ("min-max", either end may be empty), sorted and paged.
     */
    private JSONObject courseSearch(Call call) {
        String name = call.get("name").trim();
        if (!name.isEmpty()) {
            JSONObject word = server.find("hot_words", "word", name);
            if (word == null) {
                server.table("hot_words").add(new JSONObject(true).fluentPut("word", name).fluentPut("count", 1));
            } else {
                word.put("count", word.getIntValue("count") + 1);
            }
        }
        List<JSONObject> found = server.rows("courses", c -> text(c, "name").contains(name)
                && matches(call.get("xd"), stage(c)) && matches(call.get("xk"), c.getString("course_class"))
                && matches(call.get("jc"), c.getString("jc")) && matches(call.get("chapterName"), c.getString("chapter"))
                && matches(call.get("type"), c.getString("type")) && text(c, "nj").contains(call.get("nj"))
                && inRange(call.get("price"), c.getDoubleValue("price")));
        switch (call.get("sort")) {
            case "new":
                found.sort(Comparator.comparingInt((JSONObject c) -> -c.getIntValue("id")));
                break;
            case "price_asc":
                found.sort(Comparator.comparingDouble((JSONObject c) -> c.getDoubleValue("price")));
                break;
            case "price_desc":
                found.sort(Comparator.comparingDouble((JSONObject c) -> -c.getDoubleValue("price")));
                break;
            default:
                break;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject course : page(found, call.number("pageNum", 1), SEARCH_PAGE_SIZE)) {
            list.add(pick(course, "id", "name", "image", "course_class", "teacher_name", "price", "allow_pay_type",
                    "onlyVipWatch", "is_vip_course", "show_vip_image"));
        }
        return ok(new JSONObject().fluentPut("list", list));
    }

    /** The books of a subject icon ("stageClassId") in the stage ("type": 1 junior, 2 senior high), with their chapters. */
    private JSONObject courseDirectory(Call call) {
        JSONObject icon = server.get("stage_icons", call.get("stageClassId"));
        String stage = call.number("type", 0) == 2 ? "高中" : "初中";
        Map<String, Set<String>> books = new LinkedHashMap<>();
        for (JSONObject course : server.rows("courses", c -> stage.equals(stage(c)) && icon.getString("name").equals(c.getString("course_class")))) {
            books.computeIfAbsent(course.getString("nj"), k -> new LinkedHashSet<>()).add(course.getString("chapter"));
        }
        JSONArray data = new JSONArray();
        books.forEach((book, chapters) -> data.add(new JSONObject(true).fluentPut("bookName", book).fluentPut("list",
                chapters.stream().map(ch -> new JSONObject(true).fluentPut("nj", book).fluentPut("chapterName", ch)).collect(Collectors.toList()))));
        return ok(data);
    }

    private JSONObject organizationSearch(Call call) {
        List<JSONObject> list = server.rows("organizations", o -> o.getString("name").contains(call.get("name").trim())).stream()
                .map(this::organization).collect(Collectors.toList());
        return ok(new JSONObject().fluentPut("list", page(list, call.number("pageNum", 1), call.number("pageSize", 0))));
    }

    /** OrgSearchBean / OrgaDetailBean fields of an organisation, with its counts. */
    private JSONObject organization(JSONObject org) {
        String id = org.getString("id");
        return pick(org, "name", "avatar_path", "desc").fluentPut("user_id", id)
                .fluentPut("course_count", String.valueOf(server.rows("courses", c -> id.equals(c.getString("org_id"))).size()))
                .fluentPut("teacher_count", server.rows("teachers", t -> id.equals(t.getString("org_id"))).size())
                .fluentPut("class_name", "机构");
    }

    /** An organisation's courses ("type" 2), teachers (1) or both (0), by keyword ("content"). */
    private JSONObject searchInOrganization(Call call) {
        String id = server.get("organizations", call.get("id")).getString("id");
        String type = call.get("type");
        String keyword = call.get("content").trim();
        int pageNumber = call.number("page", 1);
        int limit = call.number("limit", 0);
        JSONObject data = new JSONObject();
        if (!"1".equals(type)) {
            data.put("course", page(coursesOf(c -> id.equals(c.getString("org_id")) && c.getString("name").contains(keyword),
                    SearchHandlers::courseBean), pageNumber, limit));
        }
        if (!"2".equals(type)) {
            data.put("teacher", page(server.rows("teachers", t -> id.equals(t.getString("org_id")) && t.getString("name").contains(keyword))
                    .stream().map(SearchHandlers::teacherBean).collect(Collectors.toList()), pageNumber, limit));
        }
        return ok(data);
    }

    /** The teachers of the user the request names, each with the latest micro class. */
    private JSONObject myTeachers(Call call) {
        JSONObject user = call.userNamed("userId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject teacher : teachersOf(user.getIntValue("id"))) {
            List<JSONObject> micro = server.rows("micro_classes", m -> teacher.getString("id").equals(m.getString("teacher_id")));
            JSONObject recent = new JSONObject(true).fluentPut("title", "").fluentPut("flag", "");
            if (!micro.isEmpty()) {
                recent.fluentPut("title", micro.get(micro.size() - 1).getString("title")).fluentPut("flag", "微课");
            }
            list.add(new JSONObject(true).fluentPut("teacherId", teacher.getString("id")).fluentPut("name", teacher.getString("name"))
                    .fluentPut("image", teacher.getString("image")).fluentPut("subjectName", teacher.getString("subject_name"))
                    .fluentPut("recentVideoVo", recent));
        }
        return ok(page(list, call.number("page", 1), call.number("limit", 0)));
    }

    /** The Class tab's chips: the session user's teachers, and for a parent those of the bound children. */
    private JSONObject classTeachers(Call call) {
        JSONObject user = call.user();
        List<JSONObject> children = new ArrayList<>();
        for (JSONObject family : server.rows("family", f -> user.getString("id").equals(f.getString("parent_id")))) {
            children.addAll(teachersOf(family.getIntValue("student_id")));
        }
        return ok(new JSONObject()
                .fluentPut("self_teacher", teachersOf(user.getIntValue("id")).stream().map(SearchHandlers::courseTeacherBean).collect(Collectors.toList()))
                .fluentPut("child_teacher", children.stream().distinct().map(SearchHandlers::courseTeacherBean).collect(Collectors.toList())));
    }

    private List<JSONObject> teachersOf(int userId) {
        return server.rows("teachers", t -> t.getJSONArray("students").contains(userId));
    }

    /** A teacher's courses ("content" course) or single videos ("content" video), by keyword ("name"). */
    private JSONObject courseList(Call call) {
        String teacher = call.get("teacher_id");
        String keyword = call.get("name").trim();
        List<JSONObject> found;
        if ("video".equals(call.get("content"))) {
            found = server.rows("videos", v -> v.getIntValue("alone") == 1 && (teacher.isEmpty() || teacher.equals(v.getString("teacher_id")))
                    && v.getString("title").contains(keyword)).stream()
                    .map(v -> pick(v, "id", "course_class", "price", "image", "teacher_name", "teacher_id", "allow_pay_type")
                            .fluentPut("name", v.getString("title")).fluentPut("is_alone_video", "1")).collect(Collectors.toList());
        } else {
            found = coursesOf(c -> (teacher.isEmpty() || teacher.equals(c.getString("teacher_id"))) && c.getString("name").contains(keyword),
                    c -> pick(c, "id", "name", "course_class", "price", "image", "teacher_name", "teacher_id", "allow_pay_type",
                            "show_vip_image", "is_vip_course").fluentPut("is_alone_video", "0"));
        }
        return ok(new JSONObject().fluentPut("course", new JSONObject().fluentPut("count", String.valueOf(found.size()))
                .fluentPut("list", page(found, call.number("page", 1), call.number("limit", 0)))));
    }

    /** The Class tab: the user's courses (type 0: bought or enrolled) or the courses studied before (type 1), by name. */
    private JSONObject coursesByType(Call call) {
        JSONObject user = call.user();
        Set<String> ids = new LinkedHashSet<>();
        if ("1".equals(call.get("type"))) {
            for (JSONObject seen : server.rows("course_history", h -> h.getIntValue("user_id") == user.getIntValue("id"))) {
                ids.add(seen.getString("course_id"));
            }
        } else {
            for (JSONObject purchase : server.rows("purchases", p -> p.getIntValue("user_id") == user.getIntValue("id"))) {
                JSONObject video = purchase.getString("video_id") == null ? null : server.find("videos", "id", purchase.getString("video_id"));
                ids.add(video != null ? video.getString("course_id") : purchase.getString("course_id"));
            }
        }
        String keyword = call.get("name").trim();
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids) {
            JSONObject course = server.find("courses", "id", id);
            if (course != null && course.getString("name").contains(keyword)) {
                list.add(pick(course, "id", "name", "image", "course_class", "teacher_name", "price", "allow_pay_type",
                        "onlyVipWatch", "show_vip_image"));
            }
        }
        return ok(new JSONObject().fluentPut("list", page(list, call.number("page", 1), call.number("limit", 0))));
    }

    /** Recommended teachers and organisations, of the logged-in user's school stage (all stages for a visitor). */
    private JSONObject recommendedTeachers(Call call) {
        JSONObject user = call.userOrNull();
        JSONObject grade = user == null ? null : server.find("grades", "id", user.getString("grade"));
        Predicate<JSONObject> shown = r -> r.getBooleanValue("recommend")
                && (grade == null || grade.getString("stage_name").equals(r.getString("stage_name")));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject teacher : server.rows("teachers", shown)) {
            list.add(pick(teacher, "name", "image", "stage_name").fluentPut("teacher_id", teacher.getString("id"))
                    .fluentPut("is_org", 0).fluentPut("class_name", teacher.getString("subject_name")));
        }
        for (JSONObject org : server.rows("organizations", shown)) {
            list.add(pick(org, "name", "stage_name").fluentPut("teacher_id", org.getString("id")).fluentPut("is_org", 1)
                    .fluentPut("image", org.getString("avatar_path")).fluentPut("class_name", "机构"));
        }
        return ok(new JSONObject().fluentPut("list", list));
    }

    /** A recommended teacher's (or organisation's) single videos (type 2) or courses (type 1), paged. */
    private JSONObject recommendList(Call call) {
        String id = call.get("id");
        Predicate<JSONObject> by = "1".equals(call.get("is_org"))
                ? row -> server.rows("teachers", t -> id.equals(t.getString("org_id")) && t.getString("id").equals(row.getString("teacher_id"))).size() > 0
                : row -> id.equals(row.getString("teacher_id"));
        List<JSONObject> list;
        if ("1".equals(call.get("type"))) {
            list = coursesOf(by, c -> pick(c, "id", "name", "image", "price", "allow_pay_type").fluentPut("class_name", c.getString("course_class")));
        } else {
            list = server.rows("videos", v -> v.getIntValue("alone") == 1 && by.test(v)).stream()
                    .map(v -> pick(v, "id", "image", "price", "allow_pay_type").fluentPut("name", v.getString("title"))
                            .fluentPut("class_name", v.getString("course_class"))).collect(Collectors.toList());
        }
        return ok(new JSONObject().fluentPut("list", page(list, call.number("page", 1), call.number("limit", 0))));
    }

    // ---- shapes and helpers ----

    private List<JSONObject> coursesOf(Predicate<JSONObject> filter, Function<JSONObject, JSONObject> shape) {
        return server.rows("courses", filter).stream().map(shape).collect(Collectors.toList());
    }

    /** CourseBean (organisation and teacher pages). */
    private static JSONObject courseBean(JSONObject course) {
        return pick(course, "id", "name", "image", "price", "allow_pay_type", "onlyVipWatch").fluentPut("class_name", course.getString("course_class"));
    }

    /** TeacherBean (organisation pages). */
    private static JSONObject teacherBean(JSONObject teacher) {
        return pick(teacher, "id", "name", "desc").fluentPut("avatar_path", teacher.getString("image"))
                .fluentPut("class_name", teacher.getString("subject_name"));
    }

    /** CourseTeacherBean (Class tab and teacher page). */
    private static JSONObject courseTeacherBean(JSONObject teacher) {
        return pick(teacher, "surname", "subject_name", "image").fluentPut("user_id", teacher.getString("id"));
    }

    private static JSONObject microClassBean(JSONObject micro) {
        return pick(micro, "id", "title", "image", "synopsis", "filesrc");
    }

    /** The school stage (小学, 初中, 高中) of a course's grade. */
    private String stage(JSONObject course) {
        JSONObject grade = server.find("grades", "id", course.getString("grade"));
        return grade == null ? "" : grade.getString("stage_name");
    }

    /** The distinct values of the courses that pass the filter, in the table's order. */
    private List<String> distinct(Predicate<JSONObject> filter, Function<JSONObject, String> value) {
        return new ArrayList<>(server.rows("courses", filter).stream().map(value).collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    private static String text(JSONObject row, String field) {
        String value = row.getString(field);
        return value == null ? "" : value;
    }

    /** An empty criterion matches everything. */
    private static boolean matches(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    /** A price range "min-max": an empty end is open, an empty range takes all. */
    private static boolean inRange(String range, double price) {
        if (range.isEmpty()) {
            return true;
        }
        String[] ends = range.split("-", -1);
        return (ends[0].isEmpty() || price >= Double.parseDouble(ends[0]))
                && (ends.length < 2 || ends[1].isEmpty() || price <= Double.parseDouble(ends[1]));
    }
}
