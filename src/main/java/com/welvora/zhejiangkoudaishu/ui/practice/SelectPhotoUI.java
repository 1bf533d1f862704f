/*
 * Shows the device gallery as a four-column grid where the user picks photos. It keeps the picked
 * paths in pick order and passes them to a full-size preview or to UploadHomeWorkUI. The adapter
 * reports every toggle through its select listener. That listener rebuilds previewPaths from the
 * adapter's map and inserts or removes the path in selectedPhotos at the position the map gives.
 * The preview and next controls stay disabled until the listener reports a selection. A separate
 * route opens the system image picker, and its single result is appended to selectedPhotos and
 * sent straight to the upload screen.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.SelectPhotoAdapter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.DensityUtils;
import com.welvora.zhejiangkoudaishu.utils.FileUtils;
import com.welvora.zhejiangkoudaishu.utils.ImageFileUtils;
import com.welvora.zhejiangkoudaishu.utils.IntentUtils;
import com.welvora.zhejiangkoudaishu.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

//照片选择页面
public class SelectPhotoUI extends BaseUI {

    public static final String TAG = "SelectPhotoUI";

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backs the grid and is also passed whole to the full-size viewer, so a grid position is the
     * same index in the viewer.
     */
    private List<String> photoList;
    private SelectPhotoAdapter adapter;
    /**
     * Paths in the order the user picked them; this list goes to the preview, to the upload
     * screen, and receives the picker result.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /** 已选择的图片路径集合 */
    private ArrayList<String> previewPaths = new ArrayList<>();


    /**
     * Left empty; hideBackButton runs in initViews, so the title bar offers no back action here.
     */
    @Override
    protected void onBackClicked() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectphoto;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        hideBackButton();
        setLeftText("照片").setTextColor(ContextCompat.getColor(this, R.color.grey2));
        setTitleText("所有照片");
        setRightText("取消");

        ((GradientDrawable) tvNext.getBackground()).setColor(ContextCompat.getColor(tvNext.getContext(), R.color.e6));

        photoList = ImageFileUtils.getGalleryImages(this);

        adapter = new SelectPhotoAdapter(R.layout.item_selectphoto,photoList);

          //设置照片列表
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dipToPx(this, 4.0F), DensityUtils.dipToPx(this, 4.0F), 0, 1));
        recyclerView.setAdapter(adapter);
        // Tapping a cell opens the viewer at that position over every gallery photo, passing
        // previewPaths as the current selection. The cast needs getGalleryImages to return an
        // ArrayList.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击大图预览
                PhotoShowUI.startWithBackImages(SelectPhotoUI.this,position,(ArrayList<String>)photoList,previewPaths,PhotoShowUI.MODE_SELECT_BACK);
                        }
        });

        adapter.setOnSelectListener(new SelectPhotoAdapter.OnSelectListener() {
            @Override
            public void onSelectChanged(Boolean isSelected,String photoPath, Boolean isSelect, int count, String tag,TreeMap<String, Integer> selectedPhotoMap) {

                //从map中获取选中的图片路径
                Set<String> key = selectedPhotoMap.keySet();
                // Cleared and refilled on every toggle. Because the map is a TreeMap, the keys
                // come out in string order of path, not in pick order.
                previewPaths.clear();
                for (Iterator it = key.iterator(); it.hasNext();) {
                    String s = (String) it.next();
                    previewPaths.add(s);
                }
                //设置点中和释放的图片路径
                if (!isSelect) {
                    // ArrayList.remove(Object) drops the first equal path, and every later entry
                    // shifts down one place.
                    selectedPhotos.remove(photoPath);//取消的时候，移除对应序号的patch，排序自动变化
                    Log.d(TAG,"remove: "+String.valueOf(selectedPhotoMap.get(photoPath)));
                } else {
                    // The map value is a 1-based pick number, so a value of 3 inserts at index 2.
                    // The value must lie between 1 and selectedPhotos.size()+1, or add throws
                    // IndexOutOfBoundsException.
                    selectedPhotos.add(selectedPhotoMap.get(photoPath)-1,photoPath);
                    Log.d(TAG,"add: "+String.valueOf(selectedPhotoMap.get(photoPath)));
                }
                //改变预览和下一步的UI属性
                if(isSelected){
                    // Enables both controls and shows the adapter's count, e.g. a count of 2 gives
                    // 下一步(2).
                    tvPreview.setEnabled(true);
                    tvNext.setEnabled(true);
                    tvPreview.setTextColor(ContextCompat.getColor(SelectPhotoUI.this,R.color.blue2));
                    ((GradientDrawable) tvNext.getBackground()).setColor(ContextCompat.getColor(tvNext.getContext(), R.color.blue2));
                    tvNext.setTextColor(ContextCompat.getColor(SelectPhotoUI.this,R.color.e6));
                    tvNext.setText("下一步"+"("+count+")");
                }else {
                    // With nothing reported as selected, both controls are disabled and greyed,
                    // which matches the starting state set in initViews.
                    tvPreview.setEnabled(false);
                    tvNext.setEnabled(false);
                    tvPreview.setTextColor(ContextCompat.getColor(SelectPhotoUI.this,R.color.c8));
                    ((GradientDrawable) tvNext.getBackground()).setColor(ContextCompat.getColor(tvNext.getContext(), R.color.e6));
                    tvNext.setTextColor(ContextCompat.getColor(SelectPhotoUI.this,R.color.c8));
                    tvNext.setText("下一步");
                }
            }
        });
    }

    /** 按下任意键直接退出页面 */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so the default handling, including the back
        // key's, never runs and finish is the only response.
        finish();
        return true;
    }

    @OnClick({R.id.ll_left, R.id.ll_right, R.id.tv_preview, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:   //打开图片选择
                // The chosen image comes back through onActivityResult with REQUEST_PICK.
                IntentUtils.startImagePick(this);
                break;
            case R.id.ll_right:   //取消并关闭页面
                finish();
                break;
            // Previews only the picked photos, starting from the first one in pick order.
            case R.id.tv_preview:
                //跳转到大图预览页面，将选择的图片路径集合传过去
                PhotoShowUI.start(this,0,selectedPhotos,PhotoShowUI.MODE_SELECT_ALL);
                break;
            case R.id.tv_next:
                //跳转到上传作业页面，传选择图片的路径集合
                UploadHomeWorkUI.start(this,selectedPhotos);
                break;
                default:
        }
    }

    /** 本地文件图片选择接收 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 图片选择
        if (requestCode == IntentUtils.REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            // A result that carries no Intent returns without changing anything.
            if (data == null) return;
            String filePath = data.getDataString();
            // A content URI is turned into a file path through the content resolver; any other
            // data string is used as it stands.
            if (filePath.contains("content://")) {
                filePath = FileUtils.getPathFromUri(data.getData(), getContentResolver());
            }
            Log.d(TAG, "相册中选择的照片: "+filePath);
            // Appended after any photos already picked in the grid; then the whole list goes to
            // the upload screen and this page closes.
            selectedPhotos.add(filePath);
            UploadHomeWorkUI.start(this,selectedPhotos);
            finish();
        }
    }
}
