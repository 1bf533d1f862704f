/*
 * Part of the stand-in backend (see StubServer): courses and their videos, with what the session's user has bought,
 * enrolled in and kept as a favourite; reviews; VIP courses (chapters, sections, lessons and tests) with their locks.
 */
package com.welvora.zhejiangkoudaishu.server;

import static com.welvora.zhejiangkoudaishu.server.StubServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.server.StubServer.Call;
import com.welvora.zhejiangkoudaishu.server.StubServer.Failure;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

class CourseHandlers {
    /** The favourites' class of a course; a video is kept with no class (from its own page). */
    private static final String COURSE_CLASS = "1";

    private final StubServer server;

    CourseHandlers(StubServer server) {
        this.server = server;
        server.route("app/v2/course/video-info", this::videoInfo);
        server.route("app/v2/student/video-catalog", this::videoCatalog);
        server.route("app/v1/course/course-info", this::courseInfo);
        server.route("course/get-video-play-auth", call -> {
            JSONObject user = call.user();
            JSONObject video = server.get("videos", call.get("course_video_id"));
            if (!unlocked(server, user, video)) {
                throw new Failure("请先购买该视频");
            }
            // the played video's course goes to the top of the user's history (course-list type 1)
            JSONArray history = server.table("course_history");
            history.removeAll(server.rows("course_history", h -> h.getIntValue("user_id") == user.getIntValue("id")
                    && video.getString("course_id").equals(h.getString("course_id"))));
            history.add(0, new JSONObject(true).fluentPut("user_id", user.getIntValue("id"))
                    .fluentPut("course_id", video.getString("course_id")));
            return ok();
        });
        server.route("app/v2/order/apply-video", this::applyForVideo);
        server.route("user/comment-list", this::comments);
        server.route("user/add-comment", this::addComment);
        server.route("user/favorite-add", this::addFavorite);
        server.route("user/favorite-delete", call -> removeFavorite(favorite(call.user(), call.get("type"), call.get("resource_id"))));
        server.route("user/favorite-del", call -> {
            JSONObject user = call.user();
            return removeFavorite(server.rows("favorites", f -> f.getString("id").equals(call.get("id"))
                    && f.getIntValue("user_id") == user.getIntValue("id")).stream().findFirst().orElse(null));
        });
        server.route("user/favorite-list", this::favorites);
        server.route("app/v4/tb-course/detail", this::vipCourseDetail);
        server.route("app/v4/tb-course/get-video-play-auth", this::vipPlayAuth);
    }

    private JSONObject videoInfo(Call call) {
        JSONObject video = server.get("videos", call.get("id"));
        JSONObject user = call.userOrNull();
        JSONObject info = StubServer.pick(video, "title", "image", "filesrc", "author", "price", "allow_pay_type",
                "class_name", "teacher_id", "teacher_name", "goods");
        info.put("comment_count", String.valueOf(reviews(video.getString("id"), "").size()));
        info.put("expire", expire(user, video));
        info.put("favorite_staus", user != null && favorite(user, "", video.getString("id")) != null ? "1" : "0");
        return ok(info);
    }

    /** The videos of a course (or of the course of "video_id"), each with its lock state for the user. */
    private JSONObject videoCatalog(Call call) {
        String courseId = call.get("id").isEmpty() ? server.get("videos", call.get("video_id")).getString("course_id") : call.get("id");
        JSONObject user = call.userOrNull();
        JSONArray list = new JSONArray();
        for (JSONObject video : server.rows("videos", v -> courseId.equals(v.getString("course_id")))) {
            list.add(StubServer.pick(video, "id", "title", "image", "filesrc", "share", "price").fluentPut("expire", expire(user, video)));
        }
        return ok(new JSONObject().fluentPut("data", list));
    }

    /** Type 1: a course; type 2: a video of a course (the page that plays it). */
    private JSONObject courseInfo(Call call) {
        JSONObject user = call.userOrNull();
        boolean video = "2".equals(call.get("type"));
        JSONObject row = server.get(video ? "videos" : "courses", call.get("id"));
        String id = row.getString("id");
        JSONObject info = StubServer.pick(row, "image", "author", "price", "allow_pay_type", "teacher_id", "teacher_name", "goods");
        info.put("name", row.getString(video ? "title" : "name"));
        info.put("video_count", video ? "1" : String.valueOf(server.rows("videos", v -> id.equals(v.getString("course_id"))).size()));
        info.put("count", String.valueOf((video ? reviews(id, "") : reviews("", id)).size()));
        info.put("favorite_staus", user != null && favorite(user, video ? "" : COURSE_CLASS, id) != null ? "1" : "0");
        return ok(info);
    }

