/*
 * Part of the stand-in backend (see StubServer): practice. The homework and papers handed to each user and their
 * results, the self-test bank (courses, chapters, records and reports), the error book, the grade list, the upload
 * credentials, the uploaded paper results and each paper's PDF for printing; and the stand-in for Aliyun OSS, which
 * keeps each object that the OSS SDK puts, signed with credentials that site/upload-sts handed out.
 */
package com.welvora.zhejiangkoudaishu.server;

import static com.welvora.zhejiangkoudaishu.server.StubServer.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvora.zhejiangkoudaishu.server.StubServer.Call;
import com.welvora.zhejiangkoudaishu.server.StubServer.Failure;
import com.welvora.zhejiangkoudaishu.server.StubServer.Raw;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class PracticeHandlers {
    /** The maker's H5 pages for answering, analysis and errors: not rebuilt, the app only loads their addresses. */
    private static final String H5 = "https://m.app.example/h5/";

    private final StubServer server;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    PracticeHandlers(StubServer server) {
        this.server = server;
        server.route("app/v3/student/paper-list", this::paperList);
        server.route("app/v3/student/submit-task-info", this::paperResult);
        server.route("app/v3/student/paper-pdf", this::paperPdf);
        server.route("appNew/student/index/selfTest", this::selfTestCourses);
        server.route("appNew/student/selfTest/getBookAndChapter", this::bookAndChapter);
        server.route("appNew/student/selfTest/selfTestList", this::selfTestRecords);
        server.route("appNew/student/selfTest/analysis", this::selfTestReport);
        server.route("app/v4/student/task-error-subject-list", this::errorSubjects);
        server.route("app/v4/student/task-error-list", this::errorList);
        server.route("app/v3/site/grade-list", call -> {
            JSONArray list = new JSONArray();
            server.rows("grades", grade -> true).forEach(grade -> list.add(StubServer.pick(grade, "id", "name")));
            return ok(new JSONObject().fluentPut("list", list));
        });
        server.route("site/upload-sts", this::uploadSts);
        server.route("app/v4/student/upload-paper-result", this::uploadPaperResult);
        server.route(StubServer.OSS_ROUTE, this::oss);
    }

    // ---- homework and papers ----

    /**
     * The homework (result_type 2) or papers (1) of the user "id", submitted or not ("submit" 1 / 0), handed out
     * between start_time and end_time (seconds, 0 for no bound), newest first, one page.
     */
    private JSONObject paperList(Call call) {
        String userId = ownOrChild(call, "id").getString("id");
        long from = Long.parseLong(call.get("start_time").isEmpty() ? "0" : call.get("start_time"));
        long to = Long.parseLong(call.get("end_time").isEmpty() ? "0" : call.get("end_time"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject task : server.rows("papers", p -> userId.equals(p.getString("user_id"))
                && p.getString("result_type").equals(call.get("result_type")))) {
            JSONObject result = result(task);
            long time = seconds(task.getString("create_time"));
            if ((result == null ? 0 : 1) != call.number("submit", 0) || from > 0 && time < from || to > 0 && time > to) {
                continue;
            }
            JSONObject item = StubServer.pick(task, "id", "paper_id", "group_id", "user_id", "title", "stage_name",
                    "create_time", "question_num", "is_master");
            item.put("page_url", H5 + "homework/#/answer/" + task.getString("paper_id") + "/" + userId);
            item.put("share_url", H5 + "homework/#/share/" + task.getString("paper_id"));
            item.put("submit_status", result == null ? 0 : 1);
            item.put("update_num", result == null ? 0 : result.getIntValue("update_num"));
            item.put("right_percentage", result == null ? "" : percent(right(result, null), answers(result).size()));
            list.add(item);
        }
        list.sort(Comparator.comparing((JSONObject item) -> item.getString("create_time")).reversed());
        return ok(new JSONObject().fluentPut("list", StubServer.page(list, call.number("page", 1), call.number("limit", 0))));
    }

    /** The result of a submitted paper ("id" is the paper), beside its group's: answer card and knowledge points. */
    private JSONObject paperResult(Call call) {
        JSONObject task = task(call.get("id"), ownOrChild(call, "user_id").getString("id"));
        JSONObject result = result(task);
        if (result == null) {
            throw new Failure("试卷还没有提交");
        }
        List<JSONObject> group = server.rows("results", r -> r.getString("paper_id").equals(task.getString("paper_id"))
                && r.getString("group_id").equals(call.get("group_id")));
        String paperUrl = task.getString("paper_id") + "/" + task.getString("user_id");
        JSONArray answers = answers(result);
        JSONObject data = new JSONObject(true);
        data.put("question_num", String.valueOf(answers.size()));
        data.put("right_question_num", String.valueOf(right(result, null)));
        data.put("self_use_time", duration(result.getIntValue("use_time")));
        data.put("group_use_time", duration((int) group.stream().mapToInt(r -> r.getIntValue("use_time")).average().orElse(0)));
        data.put("user_right_percentage", percent(right(result, null), answers.size()));
        data.put("group_right_percentage", percent(group.stream().mapToInt(r -> right(r, null)).sum(), answers.size() * group.size()));
        data.put("update_url", answers.stream().allMatch(a -> a.equals(1)) ? "" : H5 + "homework/#/update/" + paperUrl);
        JSONArray card = new JSONArray();
        for (int i = 0; i < answers.size(); i++) {
            card.add(new JSONObject(true).fluentPut("code", String.valueOf(i + 1)).fluentPut("answer", answers.get(i))
                    .fluentPut("page_url", H5 + "homework/#/analysis/" + paperUrl + "/" + (i + 1)));
        }
        data.put("answer_card", card);
        JSONArray points = new JSONArray();
        for (Object each : task.getJSONArray("points")) {
            JSONObject point = (JSONObject) each;
            JSONArray questions = point.getJSONArray("questions");
            JSONArray videos = new JSONArray();
            for (Object id : point.getJSONArray("videos")) {
                JSONObject video = server.get("videos", id);
                JSONObject course = server.find("courses", "id", video.getString("course_id"));
                videos.add(StubServer.pick(video, "id", "course_id", "title", "image", "class_name", "price", "allow_pay_type")
                        .fluentPut("onlyVipWatch", course == null ? 0 : course.getIntValue("onlyVipWatch")));
            }
            points.add(new JSONObject(true).fluentPut("name", point.getString("name"))
                    .fluentPut("right_percentage_info", percent(right(result, questions), questions.size()))
                    .fluentPut("right_percentage_group", percent(group.stream().mapToInt(r -> right(r, questions)).sum(),
                            questions.size() * group.size()))
                    .fluentPut("more_right_percentage", percent(group.stream().mapToInt(r -> right(r, questions)).max().orElse(0),
                            questions.size()))
                    .fluentPut("video", videos));
        }
        data.put("point_list", points);
        return ok(data);
    }

    /** The PDF of a paper handed to the user, for printing: one page naming the paper and its questions. */
    private Object paperPdf(Call call) {
        JSONObject task = server.rows("papers", p -> p.getString("paper_id").equals(call.get("id"))
                && p.getString("user_id").equals(call.get("user_id"))).stream().findFirst().orElse(null);
        if (task == null) {
            return new Raw(404, "text/plain; charset=utf-8", "no such paper\n".getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(200, "application/pdf", pdf("Paper " + task.getString("paper_id") + ", group "
                + task.getString("group_id") + ": " + task.getString("question_num") + " questions"));
    }

    /** The user a field names: the session's user, or a child bound to them as a parent (the family table). */
    private JSONObject ownOrChild(Call call, String field) {
        JSONObject user = call.user();
        JSONObject named = call.userNamed(field);
        if (named.getIntValue("id") != user.getIntValue("id") && server.rows("family", f -> f.getIntValue("parent_id") == user.getIntValue("id")
                && f.getIntValue("student_id") == named.getIntValue("id")).isEmpty()) {
            throw new Failure("只能查看自己或已绑定孩子的练习");
        }
        return named;
    }

    /** The paper handed to the user, or the failure. */
    private JSONObject task(String paperId, String userId) {
        return server.rows("papers", p -> p.getString("paper_id").equals(paperId) && p.getString("user_id").equals(userId))
                .stream().findFirst().orElseThrow(() -> new Failure("试卷不存在"));
    }

    /** The user's submitted answers to the paper, or null. */
    private JSONObject result(JSONObject task) {
        return server.rows("results", r -> r.getString("paper_id").equals(task.getString("paper_id"))
                && r.getString("user_id").equals(task.getString("user_id"))).stream().findFirst().orElse(null);
    }

    /** A result's answer per question: 1 right, 2 wrong, 0 not answered. */
    private static JSONArray answers(JSONObject result) {
        return result.getJSONArray("answers");
    }

    /** How many of the questions (numbered from 1; null for all) a result has right. */
    private static int right(JSONObject result, JSONArray questions) {
        JSONArray answers = answers(result);
        int right = 0;
        for (int i = 0; i < answers.size(); i++) {
            if (answers.getIntValue(i) == 1 && (questions == null || questions.contains(i + 1))) {
                right++;
            }
        }
        return right;
    }

    private static String percent(int part, int whole) {
        return (whole == 0 ? 0 : Math.round(part * 100f / whole)) + "%";
    }

    private static String duration(int seconds) {
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    private long seconds(String time) {
        try {
            return dateFormat.parse(time).getTime() / 1000L;
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-page PDF showing the line. */
    private static byte[] pdf(String line) {
        String content = "BT /F1 18 Tf 72 770 Td (" + line + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- self-test bank (apinew: the user is named by "userId") ----

    /** The self-test courses of the school stage asked for ("type"), for VIP members only. */
    private JSONObject selfTestCourses(Call call) {
        if (!"1".equals(call.userNamed("userId").getString("is_vip"))) {
            throw new Failure("自测题库仅对VIP会员开放");
        }
        JSONArray list = new JSONArray();
        server.rows("self_courses", c -> c.getString("type").equals(call.get("type")))
                .forEach(course -> list.add(StubServer.pick(course, "id", "name", "image")));
        return ok(list);
    }

    /** The course's books, chapters and sections as a tree; each leaf has the address of its test. */
    private JSONObject bookAndChapter(Call call) {
        String userId = call.userNamed("userId").getString("id");
        JSONObject course = server.get("self_courses", call.get("stageClassId"));
        return ok(new JSONObject(true).fluentPut("stageClassId", course.getString("id"))
                .fluentPut("stageClassName", course.getString("name"))
                .fluentPut("list", chapters(course.getString("id"), 0, userId)));
    }

    private JSONArray chapters(String courseId, int parentId, String userId) {
        JSONArray list = new JSONArray();
        for (JSONObject point : server.rows("self_points", p -> p.getString("course_id").equals(courseId)
                && p.getIntValue("parent_id") == parentId)) {
            JSONArray children = chapters(courseId, point.getIntValue("id"), userId);
            list.add(new JSONObject(true).fluentPut("point_id", point.getIntValue("id"))
                    .fluentPut("point_name", point.getString("name")).fluentPut("parent_id", parentId)
                    .fluentPut("url", children.isEmpty() ? H5 + "self-test/#/answer/" + point.getString("id") + "/" + userId : "")
                    .fluentPut("sub_point", children));
        }
        return list;
    }

    /** The user's self-test records, newest first. */
    private JSONObject selfTestRecords(Call call) {
        String userId = call.userNamed("userId").getString("id");
        JSONArray list = new JSONArray();
        List<JSONObject> records = server.rows("self_records", r -> r.getString("user_id").equals(userId));
        records.sort(Comparator.comparing((JSONObject r) -> r.getString("create_time")).reversed());
        for (JSONObject record : records) {
            list.add(new JSONObject(true).fluentPut("paperId", record.getString("paper_id"))
                    .fluentPut("title", record.getString("title")).fluentPut("subjectName", record.getString("subject"))
                    .fluentPut("createTime", record.getString("create_time"))
                    .fluentPut("correctNum", record.getIntValue("correct_num")).fluentPut("correctRate", rate(record)));
        }
        return ok(new JSONObject().fluentPut("list", list));
    }

    /** The report of one self-test: the user's rate beside everyone's who took it, and the answer card. */
    private JSONObject selfTestReport(Call call) {
        JSONObject user = call.userNamed("userId");
        String paperId = call.get("paperId");
        JSONObject record = server.rows("self_records", r -> r.getString("paper_id").equals(paperId)
                && r.getString("user_id").equals(user.getString("id"))).stream().findFirst()
                .orElseThrow(() -> new Failure("没有这次自测的记录"));
        List<JSONObject> everyone = server.rows("self_records", r -> r.getString("paper_id").equals(paperId));
        JSONArray answers = record.getJSONArray("answers");
        JSONArray card = new JSONArray();
        for (int i = 0; i < answers.size(); i++) {
            card.add(new JSONObject(true).fluentPut("isRight", answers.getString(i))
                    .fluentPut("url", H5 + "self-test/#/analysis/" + paperId + "/" + user.getString("id") + "/" + (i + 1)));
        }
        int classRight = everyone.stream().mapToInt(r -> (int) r.getJSONArray("answers").stream().filter("Y"::equals).count()).sum();
        return ok(new JSONObject(true).fluentPut("paperId", Integer.parseInt(paperId)).fluentPut("userId", user.getIntValue("id"))
                .fluentPut("studentName", user.getString("nickname"))
                .fluentPut("paperQuestionNum", answers.size())
                .fluentPut("rightAnswerNum", answers.stream().filter("Y"::equals).count())
                .fluentPut("selfRightRate", rate(record))
                .fluentPut("classRightRate", String.valueOf(Math.round(classRight * 100f / (answers.size() * everyone.size()))))
                .fluentPut("useTime", duration(record.getIntValue("use_time")))
                .fluentPut("correctUrl", answers.contains("N") ? H5 + "self-test/#/correct/" + paperId + "/" + user.getString("id") : "")
                .fluentPut("answerQuestionVos", card));
    }

    /** A record's share of right answers, in percent without the sign ("75"). */
    private static String rate(JSONObject record) {
        JSONArray answers = record.getJSONArray("answers");
        return String.valueOf(Math.round(answers.stream().filter("Y"::equals).count() * 100f / answers.size()));
    }

    // ---- error book ----

    /** The subjects in which the user named has errors. */
    private JSONObject errorSubjects(Call call) {
        String userId = ownOrChild(call, "user_id").getString("id");
        JSONArray subjects = new JSONArray();
        for (JSONObject error : server.rows("errors", e -> e.getString("user_id").equals(userId))) {
            if (!subjects.contains(error.getString("subject"))) {
                subjects.add(error.getString("subject"));
            }
        }
        return ok(new JSONObject().fluentPut("list", subjects));
    }

    /** The user's errors in a subject whose point names hold the keyword, grouped by knowledge point. */
    private JSONObject errorList(Call call) {
        String userId = ownOrChild(call, "user_id").getString("id");
        String keyword = call.get("keyword").trim();
        Map<String, JSONObject> points = new LinkedHashMap<>();
        for (JSONObject error : server.rows("errors", e -> e.getString("user_id").equals(userId)
                && e.getString("subject").equals(call.get("subject_name"))
                && (e.getString("point") + e.getString("sub_point")).contains(keyword))) {
            JSONObject point = points.computeIfAbsent(error.getString("point"), name -> new JSONObject(true)
                    .fluentPut("point_name", name).fluentPut("num", 0).fluentPut("sub_list", new JSONArray()));
            point.put("num", point.getIntValue("num") + error.getIntValue("num"));
            point.getJSONArray("sub_list").add(new JSONObject(true).fluentPut("point_name", error.getString("sub_point"))
                    .fluentPut("num", error.getIntValue("num"))
                    .fluentPut("h5_url", H5 + "error-book/#/detail/" + userId + "/" + error.getString("id")));
        }
        return ok(new JSONObject().fluentPut("list", new ArrayList<>(points.values())));
    }

    // ---- photo upload: credentials, OSS and the results ----

    /** Short-lived OSS credentials for the session's user. */
    private JSONObject uploadSts(Call call) {
        JSONObject user = call.user();
        // Credentials here never lapse in practice, because the expiry is fixed far off and
        // nothing checks it, unlike Aliyun STS, whose tokens stop working after the duration they
        // were issued for.
        JSONObject sts = new JSONObject(true).fluentPut("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""))
                .fluentPut("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""))
                .fluentPut("SecurityToken", UUID.randomUUID().toString())
                .fluentPut("Expiration", "2099-12-31T00:00:00Z");
        server.table("sts").add(((JSONObject) sts.clone()).fluentPut("user_id", user.getIntValue("id")));
        return ok(sts);
    }

    /**
     * The pages of papers uploaded to OSS ("paper_images": [{img, data, answerAry}]) are the user's answers: a page's
     * data names the paper and the page as its QR code does ("301-1"), its answerAry the marks set in ReviewResultUI
     * (0 right, 1 wrong, 2 half right, 3 none chosen). The marks of a paper's pages, page after page, become the user's
     * result for it (as a submitted answer sheet's: 1 right, 2 wrong, 0 not answered; half right is not right), in place of
     * an earlier one.
     */
    private JSONObject uploadPaperResult(Call call) {
        JSONObject user = call.user();
        JSONArray pages = JSON.parseArray(call.require("paper_images", "请上传试卷"));
        if (pages.isEmpty()) {
            throw new Failure("请上传试卷");
        }
        Map<JSONObject, Map<Integer, JSONArray>> papers = new LinkedHashMap<>();
        for (Object each : pages) {
            JSONObject page = (JSONObject) each;
            if (server.find("oss_objects", "key", page.getString("img")) == null) {
                throw new Failure("试卷图片未上传");
            }
            String[] paperAndPage = page.getString("data").split("-");
            if (paperAndPage.length != 2 || !paperAndPage[1].matches("\\d+")) {
                throw new Failure("试卷二维码无法识别");
            }
            JSONArray answers = new JSONArray();
            page.getJSONArray("answerAry").forEach(mark -> answers.add(new int[]{1, 2, 2, 0}[(Integer) mark]));
            papers.computeIfAbsent(task(paperAndPage[0], user.getString("id")), task -> new TreeMap<>())
                    .put(Integer.valueOf(paperAndPage[1]), answers);
        }
        papers.forEach((task, byPage) -> {
            JSONArray answers = new JSONArray();
            byPage.values().forEach(answers::addAll);
            while (answers.size() < task.getIntValue("question_num")) {
                answers.add(0);
            }
            server.table("results").remove(result(task));
            server.table("results").add(StubServer.pick(task, "paper_id", "group_id", "user_id").fluentPut("answers", answers)
                    .fluentPut("use_time", 0).fluentPut("update_num", 0));
        });
        return ok();
    }

    /**
     * The stand-in for Aliyun OSS (path-style, as the SDK addresses an IP endpoint: /bucket/key): a PUT signed
     * (OSS signature version 1) with credentials from site/upload-sts stores the object and answers its ETag.
     */
    private Object oss(Call call) {
        int slash = call.path.indexOf('/');
        // Only PUT is answered here, and any other verb gets 405; real OSS also serves GET, HEAD
        // and DELETE on objects.
        if (!"PUT".equals(call.method()) || slash < 0) {
            return ossError(405, "MethodNotAllowed");
        }
        // The bucket is taken as given and never checked, whereas real OSS answers NoSuchBucket
        // (404) for a bucket that does not exist.
        String bucket = call.path.substring(0, slash);
        String key = call.path.substring(slash + 1);
        // The Date header goes into the signature, but it is never compared with the clock; real
        // OSS turns away a request dated more than 15 minutes off (RequestTimeTooSkewed).
        JSONObject sts = server.find("sts", "SecurityToken", call.header("x-oss-security-token"));
        // Every failure here, whether an unknown token or a wrong signature, becomes AccessDenied;
        // real OSS reports a signature that does not match as SignatureDoesNotMatch and an unknown
        // or expired key or token with codes of its own.
        if (sts == null || !call.header("Authorization").equals("OSS " + sts.getString("AccessKeyId") + ":"
                + sign(sts.getString("AccessKeySecret"), call, "/" + bucket + "/" + key))) {
            return ossError(403, "AccessDenied");
        }
        // The ETag is the uppercase hex MD5 of the body, as real OSS gives for a simple PUT, but a
        // Content-MD5 header that does not match the body is not rejected here, whereas real OSS
        // refuses such an upload.
        String md5 = hex(digest(call.body));
        // A second PUT to the same bucket and key adds another row beside the first one, while
        // real OSS replaces the object at that key.
        server.table("oss_objects").add(new JSONObject(true).fluentPut("bucket", bucket).fluentPut("key", key)
                .fluentPut("type", call.header("Content-Type")).fluentPut("size", call.body.length)
                .fluentPut("user_id", sts.getIntValue("user_id")).fluentPut("body", call.body));
        return new Raw(200, "application/xml", new byte[0]).header("ETag", "\"" + md5 + "\"")
                .header("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
    }

    /** OSS signature version 1: HMAC-SHA1 of the verb, content headers, date, x-oss- headers and resource. */
    private static String sign(String secret, Call call, String resource) {
        // Of the x-oss- headers, only x-oss-security-token goes into the text to sign; real OSS
        // signature version 1 signs every x-oss- header, lowercased and sorted, so a request
        // carrying others is signed differently there.
        String text = call.method() + "\n" + call.header("Content-MD5") + "\n" + call.header("Content-Type") + "\n"
                + call.header("Date") + "\nx-oss-security-token:" + call.header("x-oss-security-token") + "\n" + resource;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Raw ossError(int status, String code) {
        // The message simply repeats the code and the request id is always 0, whereas real OSS
        // errors carry a readable message, a real request id and a HostId.
        return new Raw(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
                + "</Code><Message>" + code + "</Message><RequestId>0</RequestId></Error>").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] digest(byte[] body) {
        try {
            return MessageDigest.getInstance("MD5").digest(body);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
