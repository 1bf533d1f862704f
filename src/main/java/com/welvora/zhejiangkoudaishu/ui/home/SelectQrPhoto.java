/*
 * Shows the device's gallery images in a three-column grid so one can be picked for QR scanning.
 * The image list is read once in initViews and shared by the adapter and the click handler.
 * Tapping a cell passes that image path to QrScanUI and shows a loading indicator. Back or the
 * close icon reopens QrScanUI without an image.
 */
package com.welvora.zhejiangkoudaishu.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.home.SelectQrPhotoAdapter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.ImageFileUtils;
import com.welvora.zhejiangkoudaishu.utils.SpaceItemDecoration;

import java.util.List;

/**
 * 选择二维码图片
 */
public class SelectQrPhoto extends BaseUI {

    public static final String IMG_URL = "img_url";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SelectQrPhotoAdapter photoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_qr_photo;
    }

    @Override
    protected void onBackClicked() {
        // Back does not finish this screen; it starts QrScanUI again.
        QrScanUI.start(this);
    }

    @Override
    protected void initViews() {
        setTitleText("选择照片");
        setLeftIcon(R.mipmap.icon_closed_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        // Final so the click handler can index the same list the adapter displays.
        final List<String> images = ImageFileUtils.getGalleryImages(this);
        photoAdapter = new SelectQrPhotoAdapter(R.layout.item_selectqrphoto, images);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // 3 dp of horizontal and vertical spacing, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                DensityUtils.dp2px(this, 3.0F), DensityUtils.dp2px(this, 3.0F), 0, 1));
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QrScanUI.start(SelectQrPhoto.this, images.get(position));
                // Calls BaseUI's showLoading explicitly while QrScanUI starts.
                SelectQrPhoto.super.showLoading();
            }
        });
    }

    @Override
    protected void initData() {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectQrPhoto.class);
        context.startActivity(intent);
    }
}
