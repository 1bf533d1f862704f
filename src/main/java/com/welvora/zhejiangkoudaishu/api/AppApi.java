/*
 * Declares the HTTP calls the app makes to its backend as a Retrofit service interface, so every
 * request is described by annotations rather than code. Retrofit builds the implementation at run
 * time and each method hands back an RxJava Observable that emits the parsed response bean or an
 * error. Two families of endpoints sit side by side: older paths that use snake_case form fields
 * such as user_id, and appNew paths that use camelCase fields such as userId and carry a
 * Domain-Name: apinew header. The interface holds no state of its own, so calls are independent
 * and any ordering between them is left to the caller.
 */
package com.welvora.zhejiangkoudaishu.api;

import io.reactivex.Observable;

import com.bracks.futia.mylib.model.Result;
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
import com.welvora.zhejiangkoudaishu.beans.classify.MicroVideoDetailBean;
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
import com.welvora.zhejiangkoudaishu.beans.course.VipCourListBean;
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
import com.welvora.zhejiangkoudaishu.beans.home.OrgaHomeCourseBean;
import com.welvora.zhejiangkoudaishu.beans.home.OrgaTeacherDetailBean;
import com.welvora.zhejiangkoudaishu.beans.home.ResultItem;
import com.welvora.zhejiangkoudaishu.beans.home.SubjectBean;
import com.welvora.zhejiangkoudaishu.beans.home.SysBean;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecInfo;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecVideo;
import com.welvora.zhejiangkoudaishu.beans.home.TeachRecomBean;
import com.welvora.zhejiangkoudaishu.beans.home.TeacherListBean;
import com.welvora.zhejiangkoudaishu.beans.login.LoginBean;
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
import com.welvora.zhejiangkoudaishu.beans.practice.VipErrorDetailBean;
import com.welvora.zhejiangkoudaishu.beans.radio.RadioListBean;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

/**
 * Has no method bodies; an instance comes from Retrofit.create on a Retrofit object that has an
 * RxJava call adapter and a response converter, because without them the Observable return types
 * and the bean types cannot be produced. Most numeric values, such as page and limit, are declared
 * as String, so the caller formats them before the call, for example page "1" and limit "20".
 */
public interface AppApi {

    //首页配置
    @GET("app/v1/site/config")
    Observable<ConfigBean> fetchAppConfig();


    //家校互动
    @GET("app/v3/student/teacher-list")
    Observable<CourseTeacherListBean> fetchTeacherList();
    // 教师详情
    @FormUrlEncoded
    @POST("app/v3/student/teacher-info")
    Observable<CourseTeacherDetailBean> fetchTeacherInfo(@Field("teacher_id") String teacherId);
    // 获取有效班级
    @FormUrlEncoded
    @POST("app/v2/user/family")
    Observable<FamilyListBean> fetchFamilyList(@Field("type") String type);
    // 绑定班级
    @FormUrlEncoded
    @POST("app/v2/user/family-bind")
    Observable<Result> bindFamily(@Field("telephone") String telephone, @Field("sms_code") String code);
    // 解绑班级
    @FormUrlEncoded
    @POST("app/v2/user/cancel-bind")
    Observable<Result> cancelFamilyBind(@Field("id") String id);
    // 微课
    @FormUrlEncoded
    @POST("app/v3/student/micro-class")
    Observable<MicroVideoListBean> fetchMicroClasses(@Field("teacher_id") String teacherId, @Field("page") String page, @Field("limit") String limit);
    /**
     * Sends the micro-class id together with page and limit as form fields and parses the reply
     * into MicroVideoDetailBean. The detail is therefore paged: asking for page "2" with limit
     * "10" requests the second block of ten entries for that same id.
     */
    @FormUrlEncoded
    @POST("app/v3/student/micro-class-info")
    Observable<MicroVideoDetailBean> fetchMicroClassDetail(@Field("id") String id, @Field("page") String page, @Field("limit") String limit);
    // 讲题
    @FormUrlEncoded
    @POST("app/v3/student/teaching-video")
    Observable<TeachVideoListBean> fetchTeachingVideos(@Field("teacher_id") String teacherId, @Field("page") String page, @Field("limit") String limit);
    // 我得订单
    @FormUrlEncoded
    @POST("app/v2/student/order")
    Observable<MyOrderBean> fetchOrders(@FieldMap Map<String, String> map);
    // 订单详情
    @FormUrlEncoded
    @POST("student/order-info")
    Observable<OrderDetailBean> fetchOrderInfo(@Field("id") String id);
    // 优惠券列表
    @FormUrlEncoded
    @POST("app/v3/user/coupon-list")
    Observable<CouponBean> fetchCoupons(@Field("type") String type, @Field("price") String price, @Field("channels") String channel);