    /** Enrolment in a free video: a purchase row of price 0. */
    private JSONObject applyForVideo(Call call) {
        JSONObject user = call.user();
        JSONObject video = server.get("videos", call.require("video_id", "请选择视频"));
        if (video.getIntValue("price") > 0) {
            throw new Failure("该视频需购买后观看");
        }
        if (!unlocked(server, user, video)) {
            server.table("purchases").add(new JSONObject(true).fluentPut("user_id", user.getIntValue("id"))
                    .fluentPut("video_id", video.getString("id")));
        }
        return ok();
    }

    /**
     * Two lists on one path. is_user=1: the replies to the session user's own comments (CommentBean); otherwise the
     * reviews of a video (course_video_id) or of all videos of a course (course_id), newest first (UserCommentBean).
     */
    private JSONObject comments(Call call) {
        JSONArray data = new JSONArray();
        if ("1".equals(call.get("is_user"))) {
            JSONObject user = call.user();
            List<JSONObject> replied = server.rows("comments", c -> c.getIntValue("user_id") == user.getIntValue("id")
                    && c.getString("reply") != null && !c.getString("reply").isEmpty());
            for (JSONObject comment : StubServer.page(newestFirst(replied), call.number("page", 1), call.number("limit", 0))) {
                JSONObject video = server.get("videos", comment.getString("course_video_id"));
                JSONObject teacher = server.find("teachers", "id", video.getString("teacher_id"));
                data.add(StubServer.pick(comment, "reply").fluentPut("create_time", comment.getString("reply_time"))
                        .fluentPut("video_name", video.getString("title")).fluentPut("teacher_name", video.getString("teacher_name"))
                        .fluentPut("teacher_image", teacher == null ? "" : teacher.getString("image")));
            }
            return ok(new JSONObject().fluentPut("data", data));
        }
        JSONObject user = call.userOrNull();
        List<JSONObject> reviews = reviews(call.get("course_video_id"), call.get("course_id"));
        float stars = 0;
        boolean commented = false;
        for (JSONObject review : reviews) {
            stars += review.getFloatValue("star");
            commented |= user != null && review.getIntValue("user_id") == user.getIntValue("id");
        }
        for (JSONObject review : StubServer.page(newestFirst(reviews), call.number("page", 1), call.number("limit", 0))) {
            JSONObject author = server.find("users", "id", review.get("user_id"));
            data.add(StubServer.pick(review, "content", "star", "create_time")
                    .fluentPut("nickname", author.getString("nickname")).fluentPut("avatar", author.getString("icon")));
        }
        return ok(new JSONObject().fluentPut("count", String.valueOf(reviews.size()))
                .fluentPut("score", reviews.isEmpty() ? 0 : stars / reviews.size())
                .fluentPut("is_comment", commented ? "1" : "0").fluentPut("data", data));
    }

    /** One review per user and video. */
    private JSONObject addComment(Call call) {
        JSONObject user = call.user();
        JSONObject video = server.get("videos", call.require("course_video_id", "请选择视频"));
        String content = call.require("content", "评价不能为空");
        int star = call.number("star", 0);
        if (star < 1 || star > 5) {
            throw new Failure("请打分");
        }
        String id = video.getString("id");
        if (reviews(id, "").stream().anyMatch(c -> c.getIntValue("user_id") == user.getIntValue("id"))) {
            throw new Failure("您已评价过该视频");
        }
        server.table("comments").add(new JSONObject(true).fluentPut("id", server.nextId("comments"))
                .fluentPut("user_id", user.getIntValue("id")).fluentPut("course_video_id", id).fluentPut("content", content)
                .fluentPut("star", String.valueOf(star)).fluentPut("create_time", LocalDate.now().toString()).fluentPut("reply", ""));
        return ok();
    }

