/*
 * An activity that lists exam photos in a grid and reads a QR code from each photo before the user
 * moves on to the review screen. Paths arrive through the intent and are added after any paths
 * kept in the static cache from an earlier visit. Each photo gets one decoded string, or null on
 * failure. A single pass runs on a background HandlerThread, and a deletion runs a new pass on the
 * UI thread. The shared flag decodeDone makes whichever result lands first win. On "next", any
 * null result blocks submission, and photos whose text repeats an earlier one are removed before
 * the paths and decoded strings are passed on.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afun.zxinglib.decoding.QrCodeDecoder;
import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.adapter.practice.UploadHomeworkAdapter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.utils.FilePaths;
import com.welvora.zhejiangkoudaishu.utils.FileUtils;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadHomeWorkUI extends BaseUI {

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Static, so it outlives the activity; onPause writes it and initViews reads it back on the
     * next launch.
     */
    public static ArrayList<String> cachedImgPaths = new ArrayList<>();
    private UploadHomeworkAdapter adapter;
    /**
     * Holds one File per path in imgPaths order, followed by one extra File built from an empty
     * path.
     */
    private List<File> imageFiles = new ArrayList<>();
    private ArrayList<String> imgPaths;
    private ArrayList<String> reviewDatas = new ArrayList<>();
    private CustomPopup alertPopup;
    /**
     * Holds the positions in decodedResults whose value is null; it is rebuilt by
     * findInvalidIndexes and shown by the adapter as error marks.
     */
    private List<Integer> invalidIndexes;
    private HandlerThread decodeThread;
    private ArrayList<String> decodedResults = new ArrayList<>();
    /**
     * Set on the UI thread after the first pass applies its results; a background result arriving
     * later is then dropped, and "next" submits at once.
     */
    private boolean decodeDone;
    /**
     * Registered by "next" while decoding is still running, and run by the background result once
     * it is applied.
     */
    private DecodeCallback decodeCallback;
    /**
     * Positions whose decoded text equals an earlier non-null entry; submitResults removes them,
     * then clears this list.
     */
    private List<Integer> duplicateIndexes = new ArrayList<>();
    private static final String TAG = "UploadHomeWorkUI";
    private CustomPopup photoPopup;
    /**
     * Set when the user confirms leaving; onPause then clears the cache instead of saving it.
     */
    private boolean navigatingAway; //用户是否跳出上传试卷的界面


    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_homework;
    }

    @Override
    protected void initViews() {
        // When the cache has entries, the new paths are appended to it and the cache list itself
        // becomes imgPaths, so later edits also change the static list. For example, cache [a,b]
        // plus intent [c] gives [a,b,c].
        imgPaths = getIntent().getStringArrayListExtra("imgPaths");
        //有缓存的图片时，合并到缓存列表中
        if (AccountUtils.isNotEmpty(cachedImgPaths)) {
            cachedImgPaths.addAll(imgPaths);
            imgPaths = cachedImgPaths;
        }
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.text_orange));
        hideBackButton();
        setLeftText("取消");
        setRightText("下一步");
    }

    @Override
    protected void initData() {
        adapter = new UploadHomeworkAdapter(this);
        gridView.setAdapter(adapter);
        adapter.setOnItemDeleteListener(new UploadHomeworkAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removing by position from both lists keeps paths and files aligned. The whole
                // list is then decoded again synchronously, and decodeDone is set so a slower
                // background pass is ignored.
                imgPaths.remove(position);
                imageFiles.remove(position);
                for (int i = 0; i < duplicateIndexes.size(); i++) {
                    if (duplicateIndexes.get(i) == position) {
                        duplicateIndexes.remove(i);
                        Log.d(TAG, "手动删除重复照片: " + position);
                    }
                }
                adapter.clearData();
                adapter.addData(imageFiles);
                // Subtracts one for the trailing empty-path File: three photos make a list of size
                // 4, so the title shows 3.
                setTitleText("上传试卷（共" + (imageFiles.size() - 1) + "张）");
                decodedResults = decodeQrCodes(imageFiles);
                findInvalidIndexes(decodedResults);
                duplicateIndexes = findDuplicateIndexes(decodedResults);
                adapter.setErrorPositions(invalidIndexes);
                reviewDatas = decodedResults;
                decodeDone = true;

            }

        });
        adapter.setOnItemClickListener(new UploadHomeworkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(boolean isAdd, int position) {
                if (isAdd) {
                    showPhotoPicker();
                } else {
                    PhotoShowUI.start(UploadHomeWorkUI.this, position, imgPaths, PhotoShowUI.MODE_VIEW);
                }
            }
        });
        //预处理Path
        Iterable<String> prePaths = FilePaths.removeFromEach(imgPaths, "file://");
        for (String prePath : prePaths) {
            File f = new File(prePath);
            imageFiles.add(f);
        }
        // This trailing empty-path File is why counts subtract one; decodeQrCodes skips it because
        // it does not exist.
        imageFiles.add(new File(""));
        adapter.clearData();
        adapter.addData(imageFiles);
        setTitleText("上传试卷（共" + (imageFiles.size() - 1) + "张）");
        //单独的线程用于识别二维码
        decodeThread = new HandlerThread("qrdecode-handler-thread");
        decodeThread.start();
        //子线程处理数据
        final List<File> pendingFiles = new ArrayList<>(imageFiles);
        // The handler runs on the decode thread's looper, and the single empty message triggers
        // exactly one decode pass there.
        new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                final ArrayList<String> results = decodeQrCodes(pendingFiles);
                // Results are applied on the UI thread, so the shared fields are only written
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A deletion may already have produced newer results; this stale pass is
                        // discarded, and any pending callback is not run from here.
                        if (decodeDone) {
                            return;
                        }
                        decodedResults = results;
                        findInvalidIndexes(decodedResults); //定位解失败的二维码位置
                        duplicateIndexes = findDuplicateIndexes(decodedResults);
                        decodeDone = true;
                        reviewDatas = decodedResults;
                        if (decodeCallback != null) {
                            decodeCallback.onDecoded();
                        }
                    }
                });
            }
        }.sendEmptyMessage(0);
    }

    //定位解码得到空的二维码索引
    private void findInvalidIndexes(List<String> ids) {
        // Rebuilds the list on every call. For example, ["A", null, "B"] gives [1].
        invalidIndexes = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Log.d(TAG, "二维码识别结果: " + ids.get(i));
            if (ids.get(i) == null) {
                invalidIndexes.add(i);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current paths so the next launch can merge new ones after them, for example
        // after leaving to take or pick a photo.
        if (!navigatingAway) {
            cachedImgPaths = imgPaths; //缓存本次已上传图片的位置，以供下次进入该页面使用
        } else {
            // cachedImgPaths may be the same list object as imgPaths, so clearing it empties that
            // list too.
            if (cachedImgPaths != null)
                cachedImgPaths.clear();
            cachedImgPaths = null;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (decodeThread != null) {
            // Stops the decode looper; a pass already in handleMessage still runs to its end.
            decodeThread.quit();
        }
        if (alertPopup != null) {
            alertPopup.dismiss();
        }
        if (photoPopup != null) {
            photoPopup.dismiss();
        }
    }

    //捕获物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of zero shows the prompt once per press, and returning true
        // keeps the default back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            showConfirmPopup(0, "是否放弃本次试卷上传？");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Context context, ArrayList<String> imgPaths) {
        Intent starter = new Intent(context, UploadHomeWorkUI.class);
        starter.putStringArrayListExtra("imgPaths", imgPaths);
        // CLEAR_TOP removes any activities above an existing instance of this screen in the task.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                showConfirmPopup(0, "是否放弃本次试卷上传？");
                break;
            case R.id.ll_right:
                if (imgPaths.isEmpty()) {
                    ToastUtils.show("没有上传的试卷");
                } else {
                    // While decoding is still running, submission is deferred to the callback and
                    // a non-cancelable loading dialog covers the wait.
                    if (!decodeDone) {
                        //这里的调用时机要延迟
                        setDecodeCallback(new DecodeCallback() {
                            @Override
                            public void onDecoded() {
                                submitResults();
                            }
                        });
                        super.showLoadingDialog("正在识别二维码...", false);
                    } else {
                        submitResults();
                    }
                }
                break;
        }
    }

    //解码有可能在此之前结束
    private void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    interface DecodeCallback {
        void onDecoded();
    }

    //包装进行提交的结果
    private boolean submitResults() {
        // Any null result stops submission. The failed photos are marked, and a prompt with only a
        // confirm button (type 2) is shown.
        if (!invalidIndexes.isEmpty()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setErrorPositions(invalidIndexes);
                    showConfirmPopup(2, "无法识别部分照片中的二维码！");
                    dismissLoadingDialog();
                }
            });
            return false;
        }
        // Duplicates are removed from paths, files and decoded strings together, and the list is
        // cleared so a second submit does not remove again.
        if (!duplicateIndexes.isEmpty()) {
            removeByIndexes(duplicateIndexes);
            adapter.clearData();
            adapter.addData(imageFiles);
            ToastUtils.show("删除了" + duplicateIndexes.size() + "张重复试卷");
            duplicateIndexes.clear();
        }
        dismissLoadingDialog();
        // Paths and decoded strings are sent in matching order.
        startActivity(new Intent(UploadHomeWorkUI.this, ReviewResultUI.class)
                .putStringArrayListExtra("imgPaths", imgPaths)
                .putStringArrayListExtra("datas", reviewDatas));
        return true;
    }

    //自定义显示弹窗
    private void showConfirmPopup(final int type, final String message) {
        alertPopup = new CustomPopup.Builder(this)
                .setView(R.layout.pop_custom)
                .setBackgroundDrawable(new BitmapDrawable())
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBackgroundLevel(0.9f)
                .setAnimationStyle(R.style.PopupWindow_style)
                .setViewListener(new CustomPopup.PopupViewListener() {
                    @Override
                    public void onViewCreated(View view, int layoutResId) {
                        RelativeLayout cancelBtn = view.findViewById(R.id.cancel);
                        RelativeLayout submitBtn = view.findViewById(R.id.confirm);
                        TextView content = view.findViewById(R.id.tv_content);
                        View dividerLine = view.findViewById(R.id.view);
                        content.setText(message);
                        if (type == 2) {
                            dividerLine.setVisibility(View.GONE);
                            cancelBtn.setVisibility(View.GONE);
                        }
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertPopup.dismiss();
                            }
                        });
                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertPopup.dismiss();
                                if (type == 2) { //仅做提示
                                    return;
                                }
                                Intent intent = new Intent(UploadHomeWorkUI.this, HouseHolderUI.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                navigatingAway = true;
                            }
                        });
                    }
                })
                .create();
        alertPopup.showAtLocation(llLeft, Gravity.CENTER, 0, 0);
    }

    //识别二维码，返回结果
    private ArrayList<String> decodeQrCodes(List<File> files) {
        // Each existing file is loaded and cropped to the top-left third of its width and height;
        // a 3000x4000 image gives a 1000x1333 region, since integer division floors 4000/3. Any
        // exception adds null, which findInvalidIndexes then counts as invalid.
        ArrayList<String> res = new ArrayList<>();
        for (File file : files) {
            if (!file.exists()) {
                continue;
            }
            try {
                Bitmap qrRegion = null;
                Bitmap preview = FileUtils.loadBitmap(file);
                int imgWidth = preview.getWidth();
                int imgHeight = preview.getHeight();
                int dis = Math.abs(imgWidth - 1080); //原图宽度与1080的差值
                qrRegion = com.welvora.zhejiangkoudaishu.utils.BitmapUtils.cropBitmap(preview, 0, 0, imgWidth / 3, imgHeight / 3);
                res.add(new QrCodeDecoder.Builder().build().decode(qrRegion));
            } catch (Exception ex) {
                ex.printStackTrace();
                res.add(null);
            }
        }
        return res;
    }


    //查找重复元素所在的位置索引
    private List<Integer> findDuplicateIndexes(List<String> list) {
        // The first occurrence of each value is kept, and later equal non-null values are
        // reported. For example, ["A","B","A",null,null] gives [2], because the second null
        // matches but is excluded.
        List<Integer> indexes = new ArrayList<>();
        List<String> temp = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (!temp.contains(list.get(i))) {
                temp.add(list.get(i));
            } else {
                if (list.get(i) != null) { //排去空值的情况
                    indexes.add(i);
                }
            }
        }
        return indexes;
    }


    //删除指定下标所在的元素
    private void removeByIndexes(List<Integer> indexes) {
        if (!AccountUtils.isNotEmpty(indexes)) return;
        // Walks from the last index to the first so that each removal does not shift positions
        // still to be removed; this relies on ascending input, as findDuplicateIndexes produces.
        for (int i = indexes.size(); i > 0; i--) {
            // The Integer is unboxed to int here, so List.remove(int) removes by position rather
            // than by value.
            int index = indexes.get(i - 1);
            try {
                imgPaths.remove(index);
                imageFiles.remove(index);
                reviewDatas.remove(index);
            } catch (Exception e) {
                Log.d(TAG, "重复照片已经不存在！" + index);
            }
            Log.d(TAG, "删除重复元素位置下标：" + index);
        }
    }

    /**
     * A full-width bottom popup offering camera, album or cancel. Neither choice sets
     * navigatingAway, so onPause caches the current paths for the relaunch that adds the new
     * photos.
     */
    private void showPhotoPicker() {
        photoPopup = new CustomPopup.Builder(this)
                .setView(R.layout.pop_head)
                .setBackgroundDrawable(new BitmapDrawable())
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBackgroundLevel(0.9f)
                .setAnimationStyle(R.style.PopupWindow_style)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewListener(new CustomPopup.PopupViewListener() {
                    @Override
                    public void onViewCreated(View view, int layoutResId) {
                        TextView camera = view.findViewById(R.id.camera);
                        TextView photos = view.findViewById(R.id.photos);
                        TextView cancel = view.findViewById(R.id.cancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoPopup.dismiss();
                            }
                        });
                        photos.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoPopup.dismiss();
                                Intent intent = new Intent(UploadHomeWorkUI.this, SelectPhotoUI.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        });
                        camera.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoPopup.dismiss();
                                //进入拍照模式
                                Intent intent = new Intent(UploadHomeWorkUI.this, TakePhotoUI.class);
                                intent.putExtra("exitActivity", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        });
                    }
                })
                .create();
        photoPopup.showAtLocation(llLeft, Gravity.BOTTOM, 0, 0);
    }
}