    //  意见反馈
    @FormUrlEncoded
    @POST("user/add-comment")
    Observable<Result> addComment(@Field("course_video_id") String id, @Field("content") String content, @Field("star") String star, @Field("teacher_id") String teacherId);
    // 评论列表
    @FormUrlEncoded
    @POST("user/comment-list")
    Observable<CommentBean> fetchComments(@Field("page") String page, @Field("limit") String limit, @Field("is_user") String isUser);
    // 课程评论列表
    @FormUrlEncoded
    @POST("user/comment-list")
    Observable<UserCommentBean> fetchUserComments(@Field("course_id") String courseId, @Field("course_video_id") String courseVideoId,
                                          @Field("is_user") String isUser, @Field("limit") String limit, @Field("page") String page);
    //手动对提交的接口执行一次查询提交结果的操作
    @FormUrlEncoded
    @POST("app/v3/student/submit-task-info")
    Observable<PracticeResultBean> submitTaskInfo(@Field("id") String id, @Field("group_id") String groupId, @Field("user_id") String userId);
    //异常详情
    @FormUrlEncoded
    @POST("app/v4/student/tb-task-error-info")
    Observable<VipErrorDetailBean> fetchVipErrorDetail(@Field("id") String id, @Field("user_id") String userId);
    // 学币支付
    @FormUrlEncoded
    @POST("order/coin-pay")
    Observable<CoinPayBean> payWithCoin(@Field("id") String orderId);
    // 生成支付订单
    @FormUrlEncoded
    @POST("order/create")
    Observable<CoursePayBean> createCoursePayment(@Field("order_id") String orderId, @Field("payment_class") String paymentClass,
                                                @Field("type") String type);
    // 生成微信支付订单
    @FormUrlEncoded
    @POST("order/create")
    Observable<WxPayBean> createWxPayment(@Field("order_id") String orderId, @Field("payment_class") String paymentClass,
                                  @Field("type") String type);
    // 充值
    @FormUrlEncoded
    @POST("order/recharge")
    Observable<ChargeBean> rechargeCoins(@Field("amount") String amount);
    // 学币明细
    @FormUrlEncoded
    @POST("order/user-coin-record")
    Observable<DetailBean> fetchCoinRecords(@FieldMap Map<String, String> map);
    // 退出登录
    @GET("user/logout")
    Observable<Result> logout();
    // 获取账户学币
    @GET("user/get-amount")
    Observable<UserAmountBean> fetchUserAmount();
    // 计算收益
    @FormUrlEncoded
    @POST("app/v3/student/settlement")
    Observable<CourseBalanceBean> fetchSettlement(@Field("id") String id, @Field("sale_time") String startTime, @Field("video_ids") String videoIds, @Field("coupon_id") String couponId);

    // 直播
    @FormUrlEncoded
    @Headers("Domain-Name: apinew")
    @POST("appNew/student/radio/getRadioList")
    Observable<RadioListBean> fetchRadioList(@Field("userId") String userId);
    // 统计直播班
    @FormUrlEncoded
    @Headers("Domain-Name: apinew")
    @POST("appNew/student/radio/addPlayNum")
    Observable<Result> addRadioPlayCount(@Field("userId") String userId, @Field("programId") int programId);

