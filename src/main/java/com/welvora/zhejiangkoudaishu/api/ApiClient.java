/*
 * Wraps a single Retrofit client for AppApi and exposes one method per server call used by the
 * screens. Each method returns the RxJava Observable from AppApi unchanged. The OkHttp client is
 * built once in the private constructor: RetrofitUrlManager prepares the builder,
 * BaseOverrideInterceptor can redirect every request to the api.base system property, and
 * CookieInterceptor attaches the stored cookie and merges any Set-Cookie replies back into
 * preferences. getInstance, getService and getApi all return the same lazily created instance, and
 * baseFor applies the same override to hard-coded addresses. With Retrofit's RxJava2 adapter, a
 * request is sent only when the returned Observable is subscribed, once per subscription.
 */
package com.welvora.zhejiangkoudaishu.api;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.welvora.zhejiangkoudaishu.beans.classify.ClassifyBean;
import com.welvora.zhejiangkoudaishu.beans.classify.ClassifyListBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CoinPayBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseBalanceBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseBatchVideoBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseListSearchBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CoursePayBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseTeacherDetailBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseTeacherListBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoCatalogBean;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseVideoListBean;
import com.welvora.zhejiangkoudaishu.beans.classify.MicroVideoListBean;
import com.welvora.zhejiangkoudaishu.beans.classify.OrderBean;
import com.welvora.zhejiangkoudaishu.beans.classify.SingleVideoPurchaseBean;
import com.welvora.zhejiangkoudaishu.beans.classify.TeachVideoListBean;
import com.welvora.zhejiangkoudaishu.beans.classify.UserAmountBean;
import com.welvora.zhejiangkoudaishu.beans.classify.UserCommentBean;
import com.welvora.zhejiangkoudaishu.beans.classify.VideoDetailBean;
import com.welvora.zhejiangkoudaishu.beans.classify.VideoEnrollBean;
import com.welvora.zhejiangkoudaishu.beans.classify.WxPayBean;
import com.welvora.zhejiangkoudaishu.beans.course.AnswerBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseFilterBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseListBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSearchBean;
import com.welvora.zhejiangkoudaishu.beans.course.CourseSortBean;
import com.welvora.zhejiangkoudaishu.beans.course.ScanCourseIntroBean;
import com.welvora.zhejiangkoudaishu.beans.course.VipPlayAuthBean;
import com.welvora.zhejiangkoudaishu.beans.home.Adbean;
import com.welvora.zhejiangkoudaishu.beans.home.BannerBean;
import com.welvora.zhejiangkoudaishu.beans.home.CategoryBean;
import com.welvora.zhejiangkoudaishu.beans.home.CommentBean;
import com.welvora.zhejiangkoudaishu.beans.home.ConfigBean;
import com.welvora.zhejiangkoudaishu.beans.home.GradeBean;
import com.welvora.zhejiangkoudaishu.beans.home.HolidayBagVideoBean;
import com.welvora.zhejiangkoudaishu.beans.home.HomeCourseBean;
import com.welvora.zhejiangkoudaishu.beans.home.HotSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.MesBean;
import com.welvora.zhejiangkoudaishu.beans.home.OrgSearchBean;
import com.welvora.zhejiangkoudaishu.beans.home.OrgaDetailBean;
import com.welvora.zhejiangkoudaishu.beans.home.OrgaTeacherDetailBean;
import com.welvora.zhejiangkoudaishu.beans.home.SubjectBean;
import com.welvora.zhejiangkoudaishu.beans.home.SysBean;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecInfo;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecVideo;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecomBean;
import com.welvora.zhejiangkoudaishu.beans.home.TeacherListBean;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;
import com.welvora.zhejiangkoudaishu.beans.login.ProvinceBean;
import com.welvora.zhejiangkoudaishu.beans.my.ChargeBean;
import com.welvora.zhejiangkoudaishu.beans.my.ClassApplyBean;
import com.welvora.zhejiangkoudaishu.beans.my.ClassListBean;
import com.welvora.zhejiangkoudaishu.beans.my.CollectionListBean;
import com.welvora.zhejiangkoudaishu.beans.my.CouponBean;
import com.welvora.zhejiangkoudaishu.beans.my.DetailBean;
import com.welvora.zhejiangkoudaishu.beans.my.GradeListBean;
import com.welvora.zhejiangkoudaishu.beans.my.InvitationBean;
import com.welvora.zhejiangkoudaishu.beans.my.MsgDetailBean;
import com.welvora.zhejiangkoudaishu.beans.my.MyOrderBean;
import com.welvora.zhejiangkoudaishu.beans.my.OrderDetailBean;
import com.welvora.zhejiangkoudaishu.beans.my.OssBean;
import com.welvora.zhejiangkoudaishu.beans.my.QrBean;
import com.welvora.zhejiangkoudaishu.beans.my.VersionBean;
import com.welvora.zhejiangkoudaishu.beans.my.WithDrawBean;
import com.welvora.zhejiangkoudaishu.beans.practice.ErrorListBean;
import com.welvora.zhejiangkoudaishu.beans.practice.ErrorSubjectBean;
import com.welvora.zhejiangkoudaishu.beans.practice.FamilyListBean;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeListBean;
import com.welvora.zhejiangkoudaishu.beans.practice.PracticeResultBean;
import com.welvora.zhejiangkoudaishu.beans.practice.SelfCourseListBean;
import com.welvora.zhejiangkoudaishu.beans.practice.SelfPracticeBean;
import com.welvora.zhejiangkoudaishu.beans.practice.SelfPracticeRecordBean;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：Retrofit(AppApi) 的封装，各界面用到的接口名在这里对应到 AppApi 的方法，参数按写入顺序传递
 */
