/*
 * Two-step upload support for a photographed paper. requestCredentials fetches an OssBean and
 * hands its access key id, secret, security token and expiration to CredentialsCallback. After the
 * images are stored elsewhere, submitResult posts their description string and reports the outcome
 * through UploadCallback. Both methods attach the given UI first and subscribe with
 * RxTransformers.applySchedulers(ui, false). Failures of either request go to the same
 * onUploadFailed, so the callback alone cannot tell which step failed.
 */
package com.welvora.zhejiangkoudaishu.ui.practice.presenter;

import com.bracks.futia.mylib.model.Result;
import com.bracks.futia.mylib.rx.RxSubscriber;
import com.bracks.futia.mylib.rx.RxTransformers;
import com.welvora.zhejiangkoudaishu.api.ApiClient;
import com.welvora.zhejiangkoudaishu.beans.my.OssBean;
import com.welvora.zhejiangkoudaishu.ui.BasePresenter;
import com.welvora.zhejiangkoudaishu.ui.BaseUI;

/**
 * 拍照上传试卷：先取OSS临时凭证，图片传到OSS后把图片信息提交给服务器
 */
public class HomeWorkUploader extends BasePresenter {
    /**
     * Receives only the credential fields, and only from requestCredentials.
     */
    private CredentialsCallback credentialsCallback;
    /**
     * Receives the success of submitResult and the failures of both requests.
     */
    private UploadCallback uploadCallback;

    public HomeWorkUploader(CredentialsCallback credentialsCallback, UploadCallback uploadCallback) {
        this.credentialsCallback = credentialsCallback;
        this.uploadCallback = uploadCallback;
    }

    /**
     * OSS临时凭证
     */
    public void requestCredentials(BaseUI ui) {
        attach(ui);
        ApiClient.getInstance().getOssToken()
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber<OssBean>() {
                    @Override
                    public void onSuccess(OssBean result) {
                        // onSuccess relies on the response carrying a data block. Its four strings
                        // are forwarded unchanged, in the callback's parameter order.
                        OssBean.DataBean data = result.getData();
                        credentialsCallback.onCredentialsReady(data.getAccessKeyId(), data.getAccessKeySecret(),
                                data.getSecurityToken(), data.getExpiration());
                    }

                    @Override
                    public void onFailure(OssBean result) {
                        super.onFailure(result);
                        // A null result becomes an empty message; otherwise the server's msg is
                        // forwarded.
                        uploadCallback.onUploadFailed(result == null ? "" : result.getMsg());
                    }
                });
    }

    /**
     * 提交已上传的试卷图片（json）
     */
    public void submitResult(BaseUI ui, String paperImages) {
        attach(ui);
        // paperImages is passed on exactly as given; nothing here parses or checks it.
        ApiClient.getInstance().uploadPaperResult(paperImages)
                .compose(RxTransformers.applySchedulers(ui, false))
                .subscribe(new RxSubscriber<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        uploadCallback.onUploadSuccess();
                    }

                    @Override
                    public void onFailure(Result result) {
                        super.onFailure(result);
                        uploadCallback.onUploadFailed(result == null ? "" : result.getMsg());
                    }
                });
    }

    public interface CredentialsCallback {
        void onCredentialsReady(String accessKeyId, String accessKeySecret, String securityToken, String expiration);
    }

    public interface UploadCallback {
        void onUploadSuccess();

        void onUploadFailed(String e);
    }
}
