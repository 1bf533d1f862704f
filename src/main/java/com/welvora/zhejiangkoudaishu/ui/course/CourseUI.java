/*
 * Course detail screen: a cover image sized to 16:9 of the screen width above a tab bar and a
 * ViewPager with three fragments. The course id from the intent goes to the first and third
 * fragments. A NameFlag event from the bus supplies the cover image and decides whether the
 * overlay above it is shown. Going back finishes the screen and posts a Stub event, and the go
 * icon opens SuperVipH5UI.
 */
package com.welvora.zhejiangkoudaishu.ui.course;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.BaseVpAdapter;
import com.welvora.zhejiangkoudaishu.event.NameFlag;
import com.welvora.zhejiangkoudaishu.event.Stub;
import com.welvora.zhejiangkoudaishu.ui.BaseAppFragment;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.fragment.CourseDirFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.CourseEvaFragment;
import com.welvora.zhejiangkoudaishu.ui.fragment.CourseIntroFragment;
import com.welvora.zhejiangkoudaishu.ui.my.SuperVipH5UI;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseUI extends BaseUI {

    private List<BaseAppFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public static final String EXTRA_COURSE_ID = "course_id";
    private String courseId;

    @BindView(R.id.ivBack)
    ImageView backIv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.courseCover)
    ImageView courseCover;
    @BindView(R.id.llCover)
    LinearLayout llCover;
    @BindView(R.id.ivGo)
    ImageView ivGo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getStringExtra(EXTRA_COURSE_ID);
        }

        // Cover keeps a 16:9 ratio of the screen width
        ViewGroup.LayoutParams layoutParams = courseCover.getLayoutParams();
        // Example: on a 1080-pixel-wide screen the height is 1080 × 9 / 16 = 607.5, which the int
        // cast truncates to 607.
        layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0F / 16.0F);
        courseCover.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams coverLayoutParams = llCover.getLayoutParams();
        // The overlay gets the same height so that it covers the image exactly.
        coverLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0F / 16.0F);
        llCover.setLayoutParams(coverLayoutParams);
        titles.add("目录");
        titles.add("简介");
        titles.add("评价");
        // Titles and fragments are added in the same order because BaseVpAdapter pairs them by
        // index.
        fragments.add(CourseDirFragment.newInstance(courseId, "", 0));
        fragments.add(CourseIntroFragment.newInstance());
        fragments.add(CourseEvaFragment.newInstance(courseId));
        BaseVpAdapter adapter = new BaseVpAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page retained when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setUnboundedRipple(true);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseInfoCoverEvent(NameFlag course) {
        // The event's name is used as the image source for the cover, and its enabled flag
        // controls the overlay.
        GlideImageLoader.display(this, course.getName(), courseCover);
        if (course.getEnabled()) {
            llCover.setVisibility(View.VISIBLE);
        } else {
            llCover.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBackClicked() {
        finish();
        // The Stub event is posted after finish() so that subscribers elsewhere learn this screen
        // was left through the back action.
        EventBus.getDefault().post(new Stub());
    }

    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, CourseUI.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        context.startActivity(intent);
    }

    /**
     * Same as start, but the caller's intent flags are added as well.
     */
    public static void startWithFlags(Context context, String courseId, int flags) {
        Intent intent = new Intent(context, CourseUI.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    @OnClick({R.id.ivBack, R.id.ivGo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackClicked();
                break;
            case R.id.ivGo:
                SuperVipH5UI.launch(this);
                break;
        }
    }
}