    /** The reviews of a video, or (videoId empty) of the videos of a course. */
    private List<JSONObject> reviews(String videoId, String courseId) {
        return server.rows("comments", c -> videoId.isEmpty()
                ? server.rows("videos", v -> v.getString("id").equals(c.getString("course_video_id"))
                        && courseId.equals(v.getString("course_id"))).size() > 0
                : videoId.equals(c.getString("course_video_id")));
    }

    /** Class 1 keeps a course; any other class (the app sends none) keeps a video. */
    private JSONObject addFavorite(Call call) {
        JSONObject user = call.user();
        String kind = call.get("class");
        String id = server.get(COURSE_CLASS.equals(kind) ? "courses" : "videos",
                call.require("resource_id", "请选择收藏的内容")).getString("id");
        if (favorite(user, kind, id) == null) {
            server.table("favorites").add(new JSONObject(true).fluentPut("id", server.nextId("favorites"))
                    .fluentPut("user_id", user.getIntValue("id")).fluentPut("class", kind).fluentPut("resource_id", id));
        }
        return ok();
    }

    private JSONObject removeFavorite(JSONObject favorite) {
        if (favorite == null) {
            throw new Failure("收藏不存在");
        }
        server.table("favorites").remove(favorite);
        return ok();
    }

    /**
     * The user's favourites, newest first. The list of class 1 (the one the app shows) holds the courses and also the
     * videos kept from their own page, each shown as a card that opens its course.
     */
    private JSONObject favorites(Call call) {
        JSONObject user = call.user();
        String kind = call.get("class");
        List<JSONObject> kept = server.rows("favorites", f -> f.getIntValue("user_id") == user.getIntValue("id")
                && (kind.equals(f.getString("class")) || COURSE_CLASS.equals(kind) && f.getString("class").isEmpty()));
        JSONArray data = new JSONArray();
        for (JSONObject favorite : StubServer.page(newestFirst(kept), call.number("page", 1), call.number("limit", 0))) {
            boolean course = COURSE_CLASS.equals(favorite.getString("class"));
            JSONObject row = server.get(course ? "courses" : "videos", favorite.getString("resource_id"));
            JSONObject card = StubServer.pick(row, "image", "teacher_name", "price", "allow_pay_type", "onlyVipWatch", "show_vip_image")
                    .fluentPut("id", row.getString(course ? "id" : "course_id")).fluentPut("name", row.getString(course ? "name" : "title"))
                    .fluentPut("class", row.getString("course_class"));
            data.add(new JSONObject(true).fluentPut("id", favorite.getString("id")).fluentPut("course", card));
        }
        return ok(new JSONObject().fluentPut("data", data));
    }

    private JSONObject favorite(JSONObject user, String kind, String resourceId) {
        return server.rows("favorites", f -> f.getIntValue("user_id") == user.getIntValue("id")
                && kind.equals(f.getString("class")) && resourceId.equals(f.getString("resource_id"))).stream().findFirst().orElse(null);
    }

    private String expire(JSONObject user, JSONObject video) {
        return user != null && unlocked(server, user, video) ? "1" : "0";
    }

    /** Bought (for a time that hasn't run out) or enrolled: a purchase of the video itself, or of its whole course. */
    static boolean unlocked(StubServer server, JSONObject user, JSONObject video) {
        return !server.rows("purchases", p -> p.getIntValue("user_id") == user.getIntValue("id")
                && (p.getLong("until") == null || p.getLongValue("until") > System.currentTimeMillis() / 1000)
                && (video.getString("id").equals(p.getString("video_id"))
                || p.getString("video_id") == null && video.getString("course_id").equals(p.getString("course_id")))).isEmpty();
    }