    //  错题本
    @FormUrlEncoded
    @POST("app/v4/student/task-error-subject-list")
    Observable<ErrorSubjectBean> fetchErrorSubjects(@Field("user_id") String userId);
    // 错题详情
    @FormUrlEncoded
    @POST("app/v4/student/task-error-list")
    Observable<ErrorListBean> fetchErrorList(@Field("subject_name") String subjectName, @Field("user_id") String userId,
                                           @Field("keyword") String keyword, @Field("start_time") String startTime, @Field("end_time") String endTime);
    // 科目列表
    @FormUrlEncoded
    @POST("app/v3/student/task-error-list")
    @Deprecated
    Observable<PracticeListBean> fetchTaskErrorList(@Field("id") String classId, @Field("type") String type,
                                            @Field("is_master") String isMaster, @Field("result_type") String resultType,
                                            @Field("start_time") String startTime, @Field("end_time") String endTime,
                                            @Field("page") String page, @Field("limit") String limit);
    @FormUrlEncoded
    @POST("app/v3/student/task-error-info")
    @Deprecated
    Observable<PracticeResultBean> fetchTaskErrorInfo(@Field("id") String taskId, @Field("group_id") String taskGroupId,
                                              @Field("user_id") String userId);
    // 试卷列表
    @FormUrlEncoded
    @POST("app/v3/student/paper-list")
    Observable<PracticeListBean> fetchPaperList(@Field("id") String id, @Field("type") String type,
                                        @Field("submit") String submit, @Field("start_time") String startTime,
                                        @Field("end_time") String endTime, @Field("result_type") String resultType,
                                        @Field("page") String page, @Field("limit") String limit);

    // 消息
    @GET("message/msg-number")
    Observable<MesBean> fetchUnreadMessageCount();
    // 消息详情
    @FormUrlEncoded
    @POST("message/detail")
    Observable<MsgDetailBean> fetchMessageDetail(@Field("id") String id);
    // 消息列表
    @FormUrlEncoded
    @POST("message/list")
    Observable<SysBean> fetchMessages(@Field("page") String page, @Field("limit") String limit, @Field("type") String type);

    // 短信
    @FormUrlEncoded
    @POST("site/send-sms-code")
    Observable<Result> sendSmsCode(@Field("class") String type, @Field("telephone") String phone);
    // 使用验证码登录
    @FormUrlEncoded
    @POST("site/sms-login")
    Observable<LoginBean> loginWithSms(@Field("class") String classX, @Field("sms_code") String smsCode,
                               @Field("telephone") String phone, @Field("gt_cid") String gtCd);
    /**
     * Posts to the same site/send-sms-code path as sendSmsCode but with only the telephone field.
     * Because no class field is declared, the form body never carries one, and the server receives
     * the request without that value.
     */
    @FormUrlEncoded
    @POST("site/send-sms-code")
    Observable<Result> sendSmsCodeDefault(@Field("telephone") String telephone);

    @FormUrlEncoded
    @POST("site/send-sms-code")
    Observable<Result> sendSmsCodeForPhone(@Field("telephone") String telephone, @Field("class") String type);
    // 校验验证码
    @FormUrlEncoded
    @POST("site/validate-sms")
    Observable<Result> validateSms(@Field("sms_code") String smsCode, @Field("telephone") String telephone);
    // 上传图片
    @GET("site/upload-sts")
    Observable<OssBean> fetchUploadSts();

    // 填充新的扫码班级
    @FormUrlEncoded
    @POST("app/v2/user/join-classes")
    Observable<Result> joinClasses(@Field("group_id") String groupId, @Field("content") String content,
                           @Field("role") String role);

    // 组织
    @FormUrlEncoded
    @POST("app/v3/organization/search")
    Observable<OrgaHomeCourseBean> searchOrganization(@Field("id") String id, @Field("type") String type,
                                              @Field("content") String keyword, @Field("page") String page,
                                              @Field("limit") String limit);
    /**
     * Posts a single id field to organization/info and parses the reply into OrgaDetailBean. No
     * page or limit is sent, so the whole detail comes back in one response.
     */
    @FormUrlEncoded
    @POST("app/v3/organization/info")
    Observable<OrgaDetailBean> fetchOrganizationInfo(@Field("id") String id);
    /**
     * Pages through one organization teacher's data with page and limit, the same scheme used by
     * fetchTeacherInfo's sibling calls, and parses the reply into OrgaTeacherDetailBean.
     */
    @FormUrlEncoded
    @POST("app/v3/organization/teacher-info")
    Observable<OrgaTeacherDetailBean> fetchOrgTeacherInfo(@Field("teacher_id") String teacherId, @Field("page") String page, @Field("limit") String limit);

