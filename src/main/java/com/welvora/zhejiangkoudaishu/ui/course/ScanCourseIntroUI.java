/*
 * Course screen reached from a scanned code: either start variant packs course id c and promoter
 * sa into extras, initData asks CourseIntroPresenter for the intro, and onIntroLoaded fills the
 * views. A non-empty course_make_up_id in that intro switches the submit button to a make-up
 * request with a required remark; otherwise it binds the course for the stored userId. Presenter
 * callbacks show toasts, and success closes the screen.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.beans.course.ScanCourseIntroBean;
import com.welvora.zhejiangkoudaishu.beans.home.QrScanBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.course.presenter.CourseIntroPresenter;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.utils.UserUtils;

/**
 * 扫码后的课程介绍：购买课程的二维码（课程c、推广人sa）绑定课程；补课课程提交补课申请
 */
public class ScanCourseIntroUI extends BaseUI implements CourseIntroPresenter.IntroCallback {
    public static final String EXTRA_COURSE_ID = "c";
    public static final String EXTRA_SA = "sa";

    private ImageView ivImage;
    private TextView tvName;
    private TextView tvIntro;
    private EditText etRemark;
    private TextView tvSubmit;

    private CourseIntroPresenter presenter;
    private String courseId;
    private String sa;
    /**
     * Set only by onIntroLoaded; non-empty means the make-up flow, empty or null means the binding
     * flow.
     */
    private String makeUpId;

    /**
     * 二维码是课程介绍地址，参数c、sa与二维码json相同
     */
    public static void start(Activity activity, String url) {
        // The URL is trimmed before parsing; one without a c parameter yields a null course id,
        // which initData reports as an unreadable code.
        Uri uri = Uri.parse(url.trim());
        Intent intent = new Intent(activity, ScanCourseIntroUI.class);
        intent.putExtra(EXTRA_COURSE_ID, uri.getQueryParameter(EXTRA_COURSE_ID));
        intent.putExtra(EXTRA_SA, uri.getQueryParameter(EXTRA_SA));
        activity.startActivity(intent);
    }

    /**
     * 二维码是json：{actionType, c, sa}
     */
    public static void start(Activity activity, QrScanBean bean) {
        Intent intent = new Intent(activity, ScanCourseIntroUI.class);
        // Values are converted with String.valueOf so they fit the same string extras the URL
        // variant uses.
        intent.putExtra(EXTRA_COURSE_ID, String.valueOf(bean.getC()));
        intent.putExtra(EXTRA_SA, String.valueOf(bean.getSa()));
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_course_intro;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getStringExtra(EXTRA_COURSE_ID);
            sa = intent.getStringExtra(EXTRA_SA);
        }
        setTitleText("课程介绍");
        ivImage = findViewById(R.id.image);
        tvName = findViewById(R.id.tv_name);
        tvIntro = findViewById(R.id.tv_intro);
        etRemark = findViewById(R.id.et_remark);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        // Created before the course id check, so the presenter is non-null for submit even when
        // loading is skipped.
        presenter = new CourseIntroPresenter(this);
        if (TextUtils.isEmpty(courseId)) {
            ToastUtils.show("无法识别该二维码");
            return;
        }
        presenter.loadCourseIntro(this, courseId);
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    private void submit() {
        // Login comes first: neither request is sent until the user has signed in.
        if (!isLoggedIn()) {
            UserUtils.gotoLogin(this);
            return;
        }
        // The mode comes from the loaded intro: a make-up id sends a make-up request, otherwise
        // the scanned sa and course id are bound with the userId from preferences.
        if (!TextUtils.isEmpty(makeUpId)) {
            //补课申请
            String remark = etRemark.getText().toString().trim();
            // The remark is trimmed, so whitespace-only input counts as empty and blocks the
            // request.
            if (TextUtils.isEmpty(remark)) {
                ToastUtils.show("请填写补课说明");
                return;
            }
            presenter.submitMakeUpRequest(this, makeUpId, remark);
        } else {
            //扫推广码购买课程
            presenter.submitBinding(this, sa, courseId, PrefsUtils.getString("userId"));
        }
    }

    @Override
    public void onIntroLoaded(ScanCourseIntroBean bean) {
        ScanCourseIntroBean.DataBean data = bean.getData();
        if (data == null) {
            return;
        }
        makeUpId = data.getCourse_make_up_id();
        GlideImageLoader.display(this, data.getImage(), ivImage);
        tvName.setText(data.getName());
        tvIntro.setText(data.getIntro());
        // Shown only once an intro with data arrives; a null data returns above, leaving the
        // button as the layout set it.
        tvSubmit.setVisibility(View.VISIBLE);
        // The remark field appears only in the make-up flow, matching the check in submit.
        if (!TextUtils.isEmpty(makeUpId)) {
            etRemark.setVisibility(View.VISIBLE);
            tvSubmit.setText("提交补课申请");
        } else {
            etRemark.setVisibility(View.GONE);
            tvSubmit.setText("立即绑定");
        }
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void onWarning(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onSuccess() {
        ToastUtils.show("提交成功");
        // Any success callback closes the screen.
        finish();
    }
}