    /**
     * A VIP course's syllabus: chapters (each with its test) holding sections and lessons, then the midterm and final
     * tests; whether the user has joined it (bought the course) and the server's time, which the lesson locks use.
     */
    private JSONObject vipCourseDetail(Call call) {
        JSONObject course = server.get("courses", call.get("id"));
        String courseId = course.getString("id");
        JSONObject user = call.userOrNull();
        JSONArray chapters = new JSONArray();
        int sectionCount = 0;
        int lessonCount = 0;
        for (JSONObject chapter : server.rows("vip_chapters", c -> courseId.equals(c.getString("course_id")))) {
            JSONArray sections = new JSONArray();
            for (JSONObject section : sections(chapter)) {
                JSONArray lessons = new JSONArray();
                for (JSONObject lesson : lessons(section)) {
                    lessons.add(StubServer.pick(lesson, "id", "name", "start_time"));
                }
                sections.add(StubServer.pick(section, "name").fluentPut("lesson", lessons));
                lessonCount += lessons.size();
            }
            sectionCount += sections.size();
            chapters.add(test(user, chapter, "chapter_id").fluentPut("name", chapter.getString("name")).fluentPut("section", sections));
        }
        JSONObject detail = StubServer.pick(course, "name", "teacher_name", "intro").fluentPut("chapter_num", chapters.size())
                .fluentPut("section_num", sectionCount).fluentPut("lesson_num", lessonCount).fluentPut("chapter", chapters);
        for (String kind : new String[]{"midterm", "terminal"}) {
            JSONArray tests = new JSONArray();
            for (JSONObject test : server.rows("vip_tests", t -> courseId.equals(t.getString("course_id")) && kind.equals(t.getString("kind")))) {
                tests.add(test(user, test, "test_id").fluentPut("question_name", test.getString("question_name")));
            }
            detail.put("question_test_" + kind, tests);
        }
        return ok(new JSONObject().fluentPut("detail", detail)
                .fluentPut("join_status", user != null && joined(server, user, courseId) ? 1 : 0).fluentPut("current_time", now()));
    }

    /** A chapter's or the course's test, finished when the user's answers are kept (vip_answers). */
    private JSONObject test(JSONObject user, JSONObject test, String key) {
        boolean finished = user != null && !server.rows("vip_answers", a -> a.getIntValue("user_id") == user.getIntValue("id")
                && test.getString("id").equals(a.getString(key))).isEmpty();
        return StubServer.pick(test, "start_time", "question_num", "question_task_url", "question_analysis_url")
                .fluentPut("is_finish", finished ? 1 : 0);
    }

    /** A lesson's play credential, refused unless the user joined the course and the lesson is open. */
    private JSONObject vipPlayAuth(Call call) {
        JSONObject user = call.user();
        JSONObject lesson = server.get("vip_lessons", call.require("lesson_id", "请选择课时"));
        JSONObject chapter = server.get("vip_chapters", server.get("vip_sections", lesson.getString("section_id")).getString("chapter_id"));
        if (!joined(server, user, chapter.getString("course_id"))) {
            throw new Failure("请先报名该课程");
        }
        if (!open(chapter.getString("course_id"), lesson)) {
            throw new Failure("该课时尚未开放");
        }
        JSONObject meta = new JSONObject(true).fluentPut("VideoId", lesson.getString("vid")).fluentPut("Title", lesson.getString("name"))
                .fluentPut("CoverURL", lesson.getString("image")).fluentPut("Status", "Normal");
        return ok(new JSONObject().fluentPut("play_auth", new JSONObject(true).fluentPut("RequestId", UUID.randomUUID().toString())
                .fluentPut("PlayAuth", UUID.randomUUID().toString().replace("-", "")).fluentPut("VideoMeta", meta)));
    }

    /** Open: neither the lesson nor a chapter or lesson before it in the syllabus opens later than now. */
    private boolean open(String courseId, JSONObject lesson) {
        long now = now();
        for (JSONObject chapter : server.rows("vip_chapters", c -> courseId.equals(c.getString("course_id")))) {
            if (chapter.getLongValue("start_time") > now) {
                return false;
            }
            for (JSONObject section : sections(chapter)) {
                for (JSONObject each : lessons(section)) {
                    if (each.getLongValue("start_time") > now) {
                        return false;
                    }
                    if (each == lesson) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private List<JSONObject> sections(JSONObject chapter) {
        return server.rows("vip_sections", s -> chapter.getString("id").equals(s.getString("chapter_id")));
    }

    private List<JSONObject> lessons(JSONObject section) {
        return server.rows("vip_lessons", l -> section.getString("id").equals(l.getString("section_id")));
    }

    /** Joined a course (a VIP course, or one bound by a study card): a purchase of the whole course. */
    static boolean joined(StubServer server, JSONObject user, String courseId) {
        return !server.rows("purchases", p -> p.getIntValue("user_id") == user.getIntValue("id")
                && p.getString("video_id") == null && courseId.equals(p.getString("course_id"))).isEmpty();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }
}