    // 首页推荐
    // 轮播
    @GET("app/v1/site/banner")
    Observable<BannerBean> fetchBanners();
    // 推荐课程
    @FormUrlEncoded
    @POST("app/v2/course/recommend")
    Observable<HomeCourseBean> fetchRecommendedCourses(@Field("class") String classValue, @Field("limit") String limit);
    // 推荐老师
    @GET("app/v4/site/recommend-teacher")
    Observable<TeachRecomBean> fetchRecommendedTeachers();
    // 推荐老师详情
    @FormUrlEncoded
    @POST("app/v4/site/recommend-teacher-info")
    Observable<TeachRecInfo> fetchRecommendTeacherInfo(@Field("id") String id, @Field("is_org") String isOrg);
    // 推荐老师视频
    @FormUrlEncoded
    @POST("app/v4/site/recommend-list")
    Observable<TeachRecVideo> fetchRecommendTeachVideos(@Field("id") String id, @Field("is_org") String isOrg,
                                                @Field("type") String type, @Field("page") String page,
                                                @Field("limit") String limit);
    // 默认信息配置
    @GET("app/v3/user/auto-info")
    Observable<LoginBean> fetchAutoLoginInfo();
    // 城市列表
    @GET("app/v1/site/get-city-list")
    Observable<ProvinceBean> fetchCityList();
    // 二维码
    @FormUrlEncoded
    @POST("user/qrcode")
    Observable<QrBean> fetchQrCode(@Field("source") String source);


    // 班级
    @FormUrlEncoded
    @Headers("Domain-Name: apinew")
    @POST("appNew/student/classManager/queryClassList")
    Observable<ClassListBean> fetchClassList(@Field("userId") String userId, @Field("page") String page,
                                     @Field("num") String num, @Field("isRole") String isRole);

    // 搜索
    // 搜索课程
    @Headers("Domain-Name: apinew")
    @GET("appNew/common/search/courseSearch")
    Observable<CourseSearchBean> searchCourses(@QueryMap Map<String, String> map);
    // 综合搜索
    @FormUrlEncoded
    @POST("app/v3/search/search-list")
    Observable<ResultItem> fetchSearchList(@Field("class_id") String classId, @Field("content") String content,
                                   @Field("teacher_id") String teacherId, @Field("name") String name,
                                   @Field("order") String order, @Field("price") String price,
                                   @Field("sort") String sort, @Field("type") String type,
                                   @Field("class_level") String classLevel, @Field("limit") String limit,
                                   @Field("page") String page);
    // 搜索班级
    @FormUrlEncoded
    @POST("app/v2/site/search-classes")
    Observable<ClassListBean> searchClasses(@Field("content") String content);
    // 课程分类，班级和视频详情
    @FormUrlEncoded
    @POST("course-class/course-class")
    Observable<ClassifyBean> fetchClassifyDetail(@Field("class_id") String classId);

    /**
     * Uses the camelCase userId field of the appNew endpoints rather than user_id. Like every
     * method with the Domain-Name: apinew header, it sends that fixed header with the request in
     * addition to the form body.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: apinew")
    @POST("appNew/student/getUserSubjectAndVersion")
    Observable<VersionBean> fetchUserSubjectVersion(@Field("userId") String userId);

    /**
     * stageSubjectId is an int, and Retrofit turns it into form text with its string converter.
     * For example 12 is sent as stageSubjectId=12, next to the userId field.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: apinew")
    @POST("appNew/student/getUserVersionByStageSubjectId")
    Observable<VersionBean> fetchUserVersionByStage(@Field("userId") String userId, @Field("stageSubjectId") int stageSubjectId);

    /**
     * subVerJson is sent as one form field holding text the caller has already built, and form
     * encoding percent-escapes its braces and quotes. The reply is typed Result<String>, so the
     * converter reads a string payload rather than a bean.
     */
    @FormUrlEncoded
    @Headers("Domain-Name: apinew")
    @POST("appNew/student/saveUserSubjectAndVersion")
    Observable<Result<String>> saveUserSubjectVersion(@Field("userId") String userId, @Field("subVerJson") String subVerJson);
    // 课程分类， 分类列表
    @FormUrlEncoded
    @POST("app/v4/student/course-list")
    Observable<ClassifyListBean> fetchCourseListByType(@Field("page") String page, @Field("limit") String limit,
                                                     @Field("type") String type, @Field("name") String className);
    /**
     * Calls the same app/v2/course/course-list path as searchCourseList but declares only content,
     * teacher_id, page and limit. The fields this method leaves out are never part of its body, so
     * the server sees them as absent rather than empty.
     */
    @FormUrlEncoded
    @POST("app/v2/course/course-list")
    Observable<CourseListSearchBean> searchCoursesByTeacher(@Field("content") String content,
                                                          @Field("teacher_id") String teacherId, @Field("page") String page,
                                                          @Field("limit") String limit);
    // 搜索课程
    @FormUrlEncoded
    @POST("app/v2/course/course-list")
    Observable<CourseListSearchBean> searchCourseList(@Field("teacher_id") String teacherId, @Field("content") String content,
                                                    @Field("class_id") String classId, @Field("name") String name,
                                                    @Field("limit") String limit, @Field("page") String page,
                                                    @Field("type") String type, @Field("price") String price,
                                                    @Field("class_level") String classLevel, @Field("sort") String sort);

