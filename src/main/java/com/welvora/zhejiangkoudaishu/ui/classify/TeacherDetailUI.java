/*
 * Shows a teacher's name, subject and avatar above three tabbed fragment pages. launch puts the
 * teacher id into the intent, and initViews reads it back and adds the three tab titles. initData
 * fetches the teacher detail. On success it builds one fragment per tab, connects them to the
 * ViewPager and tab strip, and keeps the scrollable header pointed at the visible page. fragments
 * and titles are paired by position, so their order must match. The destroyed flag, cleared in
 * initViews and set in onDestroy, stops the avatar from loading after the screen is gone.
 */
package com.welvora.zhejiangkoudaishu.ui.classify;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.flyco.tablayout.SlidingTabLayout;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseVpAdapter;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.classify.CourseTeacherDetailBean;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.TeacherDetailFragment;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.scrollablelayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: [老师详情的界面]
 */
public class TeacherDetailUI extends BaseUI {

    /**
     * Intent extra key. launch writes it and initViews reads it, so both must use this constant.
     */
    public static final String EXTRA_TEACHER_ID = "teacher_id";

    @BindView(R.id.sl_root)
    ScrollableLayout slRoot;
    @BindView(R.id.cv_head)
    ImageView cvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Index i is the fragment for ViewPager page i and the tab title titles.get(i). onPageSelected
     * relies on this to look fragments up by position.
     */
    private List<BaseAppFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private String teacherId;

    /**
     * 启动老师详情页面
     *
     * @param context       上下文
     * @param id            老师Id
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, TeacherDetailUI.class);
        intent.putExtra(EXTRA_TEACHER_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected void initViews() {
        // Cleared on start, so only onDestroy can set it.
        destroyed = false;
        Intent intent = getIntent();
        // Without an intent, teacherId stays null and is passed to the request as it is.
        if (intent != null) {
            teacherId = intent.getStringExtra(EXTRA_TEACHER_ID);
        }
        setTitleText("老师详情");
        // Title order must match the fragments added in handleDetail: micro video, then web video,
        // then course.
        titles.add("微课堂");
        titles.add("解题视频");
        titles.add("课程");
    }

    @Override
    protected void initData() {
        // Only onSuccess builds the tabs and header. If the request does not succeed, the pager
        // stays without an adapter.
        ApiClient.getInstance().getTeacherDetail(teacherId).compose(RxTransformers.applySchedulers(TeacherDetailUI.this
                .getBaseActivity(), false))
                .subscribe(new RxSubscriber<CourseTeacherDetailBean>() {
                    @Override
                    public void onSuccess(CourseTeacherDetailBean detailBean) {
                        handleDetail(detailBean);
                    }

                    public void handleDetail(CourseTeacherDetailBean detailBean) {
                        // Takes the teacher's user id from the response rather than from the
                        // intent. The micro-video and course tabs get this id, and the second tab
                        // gets the analysis URL instead.
                        String teacherId = detailBean.getData().getInfo().getUser_id();
                        String examVideoUrl = detailBean.getData().getAnylysis_url();
                        fragments.add(TeacherDetailFragment.newInstance(TeacherDetailFragment.TYPE_MICRO_VIDEO, teacherId));
                        fragments.add(TeacherDetailFragment.newInstance(TeacherDetailFragment.TYPE_WEB_VIDEO, examVideoUrl));
                        fragments.add(TeacherDetailFragment.newInstance(TeacherDetailFragment.TYPE_COURSE_VIDEO, teacherId));
                        //初始化Viewpager适配器
                        BaseVpAdapter adapter = new BaseVpAdapter(getSupportFragmentManager(),
                                fragments, titles);
                        viewPager.setAdapter(adapter);
                        // A limit of 4 is above the three pages, so all three fragments stay
                        // loaded while swiping between tabs.
                        viewPager.setOffscreenPageLimit(4);
                        viewPager.setCurrentItem(0);
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Keeps the ScrollableLayout's scroll target on the visible tab's
                                // fragment, so the header scrolls with the list the user is
                                // looking at.
                                slRoot.getHelper().setCurrentScrollableContainer(fragments.get(position));
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        tabLayout.setViewPager(viewPager);
                        // The listener was added after page 0 was already current, so it will not
                        // fire for it. The first container is therefore set directly.
                        slRoot.getHelper().setCurrentScrollableContainer(fragments.get(0));
                        // Appends a fixed suffix to the surname. For example, surname "Li" becomes
                        // "Li" followed by that suffix. The subject is wrapped in full-width
                        // parentheses.
                        tvName.setText(detailBean.getData().getInfo().getSurname().concat("老师"));
                        tvSubject.setText("（" + detailBean.getData().getInfo().getSubject_name() + "）");
                        // The response can arrive after the activity has closed. Once onDestroy
                        // has run, the avatar load is skipped.
                        if (!destroyed) {
                            GlideImageLoader.displayWithPlaceholder(TeacherDetailUI.this, detailBean
                                    .getData().getInfo().getImage(), R.mipmap.maozi, cvHead);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so a reply that arrives late sees it and skips the image
        // load.
        destroyed = true;
    }
}
