/*
 * Shows a swipeable gallery of the image URLs passed in the "urls" extra, opening on the page
 * given by "index". Any tap on a photo, or on the back icon, closes the viewer. A "current/total"
 * label is refreshed on each page change from the shared totalCount. removeCurrentImage shrinks
 * imageUrls and sets dataChanged; finish then returns the remaining list to the caller as "result"
 * with RESULT_OK.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.ImageShowAdapter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.views.ViewPagerFixed;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Description: 查看图片
 */

public class ImageShowActivity extends BaseUI {
    /**
     * List handed to ImageShowAdapter and edited by removeCurrentImage; finish returns it as the
     * result.
     */
    private ArrayList<String> imageUrls;
    /**
     * Cached size read by the page-change listener; reset from imageUrls after each removal.
     */
    private int totalCount;
    /**
     * Set by the first removal; finish reports a result only when this is true.
     */
    private boolean dataChanged = false;

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_show;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setupViewPager();
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupViewPager() {
        final ViewPagerFixed viewPager = findViewById(R.id.viewpager);
        // The "urls" extra is required: size() below dereferences the list, so a missing extra
        // throws a NullPointerException.
        imageUrls = getIntent().getStringArrayListExtra("urls");
        // Both the tap-outside and the tap-on-photo callbacks close the screen.
        PhotoViewAttacher.OnPhotoTapListener photoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
            public void onOutsidePhotoTap() {
                finish();
            }

            @Override
            public void onPhotoTap(View v, float v1, float v2) {
                finish();
            }
        };

        final TextView pageCount = findViewById(R.id.pageCount);
        totalCount = imageUrls.size();
        // Initial label, for example "1/5" for five URLs.
        pageCount.setText(String.format("1/%d", totalCount));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions are zero-based, so position 2 of 5 shows "3/5".
                pageCount.setText(String.format("%d/%d", position + 1, totalCount));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ImageShowAdapter imageShowAdapter = new ImageShowAdapter(imageUrls, photoTapListener);
        viewPager.setAdapter(imageShowAdapter);
        // A negative "index" falls back to the first page.
        final int position = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(position >= 0 ? position : 0);
        getIntent().getBooleanExtra("showDeleteBtn", false);
    }

    /**
     * Removes the first entry equal to the URL on the current page, so with duplicate URLs an
     * earlier copy is the one taken out.
     */
    private void removeCurrentImage(ViewPagerFixed viewPager, TextView pageCount, ImageShowAdapter adapter) {
        if (imageUrls != null && imageUrls.size() > 0) {
            dataChanged = true;
            int index = viewPager.getCurrentItem();
            String deleteImg = imageUrls.get(index);
            imageUrls.remove(deleteImg);
            // Removing the last image closes the viewer, and finish then returns an empty list
            // because dataChanged is already set.
            if (imageUrls.size() == 0) {
                finish();
                return;
            }
            totalCount = imageUrls.size();
            adapter.notifyDataSetChanged();
            // Reads the pager's current item after the adapter refresh, so the label follows
            // wherever the pager settled.
            pageCount.setText(String.format("%d/%d", viewPager.getCurrentItem() + 1, totalCount));
        }
    }

    @Override
    public void finish() {
        // An untouched viewer sets no result, so the caller gets the default RESULT_CANCELED with
        // no data.
        if (dataChanged) {
            Intent intent = new Intent();
            intent.putExtra("result", imageUrls);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