    // 视频详情
    @FormUrlEncoded
    @POST("app/v2/course/video-info")
    Observable<VideoDetailBean> fetchVideoInfo(@Field("id") String id);
    // 视频目录
    @FormUrlEncoded
    @POST("app/v2/student/video-catalog")
    Observable<CourseVideoListBean> fetchVideoCatalog(@Field("id") String id, @Field("type") int type, @Field("video_id") String videoId);
    // 课程基本信息
    @FormUrlEncoded
    @POST("app/v1/course/course-info")
    Observable<CourseVideoCatalogBean> fetchCourseInfo(@Field("id") String id, @Field("type") int type);
    // VIP课程详情
    @FormUrlEncoded
    @POST("app/v4/tb-course/detail")
    Observable<VipCourListBean> fetchVipCourseDetail(@Field("id") String id);
    /**
     * Posts lesson_id, not id, to the tb-course play-auth path. The reply is parsed into
     * VipPlayAuthBean, which differs from fetchCoursePlayAuth below, whose reply comes back as a
     * raw Result.
     */
    @FormUrlEncoded
    @POST("app/v4/tb-course/get-video-play-auth")
    Observable<VipPlayAuthBean> fetchVipPlayAuth(@Field("lesson_id") String lessonId);
    // 单节视频购买
    @FormUrlEncoded
    @POST("order/sale-video")
    Observable<OrderBean> saleVideo(@Field("amount") String amount, @Field("course_id") String courseId,
                                  @Field("coupon_id") String couponId, @Field("video") String video);
    /**
     * Uses the app/v1/course/sale-video path with a single id field. This is a different endpoint
     * from order/sale-video in saleVideo, which also sends amount, course_id, coupon_id and video,
     * and it returns SingleVideoPurchaseBean instead of OrderBean.
     */
    @FormUrlEncoded
    @POST("app/v1/course/sale-video")
    Observable<SingleVideoPurchaseBean> saleSingleVideo(@Field("id") String id);
    // 批量视频
    @FormUrlEncoded
    @POST("course/batch-video")
    Observable<CourseBatchVideoBean> fetchBatchVideos(@Field("id") String id);
    /**
     * Returns the raw Result type with no type argument, so no payload type is declared for the
     * converter and the caller reads any play-auth data from it without a typed bean.
     */
    @FormUrlEncoded
    @POST("course/get-video-play-auth")
    Observable<Result> fetchCoursePlayAuth(@Field("course_video_id") String courseVideoId);
    // 视频报名
    @FormUrlEncoded
    @POST("app/v2/order/apply-video")
    Observable<VideoEnrollBean> applyForVideo(@Field("course_id") String courseId, @Field("video_id") String videoId);
    // 收藏
    @FormUrlEncoded
    @POST("user/favorite-add")
    Observable<Result> addFavorite(@Field("class") String classX, @Field("resource_id") String resourceId);
    /**
     * Removes a favorite by the id field alone, posted to favorite-del. The next method removes
     * one by resource_id and type instead, through the separate favorite-delete path.
     */
    @FormUrlEncoded
    @POST("user/favorite-del")
    Observable<Result> removeFavorite(@Field("id") String id);
    /**
     * Identifies the favorite by the resource it points at plus a type, instead of by the
     * favorite's own id. Both values are needed to form the body the favorite-delete path
     * receives.
     */
    @FormUrlEncoded
    @POST("user/favorite-delete")
    Observable<Result> deleteFavorite(@Field("resource_id") String resourceId, @Field("type") String type);
    /**
     * Lists favorites filtered by the class field and paged with page and limit. The class
     * parameter name matches the one addFavorite uses when a favorite is created.
     */
    @FormUrlEncoded
    @POST("user/favorite-list")
    Observable<CollectionListBean> fetchCollections(@Field("class") String classX, @Field("page") String page,
                                                  @Field("limit") String limit);

