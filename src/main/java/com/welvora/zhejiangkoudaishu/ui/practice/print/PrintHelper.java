/*
 * Downloads a paper's PDF into a temporary file and reports either the local path or an error
 * message through PrintCallback. fetch builds the URL from a base read from a system property,
 * falling back to ApiClient.BASE_URL, then appends PAPER_PDF_PATH and three query parameters.
 * fetch makes a blocking request, so it has to run off the main thread. Results cross back through
 * mainHandler, which is bound to the main Looper at construction, so the callback methods run on
 * the main thread.
 */
package com.welvora.zhejiangkoudaishu.ui.practice.print;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welvora.zhejiangkoudaishu.api.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印试卷：下载试卷的PDF到本地，交给Android打印框架（PrintManager）打印。
 * fetch 在子线程调用，结果回到主线程。
 */
public class PrintHelper {
    /** 试卷PDF的接口路径 */
    public static final String PAPER_PDF_PATH = "app/v3/student/paper-pdf";
    private PrintCallback callback;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public PrintHelper(PrintCallback callback) {
        this.callback = callback;
    }

    public void fetch(String paperId, Integer userId, Integer groupId) {
        // A missing or empty property falls back to the built-in base URL.
        String base = System.getProperty(ApiClient.PROPERTY_BASE);
        if (TextUtils.isEmpty(base)) {
            base = ApiClient.BASE_URL;
        }
        // The base is normalised to end with "/" before the path segments are added. A null userId
        // or groupId is sent as the text "null", because of String.valueOf.
        HttpUrl url = HttpUrl.get(base.endsWith("/") ? base : base + "/").newBuilder()
                .addEncodedPathSegments(PAPER_PDF_PATH)
                .addQueryParameter("id", paperId)
                .addQueryParameter("user_id", String.valueOf(userId))
                .addQueryParameter("group_id", String.valueOf(groupId))
                .build();
        try {
            // execute() blocks the calling thread. A new OkHttpClient is created on every fetch.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            // A non-2xx status or a missing body is reported with the HTTP code; for example, 404
            // gives 下载试卷失败(404).
            if (!response.isSuccessful() || response.body() == null) {
                postFailed("下载试卷失败(" + response.code() + ")");
                response.close();
                return;
            }
            //临时目录在应用的缓存目录下，不需要存储权限
            File file = File.createTempFile("paper_" + paperId + "_", ".pdf");
            InputStream input = response.body().byteStream();
            OutputStream output = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read signals end of stream.
            while ((len = input.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
            output.close();
            response.close();
            postReady(file.getAbsolutePath());
        } catch (IOException e) {
            postFailed(e.getMessage());
        }
    }

    /**
     * Both post helpers capture their argument as final for the anonymous Runnable and invoke the
     * callback later on the main thread.
     */
    private void postReady(final String path) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onReady(path);
            }
        });
    }

    private void postFailed(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(msg);
            }
        });
    }

    public interface PrintCallback {
        /**
         * @param path 下载好的PDF
         */
        void onReady(String path);

        void onFailed(String msg);
    }
}
