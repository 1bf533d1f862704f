/*
 * Shows photographed answer sheets page by page, with per-question results that a native
 * recognizer reads from each image, and lets the user insert, delete or retype questions. It then
 * uploads every page to OSS and submits the answers. Recognition runs on a HandlerThread and
 * reports through ResultHandler on the main thread. ResultHandler caches each page's results in
 * topicResultMap and their types in answerAryMap, both keyed by the 1-based page in currentIndex.
 * Paging reuses a cached page or recognizes the page again. Upload runs in order: credentials,
 * then one image at a time, then a single JSON submission.
 */
package com.welvora.zhejiangkoudaishu.ui.practice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bracks.futia.mylib.utils.AccountUtils;
import com.bracks.futia.mylib.utils.json.JsonUtils;
import com.bracks.futia.mylib.utils.prefs.PrefsUtils;
import com.bracks.futia.mylib.utils.toast.ToastUtils;
import com.welvora.zhejiangkoudaishu.R;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.adapter.practice.InsertTopicAdapter;
import com.welvora.zhejiangkoudaishu.adapter.practice.PaperReviewAdapter;
import com.welvora.zhejiangkoudaishu.beans.my.STSGetter;
import com.welvora.zhejiangkoudaishu.beans.practice.InsertTopic;
import com.welvora.zhejiangkoudaishu.beans.practice.PaperResult;
import com.welvora.zhejiangkoudaishu.beans.practice.UploadHomeWorkBean;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;
import com.welvora.zhejiangkoudaishu.ui.practice.presenter.HomeWorkUploader;
import com.welvora.zhejiangkoudaishu.utils.FilePaths;
import com.welvora.zhejiangkoudaishu.utils.GlideImageLoader;
import com.welvora.zhejiangkoudaishu.utils.log.ErrorLogger;
import com.welvora.zhejiangkoudaishu.views.CustomPopup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ReviewResultUI extends BaseUI {
    private static final String TAG = "ReviewResultUI";
    /**
     * This is the message what-code that ResultHandler acts on; it ignores any other code.
     */
    public static final int MSG_RECOGNIZE = 200;
    static {
        // Loaded once when the class initialises, before any instance can call the native
        // setImageBitmap declared below.
        System.loadLibrary("opencv");
    }
    /**
     * Created by the first recognition and reused for later pages; it is quit in onDestroy.
     */
    private HandlerThread recognitionThread;

    @BindView(R.id.fl_left)
    FrameLayout flLeft;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.fl_right)
    FrameLayout flRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    private ArrayList<String> imgPaths;
    /**
     * Holds one entry per page from the datas extra. The upload pairs entry i with the i-th
     * successfully uploaded image.
     */
    private ArrayList<String> answerDatas;
    /**
     * Files built from the stripped paths; page n is at index n - 1.
     */
    private List<File> imageFiles = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private PaperReviewAdapter resultAdapter;
    /**
     * Rows for the current page: its PaperResult rows, then one InsertTopic row numbered with the
     * row count. It stays null until a page is first shown.
     */
    private Items items;
    /**
     * The 1-based number of the page on screen. Recognition reads it when the background message
     * is handled, not when the message is posted.
     */
    private int currentIndex = 1;
    private InsertTopicAdapter insertTopicAdapter;
    private CustomPopup popupWindow;
    private HomeWorkUploader uploader;
    private OSS ossClient;

    /**
     * Replaced in startUpload before any upload uses it.
     */
    private String bucketName = "demo-image-dev";

    /**
     * The latest in-flight OSS put, kept so the popup's cancel button can cancel it.
     */
    private OSSAsyncTask uploadTask;

    /**
     * Counts images uploaded in this attempt and is also the answerDatas index for the next one.
     * It is reset to 0 on any failure.
     */
    private int uploadedCount = 0;

    private List<UploadHomeWorkBean> homeWorkBeans;

    /**
     * Maps a page number to the ordered question types of that page. A page gets an entry only
     * when its recognition returns results, so the size counts recognised pages.
     */
    private Map<Integer, List<Integer>> answerAryMap;

    private List<Integer> answerTypes;

    /**
     * Maps a page number to that page's recognised PaperResult list. Its positions line up with
     * answerAryMap's list for the same page, and both listeners edit the two lists in step.
     */
    private Map<Integer,List<PaperResult>> topicResultMap;

    /**
     * Created while the activity is constructed on the main thread, so it posts recognizeTask onto
     * the main looper.
     */
    private Handler handler = new Handler();
    /**
     * Follows the latest recognition result: true for a non-empty list, false for an empty one.
     */
    private boolean recognized;

    private Runnable recognizeTask = new Runnable() {
        @Override
        public void run() {
            // Shown from the main thread before the work moves to the background looper.
            showLoadingDialog("正在识别结果...", false);
            if (recognitionThread == null) {
                recognitionThread = new HandlerThread("paper-handler-thread");
                recognitionThread.start();
            }
            // Each run makes a new handler, but all of them share the one background looper, so
            // recognitions run one at a time in posting order.
            Handler recognizeHandler = new Handler(recognitionThread.getLooper()){
                @Override
                public void handleMessage(Message msg) {
                    FileInputStream fis = null;
                    try {
                        // The page decoded is whichever currentIndex holds when this message is
                        // handled.
                        fis = new FileInputStream(imageFiles.get(currentIndex - 1));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    // Native recognition happens here, and its list is handed to the main-thread
                    // ResultHandler instead of touching views on this thread.
                    List<PaperResult> results = setImageBitmap(bitmap);
                    resultHandler.obtainMessage(MSG_RECOGNIZE,results).sendToTarget();

                }
            };
            recognizeHandler.sendEmptyMessage(0);
        }
    };

    @Override
    protected void onBackClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review_result;
    }

    /**
     * Reads the page images and answer data from the intent, shows page 1 and wires the two row
     * types; recognition itself starts in initData.
     */
    @Override
    protected void initViews() {
        imgPaths = getIntent().getStringArrayListExtra("imgPaths");
        answerDatas = getIntent().getStringArrayListExtra("datas");

        List<String> paths = FilePaths.removeFromEach(imgPaths, "file://");

        for (String path : paths) {
            File file = new File(path);
            imageFiles.add(file);
        }

        // A single page has no next page, so the forward button is hidden.
        if (imgPaths.size() == 1) {
            flRight.setVisibility(View.INVISIBLE);
        }

        // The counter reads like 1/3 for the first of three pages.
        tvCount.setText(String.valueOf(currentIndex).concat("/").concat(String.valueOf(imgPaths.size())));



        GlideImageLoader.display(this, imageFiles.get(0), image);

        setTitleText("批阅结果");
        setRightText("提交");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();

        resultAdapter = new PaperReviewAdapter();
        // One MultiTypeAdapter shows both row types: PaperResult rows through PaperReviewAdapter
        // and the trailing InsertTopic row through InsertTopicAdapter.
        adapter.register(PaperResult.class, resultAdapter);

        insertTopicAdapter = new InsertTopicAdapter();
        adapter.register(InsertTopic.class,insertTopicAdapter);

        recyclerView.setAdapter(adapter);

        // Inserting a question at position updates three lists in step: the page's type list, the
        // visible items and the page's cached results. It then replaces the trailing InsertTopic
        // row with one carrying the new count.
        insertTopicAdapter.setOnItemPickListener(
                new InsertTopicAdapter.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int position, int type) {
                        //position 下一题的位置，type 题目类型
                        List<Integer> answerAry = answerAryMap.get(currentIndex);
                        answerAry.add(position,type);
                        answerAryMap.put(currentIndex,answerAry);
                        PaperResult newTopic = new PaperResult();
                        newTopic.setType(type);
                        items.add(position,newTopic);
                        List<PaperResult> paperResults = topicResultMap.get(currentIndex);
                        paperResults.add(position,newTopic);
                        topicResultMap.put(currentIndex,paperResults);
                        InsertTopic topic = new InsertTopic();
                        topic.setTopicNum(topicResultMap.get(currentIndex).size());
                        // For example, with items [r0, r1, r2, add(3)] and position 1, items
                        // become [r0, new, r1, r2, add(3)] and the cached list has 4 entries.
                        // remove(4) then drops the old row, and a row numbered 4 is appended.
                        items.remove(topicResultMap.get(currentIndex).size());
                        items.add(topic);
                        adapter.notifyDataSetChanged();
                    }
                }
        );

        // A newType of -1 deletes the question at position from the type list, the visible items
        // and the cached results. Any other value only replaces the type at that position in
        // answerAryMap.
        resultAdapter.setOnItemModifyListener(
                new PaperReviewAdapter.OnItemModifyListener() {
                    @Override
                    public void onModify(int position, int newType) {
                        if (newType == -1){
                            //删除某一条numList
                            List<Integer> answerAry = answerAryMap.get(currentIndex);
                            answerAry.remove(position);
                            answerAryMap.put(currentIndex,answerAry);
                            items.remove(position);
                            adapter.notifyDataSetChanged();
                            List<PaperResult> paperResults = topicResultMap.get (currentIndex);
                            paperResults.remove (position);
                            topicResultMap.put (currentIndex,paperResults);
                        }else {
                            List<Integer> answerAry = answerAryMap.get(currentIndex);
                            answerAry.set(position,newType);
                            answerAryMap.put(currentIndex,answerAry);
                        }
                    }
                }
        );

    }

    @Override
    protected void initData() {

        // post defers the task until after initData returns, so the maps below exist before
        // recognition starts.
        handler.post(recognizeTask);

        answerAryMap = new HashMap<>();
        topicResultMap = new HashMap<>();

        //初始化上传所需答案列表
        homeWorkBeans = new ArrayList<>();
    }

    /**
     * Handles paging, opening the full image and the submit confirmation.
     */
    @OnClick({R.id.fl_left, R.id.fl_right, R.id.image,R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_left:
                // Paging back stops at page 1, and the back button hides on page 1.
                currentIndex--;
                if (currentIndex == 0) {
                    currentIndex = 1;
                }
                if (currentIndex == 1) {
                    flLeft.setVisibility(View.INVISIBLE);
                }

                // A page with cached results is redrawn from topicResultMap plus a fresh
                // InsertTopic row. Otherwise recognizeTask runs again for this page.
                boolean isRecognized = AccountUtils.isNotEmpty(topicResultMap.get(currentIndex));
                if (!isRecognized){
                    handler.post(recognizeTask);
                }else {
                    if (items == null) {
                        items = new Items();
                    }
                    items.clear();
                    items.addAll(topicResultMap.get (currentIndex));
                    InsertTopic topic = new InsertTopic();
                    topic.setTopicNum(topicResultMap.get(currentIndex).size());
                    items.add(topic);
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }

                // Stepping back always leaves a later page, so the forward button is shown.
                flRight.setVisibility(View.VISIBLE);
                GlideImageLoader.display(this, imageFiles.get(currentIndex - 1), image);
                tvCount.setText(String.valueOf(currentIndex).concat("/").concat(String.valueOf(imgPaths.size ())));
                break;

            case R.id.fl_right:
                // Paging forward stops at the last page: on page 3 of 3 it stays at 3, and the
                // forward button hides.
                currentIndex++;
                if (currentIndex > imgPaths.size()) {
                    currentIndex = imgPaths.size();
                }
                if (currentIndex == imgPaths.size()) {
                    flRight.setVisibility(View.INVISIBLE);
                }

                boolean isRecognized2 = AccountUtils.isNotEmpty(topicResultMap.get(currentIndex));
                if (!isRecognized2){
                    handler.post(recognizeTask);
                }else {
                    if (items == null){
                        items = new Items();
                    }
                    items.clear();
                    items.addAll (topicResultMap.get (currentIndex));
                    InsertTopic topic = new InsertTopic();
                    topic.setTopicNum(topicResultMap.get(currentIndex).size());
                    items.add(topic);
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }

                flLeft.setVisibility(View.VISIBLE);
                GlideImageLoader.display(this, imageFiles.get(currentIndex - 1), image);
                tvCount.setText(String.valueOf(currentIndex).concat("/").concat(String.valueOf(imgPaths.size ())));
                break;

            case R.id.image:
                // PhotoShowUI takes a 0-based index, hence currentIndex - 1.
                PhotoShowUI.start(this, currentIndex - 1, imgPaths, PhotoShowUI.MODE_VIEW);
                break;

            case R.id.ll_right:
                // A new confirmation popup is built each time submit is tapped.
                popupWindow = new CustomPopup.Builder(this)
                        .setLayout(R.layout.pop_custom)
                        .setBackground(new BitmapDrawable())
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .setBackgroundAlpha(0.9f)
                        .setAnimationStyle(R.style.PopupWindow_style)
                        .setViewListener(new CustomPopup.PopupViewListener() {
                            @Override
                            public void onViewCreated(View view, int layoutResId) {
                                RelativeLayout cancel = view.findViewById(R.id.cancel);
                                RelativeLayout confirm = view.findViewById(R.id.confirm);
                                TextView tvContent = view.findViewById(R.id.tv_content);
                                tvContent.setText("是否提交试卷结果？");
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popupWindow.dismiss();
                                        // Cancel also cancels an upload that is already under way.
                                        if (uploadTask != null){
                                            uploadTask.cancel();
                                        }
                                    }
                                });
                                confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Submitting needs the last recognition to have found
                                        // questions and every page to have an answerAryMap entry.
                                        // For example, with 3 pages of which only pages 1 and 2
                                        // were recognised, the size is 2, so a toast is shown
                                        // instead.
                                        if (recognized && answerAryMap.size() == imgPaths.size()){
                                            startUpload();
                                        }else {
                                            ToastUtils.show("该试卷中存在老版本试卷或未能识别试卷，请核对检查并重新打印上传！");
                                        }
                                        popupWindow.dismiss();
                                    }
                                });
                            }

                        }).create();
                popupWindow.showAtLocation(llRight, Gravity.CENTER, 0, 0);
                break;
        }

    }

    /**
     * Requests temporary credentials through HomeWorkUploader. The OSS client is built and the
     * image chain started only once they arrive, and the uploader's callbacks end the flow.
     */
    private void startUpload() {
        showLoadingDialog("正在上传...",true);
        // The bucket comes from the bucket preference, with a fixed default when that is empty.
        bucketName = PrefsUtils.getString("bucket");
        if (TextUtils.isEmpty(bucketName)) {
            bucketName = "demo-bucket-main";
        }
        uploader = new HomeWorkUploader(new HomeWorkUploader.CredentialsCallback() {
            @Override
            public void onCredentialsReady(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
                // Wraps the STS credentials for the OSS client.
                STSGetter stsGetter = new STSGetter(accessKeyId, accessKeySecret, securityToken, expiration);
                //初始化 OSSClient
                ClientConfiguration conf = new ClientConfiguration();
                // Sets 15-second connect and socket timeouts, up to 5 concurrent requests and 2
                // retries per failed request.
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);
                ossClient = new OSSClient(ReviewResultUI.this,
                        ApiClient.baseFor("https://oss-cn-hangzhou.aliyuncs.com")
                        ,
                        stsGetter,
                        conf
                );
                // uploadImages consumes this list by removing each path after its upload.
                uploadImages(FilePaths.removeFromEach(imgPaths,"file://"));
            }
        }, new HomeWorkUploader.UploadCallback() {
            @Override
            public void onUploadSuccess() {
                ToastUtils.show("试卷上传成功");
                dismissLoadingDialog();
                // Empties and then drops the static image list held by UploadHomeWorkUI.
                if (UploadHomeWorkUI.cachedImgPaths != null){
                    UploadHomeWorkUI.cachedImgPaths.clear();
                    UploadHomeWorkUI.cachedImgPaths = null;
                }
                Intent i = new Intent(ReviewResultUI.this, HouseHolderUI.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing HouseHolderUI
                // in the task and returns to it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }

            @Override
            public void onUploadFailed(String e) {
                dismissLoadingDialog();
                // Resetting the count and the beans lets a later submit start again from the first
                // page.
                uploadedCount = 0;
                if (homeWorkBeans != null){
                    homeWorkBeans.clear();
                }

            }
        });
        uploader.requestCredentials(this);
    }

    /**
     * Uploads paths one at a time. Each success records a bean and calls this method again with
     * the head removed, until the success count equals the page count; then all beans are
     * submitted as one JSON string. An empty path or a missing file removes the head and returns
     * without uploading or recursing.
     */
    private void uploadImages(final List<String> paths) {
        if (paths.size() <= 0) {
            return;
        }

        String path = paths.get(0);
        if (TextUtils.isEmpty(path)){
            paths.remove(0);
            return;
        }
        File file = new File(path);

        if (!file.exists()){
            paths.remove(0);
            return;
        }

        String suffix = "";
        if (file.isFile()){
            // The suffix is the file name from its last dot, so a.jpg gives .jpg. The key then
            // reads like upload/12345.jpg for a millisecond time of 12345.
            suffix = file.getName().substring(file.getName().lastIndexOf("."));
        }
        final String objectKey = "upload/" + System.currentTimeMillis() + suffix;
        //构造上传请求
        PutObjectRequest put = new PutObjectRequest(
                bucketName,
                objectKey,
                path
        );

        // 异步上传时可以设置进度回调
        put.setProgressCallback(
                new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        updateProgress(request, currentSize, totalSize);
                    }

                    // 不显示上传进度
                    private void updateProgress(PutObjectRequest request, long currentSize, long totalSize) {

                    }
                }
        );
        // The returned task is kept so the popup's cancel button can stop it.
        uploadTask = ossClient.asyncPutObject(
                put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        handleSuccess(request, result);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        handleFailure(request, clientExcepion, serviceException);
                    }

                    public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                        UploadHomeWorkBean homeWorkBean = new UploadHomeWorkBean();
                        homeWorkBean.setImg(objectKey);
                        // uploadedCount is 0-based for answerDatas, while pages in answerAryMap
                        // are 1-based, hence the + 1. The first success pairs answerDatas[0] with
                        // page 1.
                        homeWorkBean.setData(answerDatas.get(uploadedCount));
                        homeWorkBean.setAnswerAry(answerAryMap.get(uploadedCount + 1));
                        homeWorkBeans.add(homeWorkBean);
                        uploadedCount++;
                        Log.d(TAG, "成功上传到OSS: " + uploadedCount + "\n总共：" + imgPaths.size() + "\nhomeWorkBean:" + JsonUtils.toJson(homeWorkBean));
                        // Done once the successes match the page count; the final submission is
                        // handed to HomeWorkUploader.
                        if (uploadedCount == imgPaths.size()) {
                            Log.d(TAG, "homeWorkBeans: " + JsonUtils.toJson(homeWorkBeans));
                            uploader.submitResult(ReviewResultUI.this,JsonUtils.toJson(homeWorkBeans));
                            return;
                        }
                        // The head is dropped only after its success, so the next call uploads the
                        // next page.
                        paths.remove(0);
                        uploadImages(paths);
                    }

                    public void handleFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // The toast and the dialog are handled through runOnUiThread, and the
                        // error is logged on the callback's own thread.
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show("上传试卷失败");
                                        dismissLoadingDialog();
                                    }
                                }
                        );
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            ErrorLogger.log(clientExcepion, clientExcepion.getMessage());
                        }
                        if (serviceException != null) {
                            // 服务异常
                            ErrorLogger.log(serviceException, serviceException.getMessage());
                        }
                        // Resetting the counters makes the next submit restart from page 1.
                        uploadedCount = 0;
                        if (homeWorkBeans != null){
                            homeWorkBeans.clear();
                        }
                    }
                }
        );
    }


    /**
     * Receives recognition results on the main thread. It holds the activity only weakly, and once
     * that reference is cleared, messages do nothing.
     */
    private static class ResultHandler extends Handler {
        private WeakReference<ReviewResultUI> activityRef;
        private ReviewResultUI activity;

        private ResultHandler(ReviewResultUI activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            activity = activityRef.get();
            if (activityRef == null || activity == null) {
                return;
            }
            switch (msg.what){
                case MSG_RECOGNIZE:
                    activity.dismissLoadingDialog();
                    activity.loadingDialog.dismiss();
                    // recognized follows the latest page: it is true here and set back to false
                    // below if the list is empty.
                    activity.recognized = true;
                    if (activity.items == null) {
                        activity.items = new Items();
                    }
                    List<PaperResult> list = (List<PaperResult>) msg.obj;
                    // An empty list marks the page unreadable. Its rows are cleared and nothing is
                    // cached, so paging back recognizes it again and submit stays blocked.
                    if (!AccountUtils.isNotEmpty(list)){
                        ToastUtils.show("本页试卷为老版本试卷或未能识别试卷，请核对检查并重新打印上传！");
                        activity.recognized = false;
                        activity.items.clear();
                        activity.adapter.notifyDataSetChanged();
                    }else {
                        activity.items.clear ();
                        activity.items.addAll (list);
                        // The trailing InsertTopic row carries the row count, so 5 results give a
                        // row numbered 5.
                        InsertTopic topic = new InsertTopic();
                        topic.setTopicNum(list.size());
                        activity.items.add(topic);
                        activity.adapter.setItems(activity.items);
                        activity.adapter.notifyDataSetChanged();

                        // Cached under currentIndex. The insert and delete listeners later edit
                        // this same list object in place.
                        activity.topicResultMap.put (activity.currentIndex,list);
                        //初始化同一页结果的答案列表numList
                        activity.answerTypes = new ArrayList<>();
                        for (PaperResult result : list) {
                            activity.answerTypes.add (result.getType ());
                        }
                        activity.answerAryMap.put (activity.currentIndex, activity.answerTypes);
                    }
            }

            super.handleMessage(msg);
        }
    }
    private ResultHandler resultHandler = new ResultHandler(this);

    /**
     * Clearing the weak reference and removing queued results and recognition tasks keeps late
     * messages away from this activity. Quitting the thread stops its looper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        resultHandler.activityRef.clear();
        resultHandler.removeMessages(MSG_RECOGNIZE);
        handler.removeCallbacks(recognizeTask);
        if (recognitionThread != null){
            recognitionThread.quit();
        }
        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }

    /**
     * The native recognizer, called on the background thread. An empty list is treated as an
     * unreadable page; otherwise each PaperResult becomes a row, and its type is stored in
     * answerAryMap.
     */
    public native List<PaperResult> setImageBitmap(Bitmap bitmap);
}