    // 注册
    @FormUrlEncoded
    @POST("user/sign")
    Observable<LoginBean> signUp(@Field("class") String classX, @Field("telephone") String telephone,
                               @Field("sms_code") String smsCode, @Field("password") String password,
                               @Field("province") String province, @Field("city") String city,
                               @Field("country") String country, @Field("invitation_code") String invitationCode, @Field("gt_cid") String gtId,
                               @Field("registered_from") String rgForm);
    // 更改密码
    @FormUrlEncoded
    @POST("user/reset-password")
    Observable<Result> resetPassword(@Field("sms_code") String smsCode, @Field("telephone") String telephone,
                                   @Field("new_password") String newPwd, @Field("password_repeat") String rptPwd);
    // 修改手机号
    @FormUrlEncoded
    @POST("user/edit-mobile")
    Observable<Result> editMobile(@Field("mobile") String mobile, @Field("old_mobile") String oldMobile,
                                @Field("sms_code") String smsCode);
    // 绑定手机号
    @FormUrlEncoded
    @POST("user/bind-mobile")
    Observable<Result> bindMobile(@Field("mobile") String mobile, @Field("sms_code") String smsCode,
                                @Field("invitation_code") String invitationCode);
    // 修改个人信息
    @FormUrlEncoded
    @POST("app/v4/user/edit")
    Observable<LoginBean> editUser(@FieldMap Map<String, String> map);
    // 修改密码
    @FormUrlEncoded
    @POST("user/edit-password")
    Observable<Result> editPassword(@Field("new_password") String newPwd, @Field("password_repeat") String rptPwd,
                                  @Field("telephone") String telephone);
    // 微信登录
    @FormUrlEncoded
    @POST("app/v3/callback/wx-login")
    Observable<LoginBean> loginWithWechat(@Field("client_type") String clientType, @Field("access_token") String wxToken,
                                  @Field("gt_cid") String gtId, @Field("unionid") String unionId,
                                  @Field("openid") String openId, @Field("registered_from") String rgForm);
    /**
     * Sends fewer identity fields than loginWithWechat: only client_type, the access token, gt_cid
     * and registered_from, with no unionid or openid. All three social logins parse into the same
     * LoginBean as the password and SMS logins.
     */
    @FormUrlEncoded
    @POST("app/v3/callback/qq-login")
    Observable<LoginBean> loginWithQq(@Field("client_type") String clientType, @Field("access_token") String qqToken,
                              @Field("gt_cid") String gtId, @Field("registered_from") String rgForm);
    /**
     * Adds a uid field next to the access token, where the wx-login call sends unionid and openid
     * and the qq-login call sends neither. The reply is parsed into LoginBean like the other login
     * calls.
     */
    @FormUrlEncoded
    @POST("app/v3/callback/wb-login")
    Observable<LoginBean> loginWithWeibo(@Field("client_type") String clientType, @Field("access_token") String wbToken,
                                  @Field("gt_cid") String gtId, @Field("uid") String uid, @Field("registered_from") String rgForm);
    // 使用密码登录
    @FormUrlEncoded
    @POST("app/v3/user/login")
    Observable<LoginBean> loginWithPassword(@Field("telephone") String phone, @Field("password") String pwd, @Field("gt_cid") String gtCd);
    // 成绩等级列表
    @GET("app/v3/site/grade-list")
    Observable<GradeListBean> fetchGradeList();
    // 设置用户等级
    @FormUrlEncoded
    @POST("app/v4/user/set-grade")
    @Deprecated
    Observable<Result> setGrade(@Field("grade") String gradeId);
    // 跳过等级选择
    @GET("app/v4/user/set-show-grade")
    Observable<Result> setShowGrade();


    // 自测
    @Headers("Domain-Name: apinew")
    @GET("appNew/student/index/getFuncIcon")
    Observable<CategoryBean> fetchFunctionIcons();

