/*
 * Full-screen pager over local image paths that either just shows them or lets the user pick a
 * subset before going on to UploadHomeWorkUI. start and startWithBackImages pack the position, the
 * paths, an optional preselected list and the mode into the intent. initViews reads them back,
 * seeds the selection state for the mode, and builds one page entry per path for PhotoVpAdapter.
 * selectedMap holds a flag per page index and selectedPaths the chosen paths keyed by index.
 * onPageSelected and the select toggle keep both maps, the badge and the counter in step, and the
 * next button sends the chosen paths in index order.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bracks.futia.mylib.utils.CollectionUtil;
import com.bracks.futia.mylib.utils.screen.ScreenUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.PhotoVpAdapter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.views.ViewPagerFixed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片查看页（可选择，默认查看模式）
 */

public class PhotoShowUI extends BaseUI implements ViewPager.OnPageChangeListener {
    public static final String EXTRA_POSITION = "position";//点击图片索引
    public static final String EXTRA_IMG_PATHS = "imgPaths";//全部图片全路径集合
    public static final String EXTRA_BACK_IMG_PATHS = "backImgPaths";//待选择的全路径集合
    /**
     * Intent key for the mode; the value is one of the MODE_ constants.
     */
    public static final String EXTRA_MODE = "PhotoShowUI";
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.tv_back)
    TextView tvBack;//返回键
    @BindView(R.id.tv_count)
    TextView tvCount;//当前索引
    @BindView(R.id.tv_allCount)
    TextView tvAllCount;//总数
    @BindView(R.id.tv_selectCount)
    TextView tvSelectCount;//选择
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * One map per image with "path" and a "photo" view, in imgPaths order, so a page index
     * addresses both lists.
     */
    private List<Map<String, Object>> pageData = new ArrayList<>();
    private PhotoVpAdapter adapter;
    private ArrayList<String> imgPaths = new ArrayList<>();//图片路径
    private ArrayList<String> backImgPaths = new ArrayList<>();//返回选中的图片路径
    private int mode;//模式
    /**
     * Each of the three modes fills an entry for every index from 0 to size-1, which
     * onPageSelected and the toggle need when they unbox get(position); a mode value outside the
     * three leaves the map empty.
     */
    private Map<Integer, Boolean> selectedMap = new HashMap<>();//记录选中状态
    /**
     * A TreeMap, so values() comes out in ascending page index: pages picked as 3 then 1 are sent
     * as 1 then 3.
     */
    private Map<Integer, String> selectedPaths = new TreeMap<>();//记录选中路径
    private int currentPosition;//当前位置
    /**
     * Backgrounds of the select badge and the next button, recoloured in place; the casts need
     * both layouts to use gradient (shape) drawables, or they throw ClassCastException.
     */
    private GradientDrawable selectBg;
    private GradientDrawable nextBg;

    /**
     * Selection controls are hidden, and every page counts as selected.
     */
    public static final int MODE_VIEW = 0;
    /**
     * Every image starts selected, and the badge shows the 1-based page number.
     */
    public static final int MODE_SELECT_ALL = 1;
    /**
     * Only images whose path matches an entry of backImgPaths start selected, and the badge starts
     * blank.
     */
    public static final int MODE_SELECT_BACK = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photoshow;
    }

    /**
     * Kept only in source, so it carries no check and has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int value() default 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        ScreenUtils.setFullScreen(this);
        currentPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        imgPaths = getIntent().getStringArrayListExtra(EXTRA_IMG_PATHS);
        backImgPaths = getIntent().getStringArrayListExtra(EXTRA_BACK_IMG_PATHS);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_VIEW);
        selectBg = (GradientDrawable) tvSelectCount.getBackground();
        nextBg = (GradientDrawable) tvNext.getBackground();
        //根据不同的模式初始化选中状态
        switch (mode) {
            case MODE_SELECT_ALL:
                //全选+编号
                for (int i = 0; i < imgPaths.size(); i++) {
                    selectedMap.put(i, true);
                    selectedPaths.put(i, imgPaths.get(i));
                }
                selectBg.setColor(ContextCompat.getColor(tvSelectCount.getContext(), R.color.blue2));
                // Every page is selected in this mode, so the badge for the opening page is
                // painted selected and numbered.
                tvSelectCount.setText(String.valueOf(currentPosition + 1));
                break;
            case MODE_SELECT_BACK:
                //选填+无编号
                for (int i = 0; i < imgPaths.size(); i++) {
                    selectedMap.put(i, false);
                    // backImgPaths is null when the caller passed no preselected paths, because
                    // startWithBackImages leaves empty lists out of the intent.
                    if (CollectionUtil.isNotEmpty(backImgPaths)) {
                        // Compares each image with every returned path; duplicates in backImgPaths
                        // only mark the same index again.
                        for (int j = 0; j < backImgPaths.size(); j++) {//匹配路径
                            if (imgPaths.get(i).equals(backImgPaths.get(j))) {
                                selectedMap.put(i, true);
                                selectedPaths.put(i, imgPaths.get(i));
                            }
                        }
                    }
                }
                selectBg.setColor(ContextCompat.getColor(tvSelectCount.getContext(), R.color.cc));
                tvSelectCount.setText("");
                break;
            case MODE_VIEW:
                //不可选+无编号
                tvSelectCount.setVisibility(View.GONE);
                flBottom.setVisibility(View.GONE);
                // Fills both maps even though the badge is hidden, so lookups in onPageSelected
                // find a value.
                for (int i = 0; i < imgPaths.size(); i++) {
                    selectedMap.put(i, true);
                    selectedPaths.put(i, imgPaths.get(i));
                }
                break;
        }
        //viewPager初始化
        for (String s : imgPaths) {
            Map<String, Object> map = new HashMap<>();
            map.put("path", s);
            // One PhotoView per image is created up front and held in pageData for the life of the
            // screen.
            map.put("photo", new PhotoView(this));
            pageData.add(map);
        }
        adapter = new PhotoVpAdapter(pageData, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Passing false jumps straight to the tapped image without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        tvCount.setText(String.valueOf(currentPosition + 1));
        tvAllCount.setText(String.valueOf(imgPaths.size()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Unboxes the stored flag, so it depends on initViews having filled every index.
        if (selectedMap.get(position)) {
            selectBg.setColor(ContextCompat.getColor(tvSelectCount.getContext(), R.color.blue2));
            // Badge shows the 1-based page number: position 4 shows "5".
            tvSelectCount.setText(String.valueOf(position + 1));
        } else {
            selectBg.setColor(ContextCompat.getColor(tvSelectCount.getContext(), R.color.cc));
            tvSelectCount.setText("");
        }
        tvCount.setText(String.valueOf(position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.tv_back, R.id.tv_next, R.id.tv_selectCount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackClicked();
                break;
            case R.id.tv_next:
                // Copies the chosen paths in ascending page order.
                ArrayList<String> temp = new ArrayList<>();
                for (Object o : selectedPaths.values()) {
                    temp.add(o.toString());
                }
                UploadHomeWorkUI.start(this, temp);
                break;
            case R.id.tv_selectCount:
                // Flips the selection of the current page; deselecting blanks the badge and drops
                // the path, and selecting numbers the badge and restores the path from imgPaths.
                if (selectedMap.get(currentPosition)) {
                    selectBg.setColor(ContextCompat.getColor(tvSelectCount.getContext(), R.color.cc));
                    tvSelectCount.setText("");
                    selectedMap.put(currentPosition, false);
                    // The map's key type is Integer, so this boxes the int and removes by key; it
                    // does not remove by list position.
                    selectedPaths.remove(currentPosition);
                } else {
                    selectBg.setColor(ContextCompat.getColor(tvSelectCount.getContext(), R.color.blue2));
                    tvSelectCount.setText(String.valueOf(currentPosition + 1));
                    selectedMap.put(currentPosition, true);
                    selectedPaths.put(currentPosition, imgPaths.get(currentPosition));
                }
                // Enables next as soon as any flag is true and leaves the method through return;
                // each false flag seen before that paints it disabled. For flags false, false,
                // true the button is disabled twice and then enabled. If every flag is false, it
                // ends disabled.
                for (Boolean aBoolean : selectedMap.values()) {
                    if (aBoolean) {
                        nextBg.setColor(ContextCompat.getColor(tvNext.getContext(), R.color.blue2));
                        tvNext.setTextColor(ContextCompat.getColor(this, R.color.e6));
                        tvNext.setEnabled(true);
                        return;
                    } else {
                        nextBg.setColor(ContextCompat.getColor(tvNext.getContext(), R.color.e6));
                        tvNext.setTextColor(ContextCompat.getColor(this, R.color.c8));
                        tvNext.setEnabled(false);
                    }
                }
                break;
        }
    }

    @Override
    protected void onBackClicked() {
        finish();
    }

    /**
     * Opens the screen with no preselected paths.
     */
    public static void start(Context context, int position, ArrayList<String> imgPaths, int mode) {
        startWithBackImages(context, position, imgPaths, null, mode);
    }

    public static void startWithBackImages(Context context, int position, ArrayList<String> imgPaths, ArrayList<String> backImgPaths, int mode) {
        Intent it = new Intent(context, PhotoShowUI.class);
        it.putExtra(EXTRA_POSITION, position);
        it.putStringArrayListExtra(EXTRA_IMG_PATHS, imgPaths);
        // Null or empty lists are left out, so the screen reads a null backImgPaths and skips
        // matching.
        if (CollectionUtil.isNotEmpty(backImgPaths)) {
            it.putStringArrayListExtra(EXTRA_BACK_IMG_PATHS, backImgPaths);
        }
        it.putExtra(EXTRA_MODE, mode);
        context.startActivity(it);
    }
}