public class ApiClient {

    /**
     * 主接口地址（apinew 等其他地址由 RetrofitUrlManager 按 Domain-Name 切换）
     */
    public static final String BASE_URL = "https://api.example/";
    /**
     * 系统属性：设置后所有请求（包括 RetrofitUrlManager 切换过的）都发往这个地址
     */
    public static final String PROPERTY_BASE = "api.base";

    /**
     * Preference key for the merged cookie string; CookieInterceptor both reads and writes it.
     */
    private static final String KEY_COOKIE = "cookie";

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully built
     * client.
     */
    private static volatile ApiClient instance;

    /**
     * Generated AppApi proxy; every wrapper below delegates to it.
     */
    private final AppApi api;

    private ApiClient() {
        // OkHttp runs interceptors in the order they are added. RetrofitUrlManager's domain
        // switching therefore runs first, the api.base override sees its result, and the cookie
        // step sees the final URL.
        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());
        builder.addInterceptor(new BaseOverrideInterceptor());
        builder.addInterceptor(new CookieInterceptor());
        // Gson turns responses into the bean types, and the RxJava2 adapter makes each AppApi
        // method return an Observable.
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AppApi.class);
    }

    /**
     * The check outside the lock keeps later calls lock-free. The second check inside the lock
     * stops two threads that both saw null from building two clients.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * 代码里写死的其他服务地址（OSS 的 endpoint）：设置了 api.base 时换成它
     */
    public static String baseFor(String fixedUrl) {
        // The property is read on every call, so setting or clearing it takes effect without
        // rebuilding the client.
        String base = System.getProperty(PROPERTY_BASE);
        return TextUtils.isEmpty(base) ? fixedUrl : base;
    }

    public static ApiClient getService() {
        // getService and getApi are aliases of getInstance; all three return the one shared
        // instance.
        return getInstance();
    }

    public static ApiClient getApi() {
        return getInstance();
    }

    /**
     * 设置了 api.base 时，把请求的 scheme/host/port 换成它，路径接在它的路径后面
     */
    private static class BaseOverrideInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String base = System.getProperty(PROPERTY_BASE);
            // When the property is unset or empty, the request passes through unchanged.
            if (TextUtils.isEmpty(base)) {
                return chain.proceed(request);
            }
            // Scheme, host and port come from the base alone. With a base path of /mock and a
            // request path of /user/info, the resulting path is /mock/user/info.
            HttpUrl baseUrl = HttpUrl.get(base.endsWith("/") ? base : base + "/");
            HttpUrl url = request.url();
            // Any query on the base is replaced by the request's query. A request without a query
            // ends up with none.
            HttpUrl.Builder target = baseUrl.newBuilder().encodedQuery(url.encodedQuery());
            String path = url.encodedPath();
            // Stripping the leading slash keeps the joined path from gaining an empty segment
            // between the base path and the request path.
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            // An empty request path adds nothing, so the base path is kept as it is.
            if (!path.isEmpty()) {
                target.addEncodedPathSegments(path);
            }
            // Only the URL changes; method, headers and body carry over from the original request.
            return chain.proceed(request.newBuilder().url(target.build()).build());
        }
    }

    /**
     * 登录后服务器下发的 cookie 存在 "cookie" 里，每个请求带上；退出登录时 UserUtils 清掉它
     */
    private static class CookieInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // An existing Cookie header on the request is replaced by the stored string, not
            // merged with it.
            String cookie = PrefsUtils.getString(KEY_COOKIE);
            if (!TextUtils.isEmpty(cookie)) {
                request = request.newBuilder().header("Cookie", cookie).build();
            }
            Response response = chain.proceed(request);
            List<String> setCookies = response.headers("Set-Cookie");
            // Nothing is written when the response sets no cookies, so the stored value persists
            // across ordinary responses.
            if (!setCookies.isEmpty()) {
                // Merges by cookie name. Stored pairs go in first, then new pairs replace a pair
                // with the same name at its original place. Stored "a=1; b=2" plus Set-Cookie
                // values "b=3; Path=/" and "c=4" saves "a=1; b=3; c=4".
                Map<String, String> merged = new LinkedHashMap<>();
                String stored = PrefsUtils.getString(KEY_COOKIE);
                if (!TextUtils.isEmpty(stored)) {
                    for (String pair : stored.split(";")) {
                        putCookie(merged, pair);
                    }
                }
                for (String setCookie : setCookies) {
                    int end = setCookie.indexOf(';');
                    // Only the name=value part before the first semicolon is kept; attributes such
                    // as Path or Expires are dropped.
                    putCookie(merged, end < 0 ? setCookie : setCookie.substring(0, end));
                }
                StringBuilder sb = new StringBuilder();
                for (String pair : merged.values()) {
                    if (sb.length() > 0) {
                        sb.append("; ");
                    }
                    sb.append(pair);
                }
                // Pairs are rejoined with "; ", the form sent as the Cookie header on the next
                // request.
                PrefsUtils.put(KEY_COOKIE, sb.toString());
            }
            return response;
        }

        /**
         * The key is the trimmed name before '=', and the value is the whole trimmed pair. A blank
         * piece is skipped, and a piece without '=' is keyed by itself.
         */
        private static void putCookie(Map<String, String> map, String pair) {
            String trimmed = pair.trim();
            if (trimmed.isEmpty()) {
                return;
            }
            int eq = trimmed.indexOf('=');
            map.put(eq < 0 ? trimmed : trimmed.substring(0, eq).trim(), trimmed);
        }
    }

    /*----------------配置、用户------------*/

    public Observable<Adbean> getStartImage() {
        return api.fetchStartImage();
    }

    public Observable<ConfigBean> getConfig() {
        return api.fetchAppConfig();
    }

    public Observable<LoginBean> getUserInfo() {
        return api.fetchAutoLoginInfo();
    }

    public Observable<LoginBean> updateUserInfo(Map<String, String> map) {
        // Same call as updateUser below: both pass the caller's map straight to editUser, so the
        // map's entries decide what is sent.
        return api.editUser(map);
    }

    public Observable<LoginBean> updateUser(Map<String, String> map) {
        return api.editUser(map);
    }

    public Observable<GradeListBean> getGradeList() {
        return api.fetchGradeList();
    }

    public Observable<ProvinceBean> getProvinces() {
        return api.fetchCityList();
    }

    public Observable<OssBean> getOssToken() {
        return api.fetchUploadSts();
    }

    public Observable<Result> logout() {
        // Only the server call; this class does not touch the stored cookie here.
        return api.logout();
    }

    public Observable<QrBean> getQrCode(String source) {
        return api.fetchQrCode(source);
    }

    /*----------------登录、注册------------*/

    public Observable<LoginBean> loginByAccount(String phone, String pwd, String gtCid) {
        return api.loginWithPassword(phone, pwd, gtCid);
    }

    public Observable<LoginBean> loginBySmsCode(String classX, String smsCode, String phone, String gtCid) {
        // classX comes first, ahead of the SMS code and phone, matching the order of
        // AppApi.loginWithSms.
        return api.loginWithSms(classX, smsCode, phone, gtCid);
    }

    public Observable<LoginBean> loginByQq(String clientType, String qqToken, String gtCid, String rgForm) {
        return api.loginWithQq(clientType, qqToken, gtCid, rgForm);
    }

    public Observable<LoginBean> loginByWechat(String clientType, String wxToken, String gtCid, String unionId,
                                               String openId, String rgForm) {
        // Six strings in a row. Since a swap still compiles, keep this order identical to
        // AppApi.loginWithWechat.
        return api.loginWithWechat(clientType, wxToken, gtCid, unionId, openId, rgForm);
    }

    public Observable<LoginBean> loginByWeibo(String clientType, String wbToken, String gtCid, String uid, String rgForm) {
        return api.loginWithWeibo(clientType, wbToken, gtCid, uid, rgForm);
    }

    public Observable<Result> bindMobile(String mobile, String smsCode, String invitationCode) {
        return api.bindMobile(mobile, smsCode, invitationCode);
    }

    public Observable<LoginBean> register(String classX, String telephone, String smsCode, String password,
                                          String province, String city, String country, String invitationCode,
                                          String gtCid, String rgForm) {
        // Ten string arguments are forwarded in the order given. A swap between two of them still
        // compiles, so the order must match AppApi.signUp.
        return api.signUp(classX, telephone, smsCode, password, province, city, country, invitationCode, gtCid, rgForm);
    }

    /*----------------短信、手机号、密码------------*/

    public Observable<Result> sendCode(String type, String phone) {
        // sendCode takes type before phone, while sendVerifyCode below takes telephone before
        // type, and the two reach different AppApi methods.
        return api.sendSmsCode(type, phone);
    }

    public Observable<Result> sendVerifyCode(String telephone, String type) {
        return api.sendSmsCodeForPhone(telephone, type);
    }

    public Observable<Result> checkSmsCode(String smsCode, String telephone) {
        // The SMS code comes before the telephone here, the reverse of the order used by
        // sendVerifyCode.
        return api.validateSms(smsCode, telephone);
    }

    public Observable<Result> bindFamily(String telephone, String smsCode) {
        return api.bindFamily(telephone, smsCode);
    }

    public Observable<Result> editPassword(String newPwd, String rptPwd, String telephone) {
        return api.editPassword(newPwd, rptPwd, telephone);
    }

    public Observable<Result> resetPassword(String smsCode, String telephone, String newPwd, String rptPwd) {
        // resetPassword needs the SMS code, while editPassword above takes the telephone but no
        // code.
        return api.resetPassword(smsCode, telephone, newPwd, rptPwd);
    }

    public Observable<Result> editMobile(String mobile, String oldMobile, String smsCode) {
        return api.editMobile(mobile, oldMobile, smsCode);
    }

    /*----------------首页------------*/

    public Observable<BannerBean> getBanners() {
        return api.fetchBanners();
    }

    public Observable<CategoryBean> getCategories() {
        return api.fetchFunctionIcons();
    }

    public Observable<SubjectBean> getSubjects(int type) {
        // The int overload of getSubjects fetches stage class icons; the String overload further
        // down returns subject options for one xd value.
        return api.fetchStageClassIcons(type);
    }

    public Observable<HomeCourseBean> getHomeCourses(String classValue, String limit) {
        // classValue and limit are sent as strings, so the caller formats the number.
        return api.fetchRecommendedCourses(classValue, limit);
    }

    public Observable<TeachRecomBean> getTeacherRecommendations() {
        return api.fetchRecommendedTeachers();
    }

    public Observable<GradeBean> getGrades() {
        return api.fetchGrade();
    }

    public Observable<Result> updateGrade(String userId, String gradeId) {
        return api.updateUserGrade(userId, gradeId);
    }

    public Observable<TeacherListBean> getTeacherList(String userId, String page, String limit) {
        return api.fetchMyTeachers(userId, page, limit);
    }

    public Observable<TeachRecInfo> getTeachRecInfo(String id, String isOrg) {
        return api.fetchRecommendTeacherInfo(id, isOrg);
    }

    public Observable<TeachRecVideo> getTeachRecVideos(String id, String isOrg, String type, String page, String limit) {
        // Five strings, with the paging values last, after id, isOrg and type.
        return api.fetchRecommendTeachVideos(id, isOrg, type, page, limit);
    }

    public Observable<HolidayBagVideoBean> getHolidayBagVideo(String courseId) {
        return api.fetchActivityQuestionVideo(courseId);
    }

    /*----------------消息、评论------------*/

    public Observable<MesBean> getMessageCounts() {
        return api.fetchUnreadMessageCount();
    }

    public Observable<SysBean> getSysMessages(String page, String limit, String type) {
        // Paging comes before type here, while getUserComments below puts limit before page.
        return api.fetchMessages(page, limit, type);
    }

    public Observable<MsgDetailBean> getMsgDetail(String id) {
        return api.fetchMessageDetail(id);
    }

    public Observable<CommentBean> getComments(String page, String limit, String isUser) {
        return api.fetchComments(page, limit, isUser);
    }

    public Observable<UserCommentBean> getUserComments(String courseId, String courseVideoId, String isUser,
                                                       String limit, String page) {
        // limit precedes page in this call, unlike the other paged calls in this class.
        return api.fetchUserComments(courseId, courseVideoId, isUser, limit, page);
    }

    public Observable<Result> commitComment(String id, String content, String star, String teacherId) {
        // star travels as a string; reviewCourse further down reuses this call with an empty star.
        return api.addComment(id, content, star, teacherId);
    }

    /*----------------搜索、筛选------------*/

    public Observable<CourseSearchBean> searchCourses(Map<String, String> map) {
        // The search criteria arrive as a ready-made map, so its keys decide what is sent.
        return api.searchCourses(map);
    }

    public Observable<OrgSearchBean> searchOrgs(String pageNum, String pageSize, String name) {
        return api.searchOrganizations(pageNum, pageSize, name);
    }

    public Observable<HotSearchBean> getHotSearch() {
        return api.fetchHotSearchWords();
    }

    public Observable<CourseSortBean> getCourseSort() {
        return api.fetchSortFields();
    }

    public Observable<CourseFilterBean> getCourseFilter() {
        return api.fetchCourseFilters();
    }

    public Observable<Result<List<String>>> getStages() {
        // The four option lookups cascade: each later call takes the values picked earlier.
        // Textbooks need xd and xk, and course books need xd, xk and jc.
        return api.fetchXdOptions();
    }

    public Observable<Result<List<String>>> getSubjects(String xd) {
        return api.fetchXkSearch(xd);
    }

    public Observable<Result<List<String>>> getTextbooks(String xd, String xk) {
        return api.fetchJcSearchOptions(xd, xk);
    }

    public Observable<Result<List<String>>> getCourseBooks(String xd, String xk, String jc) {
        return api.fetchNjSearchOptions(xd, xk, jc);
    }

    public Observable<ClassifyBean> getClassify(String classId) {
        return api.fetchClassifyDetail(classId);
    }

    public Observable<CourseListBean> getCourseList(int type, int stageClassId, String userId) {
        // Unlike most wrappers, type and stageClassId are ints here, with userId as a string.
        return api.fetchCourseDirectory(type, stageClassId, userId);
    }

    /*----------------机构、老师------------*/

    public Observable<OrgaDetailBean> getOrgaDetail(String id) {
        return api.fetchOrganizationInfo(id);
    }

    public Observable<OrgaTeacherDetailBean> getTeacherDetail(String teacherId, String page, String limit) {
        // The three-argument getTeacherDetail goes to fetchOrgTeacherInfo with paging. The
        // one-argument overload below goes to fetchTeacherInfo and returns a different bean.
        return api.fetchOrgTeacherInfo(teacherId, page, limit);
    }

    public Observable<CourseTeacherDetailBean> getTeacherDetail(String teacherId) {
        return api.fetchTeacherInfo(teacherId);
    }

    public Observable<CourseTeacherListBean> getCourseTeachers() {
        return api.fetchTeacherList();
    }

    public Observable<ClassifyListBean> getClassifyList(String page, String limit, String type, String name) {
        // Paging comes first, then type and the name filter.
        return api.fetchCourseListByType(page, limit, type, name);
    }

    public Observable<MicroVideoListBean> getMicroVideoList(String teacherId, String page, String limit) {
        return api.fetchMicroClasses(teacherId, page, limit);
    }

    public Observable<TeachVideoListBean> getTeachVideoList(String teacherId, String page, String limit) {
        return api.fetchTeachingVideos(teacherId, page, limit);
    }

    public Observable<CourseListSearchBean> search(String content, String teacherId, String page, String limit) {
        return api.searchCoursesByTeacher(content, teacherId, page, limit);
    }

    /*----------------课程、视频------------*/

    public Observable<CourseVideoListBean> getCourseVideoList(String id, int type, String videoId) {
        // Besides the course id and type, videoId is sent along to fetchVideoCatalog.
        return api.fetchVideoCatalog(id, type, videoId);
    }

    public Observable<CourseVideoCatalogBean> getCourseVideoCatalog(String id, int type) {
        // Returns the bean that CourseViDirHeadViewBinder shows as the catalog header.
        return api.fetchCourseInfo(id, type);
    }

    public Observable<SingleVideoPurchaseBean> getSingleVideoPurchase(String id) {
        // The single-video sale call takes only the video id.
        return api.saleSingleVideo(id);
    }

    public Observable<VideoDetailBean> fetchVideoInfo(String id) {
        return api.fetchVideoInfo(id);
    }

    public Observable<VideoEnrollBean> applyForVideo(String courseId, String videoId) {
        return api.applyForVideo(courseId, videoId);
    }

    public Observable<Result> fetchPlayAuth(String courseVideoId) {
        // The result is a bare Result, so callers read the play authorisation from it themselves.
        return api.fetchCoursePlayAuth(courseVideoId);
    }

    public Observable<Result> addFavorite(String classX, String resourceId) {
        return api.addFavorite(classX, resourceId);
    }

    public Observable<Result> deleteFavorite(String resourceId, String type) {
        // deleteFavorite removes by resource id and type. removeFavorite and deleteCollection
        // below both remove by one id.
        return api.deleteFavorite(resourceId, type);
    }

    public Observable<Result> removeFavorite(String id) {
        return api.removeFavorite(id);
    }

    public Observable<CollectionListBean> getCollections(String classX, String page, String limit) {
        return api.fetchCollections(classX, page, limit);
    }

    public Observable<Result> deleteCollection(String id) {
        // Same request as removeFavorite above.
        return api.removeFavorite(id);
    }

    public Observable<CourseBatchVideoBean> getCourseBatchVideo(String id) {
        // Returns the videos listed by BatchVideoAdapter.
        return api.fetchBatchVideos(id);
    }

    public Observable<VipPlayAuthBean> getVipPlayAuth(String lessonId) {
        return api.fetchVipPlayAuth(lessonId);
    }

    /*----------------购买、支付、钱包------------*/

    public Observable<CourseBalanceBean> getCourseBalance(String id, String saleTime, String videoIds, String couponId) {
        // videoIds is one string holding every selected video, and saleTime is sent as given.
        return api.fetchSettlement(id, saleTime, videoIds, couponId);
    }

    public Observable<OrderBean> getOrder(String amount, String courseId, String couponId, String video) {
        // The amount is a string and video is passed as one value; the order id for the payment
        // calls comes from the returned OrderBean.
        return api.saleVideo(amount, courseId, couponId, video);
    }

    public Observable<CoursePayBean> getCoursePay(String orderId, String paymentClass, String type) {
        // getCoursePay and coursePay send the same request.
        return api.createCoursePayment(orderId, paymentClass, type);
    }

    public Observable<CoursePayBean> coursePay(String orderId, String paymentClass, String type) {
        return api.createCoursePayment(orderId, paymentClass, type);
    }

    public Observable<WxPayBean> getWxPay(String orderId, String paymentClass, String type) {
        // getWxPay and wxPay send the same request.
        return api.createWxPayment(orderId, paymentClass, type);
    }

    public Observable<WxPayBean> wxPay(String orderId, String paymentClass, String type) {
        return api.createWxPayment(orderId, paymentClass, type);
    }

    public Observable<CoinPayBean> getCoinPay(String orderId) {
        // Coin payment needs only the order id.
        return api.payWithCoin(orderId);
    }

    public Observable<UserAmountBean> getUserAmount() {
        // getUserAmount and getBalance send the same request.
        return api.fetchUserAmount();
    }

    public Observable<UserAmountBean> getBalance() {
        return api.fetchUserAmount();
    }

    public Observable<ChargeBean> createOrder(String amount) {
        // Despite its name, createOrder calls rechargeCoins with the amount to recharge.
        return api.rechargeCoins(amount);
    }

    public Observable<DetailBean> getDetails(Map<String, String> map) {
        // Coin records are filtered by the caller's map.
        return api.fetchCoinRecords(map);
    }

    public Observable<MyOrderBean> getOrders(Map<String, String> map) {
        return api.fetchOrders(map);
    }

    public Observable<OrderDetailBean> getOrderDetail(String id) {
        return api.fetchOrderInfo(id);
    }

    public Observable<CouponBean> getCoupons(String type, String price, String channel) {
        // getCoupons and getCouponList send the same request.
        return api.fetchCoupons(type, price, channel);
    }

    public Observable<CouponBean> getCouponList(String type, String price, String channel) {
        return api.fetchCoupons(type, price, channel);
    }

    public Observable<WithDrawBean> getWithdrawList() {
        // The three withdraw wrappers reach the AliPay account lookup, account binding and cash
        // application calls, and each returns a WithDrawBean.
        return api.fetchAliPayAccount();
    }

    public Observable<WithDrawBean> applyWithdraw(String name, String phone) {
        return api.bindAliPay(name, phone);
    }

    public Observable<WithDrawBean> getWithdrawDetail(String id) {
        return api.applyCash(id);
    }

    /*----------------练习、错题------------*/

    public Observable<PracticeListBean> getPracticeList(String id, String type, String submit, String startTime,
                                                        String endTime, String resultType, String page, String limit) {
        // Here submit comes before the time range. getPaperList below instead puts isMaster and
        // resultType before the times, so check the order when switching between them.
        return api.fetchPaperList(id, type, submit, startTime, endTime, resultType, page, limit);
    }

    public Observable<PracticeListBean> getPaperList(String classId, String type, String isMaster, String resultType,
                                                     String startTime, String endTime, String page, String limit) {
        // Sent to fetchTaskErrorList, with paging last.
        return api.fetchTaskErrorList(classId, type, isMaster, resultType, startTime, endTime, page, limit);
    }

    public Observable<PracticeResultBean> getPracticeResult(String id, String groupId, String userId) {
        // Backed by submitTaskInfo, which takes the paper id, the group id and the user id.
        return api.submitTaskInfo(id, groupId, userId);
    }

    public Observable<ErrorSubjectBean> getErrorSubjects(String userId) {
        return api.fetchErrorSubjects(userId);
    }

    public Observable<ErrorListBean> getErrorList(String subjectName, String userId, String keyword,
                                                  String startTime, String endTime) {
        // Takes the subject, user, keyword and time range, and has no paging arguments.
        return api.fetchErrorList(subjectName, userId, keyword, startTime, endTime);
    }

    public Observable<FamilyListBean> getFamilyList(String type) {
        return api.fetchFamilyList(type);
    }

    public Observable<Result> removeFamily(String id) {
        // Sent as cancelFamilyBind with the binding's id.
        return api.cancelFamilyBind(id);
    }

    public Observable<SelfCourseListBean> getSelfCourseList(String userId, int type) {
        // type is an int here, while getFamilyList above takes type as a string.
        return api.fetchSelfTestCourses(userId, type);
    }

    public Observable<SelfPracticeBean> getSelfPracticePoints(String userId, String stageClassId) {
        return api.fetchBookAndChapter(userId, stageClassId);
    }

    public Observable<SelfPracticeRecordBean> getSelfPracticeRecords(String userId) {
        return api.fetchSelfTestList(userId);
    }

    public Observable<AnswerBean> getAnswerReport(String paperId, String userId) {
        return api.fetchAnswerAnalysis(paperId, userId);
    }

    public Observable<Result> uploadPaperResult(String paperImages) {
        // All paper images are sent as one string built by the caller.
        return api.uploadPaperResult(paperImages);
    }

    /*----------------班级、邀请、教材版本------------*/

    public Observable<ClassListBean> getClasses(String userId, String page, String pageSize, String role) {
        // Paging uses page and pageSize, followed by the role.
        return api.fetchClassList(userId, page, pageSize, role);
    }

    public Observable<ClassListBean> searchClasses(String classCode) {
        return api.searchClasses(classCode);
    }

    public Observable<ClassApplyBean> getApplyCount(String userId) {
        return api.fetchClassApplyCount(userId);
    }

    public Observable<InvitationBean> queryInvitations(String userId, String pageNum, String pageSize) {
        return api.fetchInvitations(userId, pageNum, pageSize);
    }

    public Observable<Result> declineInvitation(String userId, String id, String isDelete) {
        // Decline and agree are separate calls, each carrying its own isDelete or isAgree flag
        // string.
        return api.deleteInvitation(userId, id, isDelete);
    }

    public Observable<Result> agreeInvitation(String userId, String id, String isAgree) {
        return api.agreeInvitation(userId, id, isAgree);
    }

    public Observable<Result> joinClass(String groupId, String content, String role) {
        // groupId names the class to join; content and role travel with it.
        return api.joinClasses(groupId, content, role);
    }

    public Observable<VersionBean> getVersion(String userId) {
        return api.fetchUserSubjectVersion(userId);
    }

    public Observable<VersionBean> getVersionList(String userId, int stageSubjectId) {
        // stageSubjectId is an int, unlike the string ids elsewhere.
        return api.fetchUserVersionByStage(userId, stageSubjectId);
    }

    public Observable<Result<String>> saveVersions(String userId, String subVerJson) {
        // The chosen versions go up as one string, and the reply carries a String payload.
        return api.saveUserSubjectVersion(userId, subVerJson);
    }

    /*----------------电台、扫码------------*/

    public Observable<Result> reportRadioPlay(String userId, int programId) {
        // programId is an int, and the reply is a bare Result.
        return api.addRadioPlayCount(userId, programId);
    }

    public Observable<ScanCourseIntroBean> getScanCourseIntro(String courseId) {
        return api.fetchScanCourseIntro(courseId);
    }

    public Observable<Result> bindScanCard(String sa, String c, String b) {
        return api.scanSAQRCodeForBuyCourse(sa, c, b);
    }

    /*----------------课程视频、VIP目录、微课、机构、电台列表------------*/

    public Observable<com.welvora.zhejiangkoudaishu.beans.course.VipCourListBean> getVipCourseDetail(String id) {
        // The bean types in this section are written fully qualified instead of imported.
        return api.fetchVipCourseDetail(id);
    }

    public Observable<com.welvora.zhejiangkoudaishu.beans.classify.MicroVideoDetailBean> getMicroVideoDetail(String id, String page, String limit) {
        return api.fetchMicroClassDetail(id, page, limit);
    }

    public Observable<com.welvora.zhejiangkoudaishu.beans.home.OrgaHomeCourseBean> searchOrganization(String id, String type, String keyword, String page, String limit) {
        // id, type and keyword come before the paging values.
        return api.searchOrganization(id, type, keyword, page, limit);
    }

    public Observable<com.welvora.zhejiangkoudaishu.beans.radio.RadioListBean> getRadioList(String userId) {
        return api.fetchRadioList(userId);
    }
    /*----------------AppApi 无同名接口：取参数与返回最接近的接口------------*/

    public Observable<LoginBean> getUserInfo(String token) {
        // token is ignored; this sends the same request as the no-argument getUserInfo, carrying
        // only what the interceptors add, such as the stored cookie.
        return api.fetchAutoLoginInfo();
    }

    public Observable<Result> updatePassword(String newPwd, String rptPwd) {
        // The telephone comes from the saved user, or is an empty string when no user is saved.
        return api.editPassword(newPwd, rptPwd, UserUtils.getSavedUser() == null ? "" : UserUtils.getSavedUser().getTelephone());
    }

    public Observable<Result> reviewCourse(String courseId, String content, String teacherId) {
        // Sent as a comment with an empty star value.
        return api.addComment(courseId, content, "", teacherId);
    }

    public Observable<VideoEnrollBean> submitMakeUp(String courseMakeUpId, String remark) {
        // courseMakeUpId goes in the courseId position and remark in the videoId position of
        // applyForVideo.
        return api.applyForVideo(courseMakeUpId, remark);
    }
}