    @FormUrlEncoded
    @Headers("Domain-Name: apinew")
    @POST("appNew/student/index/getStageClassIcon")
    Observable<SubjectBean> fetchStageClassIcons(@Field("type") int type);

    @Headers("Domain-Name: apinew")
    @GET("appNew/student/index/selfTest")
    Observable<SelfCourseListBean> fetchSelfTestCourses(@Query("userId") String userId,
                                                @Query("type") int type);

    @GET("appNew/student/selfTest/selfTestList")
    @Headers("Domain-Name: apinew")
    Observable<SelfPracticeRecordBean> fetchSelfTestList(@Query("userId") String userId);

    /**
     * Sends gradeId as a URL query parameter on a GET, so the value appears in the request line
     * rather than a form body. The reply is parsed into a plain Result.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/student/index/updateUserGrade")
    Observable<Result> updateUserGrade(@Query("userId") String userId,
                          @Query("gradeId") String gradeId);

    /**
     * Pages with page and limit as query strings, while searchOrganizations below uses pageNum and
     * pageSize. The server reads only the names declared here, so the two schemes cannot be
     * swapped.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/student/index/myTeacher")
    Observable<TeacherListBean> fetchMyTeachers(@Query("userId") String userId,
                                        @Query("page") String page,
                                        @Query("limit") String limit);

    /**
     * Takes no parameters; the request is the GET path plus the Domain-Name header, and the reply
     * is parsed into GradeBean.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/student/index/getGrade")
    Observable<GradeBean> fetchGrade();

    /**
     * Mixes two int query values with a String userId. Each int is rendered as decimal text, so
     * type 0 and stageClassId 5 become type=0&stageClassId=5 in the URL.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/student/index/getCourseDirectory")
    Observable<CourseListBean> fetchCourseDirectory(@Query("type") int type,
                                            @Query("stageClassId") int stageClassId,
                                            @Query("userId") String userId);

    /**
     * Pages with pageNum and pageSize, the names the appNew side uses, and filters by name. The
     * reply type OrgSearchBean differs from the OrgaHomeCourseBean returned by the older
     * organization/search call.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/common/getOrgSearch")
    Observable<OrgSearchBean> searchOrganizations(@Query("pageNum") String pageNum,
                                       @Query("pageSize") String pageSize,
                                       @Query("name") String name);

    /**
     * Both paperId and userId are needed to identify the analysis requested; both travel as query
     * parameters on a GET.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/student/selfTest/analysis")
    Observable<AnswerBean> fetchAnswerAnalysis(@Query("paperId") String paperId,
                                       @Query("userId") String userId);

    /**
     * Takes no parameters; the reply is parsed into CourseSortBean. The value it returns can then
     * be passed as the sort or order field of the search calls.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/common/search/getSortFiled")
    Observable<CourseSortBean> fetchSortFields();

    /**
     * Takes no parameters and parses the reply into CourseFilterBean, which holds the filter
     * choices shown beside a course search.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/common/search/getCourseScreen")
    Observable<CourseFilterBean> fetchCourseFilters();

    /**
     * Heads a chain of option lookups that each return Result<List<String>>. Each later call takes
     * the values of the earlier ones: fetchXkSearch needs xd, fetchJcSearchOptions needs xd and
     * xk, and fetchNjSearchOptions needs xd, xk and jc.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/common/search/getXdSearch")
    Observable<Result<List<String>>> fetchXdOptions();

    /**
     * Needs both xd and xk, so it can only be filled once the values from fetchXdOptions and
     * fetchXkSearch are known.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/common/search/getJcSearch")
    Observable<Result<List<String>>> fetchJcSearchOptions(@Query("xd") String xd, @Query("xk") String xk);

    /**
     * Takes only xd, the value picked from the list fetchXdOptions returns, and yields the list
     * whose pick becomes xk.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/common/search/getXkSearch")
    Observable<Result<List<String>>> fetchXkSearch(@Query("xd") String xd);

    /**
     * Sits last in the chain and sends all three earlier picks, xd, xk and jc, as query
     * parameters.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/common/search/getNjSearch")
    Observable<Result<List<String>>> fetchNjSearchOptions(@Query("xd") String xd, @Query("xk") String xk, @Query("jc") String jc);

    /**
     * Takes no parameters and parses the reply into HotSearchBean; the words it returns can then
     * be passed as the search text of searchCourses.
     */
    @Headers("Domain-Name: apinew")
    @GET("appNew/common/search/getHotSearchWords")
    Observable<HotSearchBean> fetchHotSearchWords();

    @Headers("Domain-Name: apinew")
    @FormUrlEncoded
    @POST("appNew/student/classManager/getClassNewApplyCount")
    Observable<ClassApplyBean> fetchClassApplyCount(@Field("userId") String userId);

    /**
     * isDelete is a String form field, so the caller chooses its exact text. The id field names
     * the invitation record, and userId names the user making the request.
     */
    @Headers("Domain-Name: apinew")
    @FormUrlEncoded
    @POST("appNew/student/classManager/deleteInvite")
    Observable<Result> deleteInvitation(@Field("userId") String userId,
                                @Field("id") String id,
                                @Field("isDelete") String isDelete);

    /**
     * Pages the invitation list with pageNum and pageSize, matching the other appNew paging names
     * rather than page and limit.
     */
    @Headers("Domain-Name: apinew")
    @FormUrlEncoded
    @POST("appNew/student/classManager/queryInviteList")
    Observable<InvitationBean> fetchInvitations(@Field("userId") String userId,
                                        @Field("pageNum") String pageNum,
                                        @Field("pageSize") String pageSize);

    /**
     * Sends userId, id and isAgree as form fields; the id here refers to the same invitation
     * record that deleteInvitation takes.
     */
    @Headers("Domain-Name: apinew")
    @FormUrlEncoded
    @POST("appNew/student/classManager/agreeInvite")
    Observable<Result> agreeInvitation(@Field("userId") String userId,
                               @Field("id") String id,
                               @Field("isAgree") String isAgree);

    /**
     * Sends stageClassId as a String form field, whereas fetchCourseDirectory sends a parameter of
     * the same name as an int query value. The text reaches the server unchanged, so it must
     * already be in the server's number form.
     */
    @Headers("Domain-Name: apinew")
    @FormUrlEncoded
    @POST("appNew/student/selfTest/getBookAndChapter")
    Observable<SelfPracticeBean> fetchBookAndChapter(@Field("userId") String userId,
                               @Field("stageClassId") String stageClassId);

    /**
     * Posts courseId in camelCase, unlike the course_id used by the older course calls, and parses
     * the reply into ScanCourseIntroBean.
     */
    @Headers("Domain-Name: apinew")
    @FormUrlEncoded
    @POST("appNew/common/getCourseInfo")
    Observable<ScanCourseIntroBean> fetchScanCourseIntro(@Field("courseId") String courseId);

    /**
     * Forwards the three values sa, c and b as form fields under those exact names and returns a
     * plain Result.
     */
    @Headers("Domain-Name: apinew")
    @FormUrlEncoded
    @POST("appNew/common/scanSAQRCodeForBuyCourse")
    Observable<Result> scanSAQRCodeForBuyCourse(@Field("sa") String sa, @Field("c") String c, @Field("b") String b);

    /**
     * Posts a single id field to the apply-cash path and parses the reply into WithDrawBean, the
     * same type the other two activity/sq calls return.
     */
    @FormUrlEncoded
    @POST("activity/sq/apply-cash")
    Observable<WithDrawBean> applyCash(@Field("id") String id);

    @POST("activity/sq/my-ali-pay")
    Observable<WithDrawBean> fetchAliPayAccount();

    @FormUrlEncoded
    @POST("activity/sq/bing-ali-pay")
    Observable<WithDrawBean> bindAliPay(@Field("name") String name, @Field("username") String phone);

    @POST("activity/sq/activity-question-video")
    @FormUrlEncoded
    Observable<HolidayBagVideoBean> fetchActivityQuestionVideo(@Field("course_id") String courseId);

    // 请求完整地址
    @GET
    Observable<Result> fetchFromUrl(@Url String url, @Query("b") String b);

    /**
     * A GET with no parameters, parsed into Adbean, for the start-screen image.
     */
    @GET("app/v1/site/app-start-img")
    Observable<Adbean> fetchStartImage();

    /**
     * The Java parameter is named ids but is sent as the single paper_images field, so all the
     * image values travel in one string built by the caller.
     */
    @FormUrlEncoded
    @POST("app/v4/student/upload-paper-result")
    Observable<Result> uploadPaperResult(@Field("paper_images") String ids);
}
