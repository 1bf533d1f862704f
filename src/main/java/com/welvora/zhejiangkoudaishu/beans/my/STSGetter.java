/*
 * Supplies fixed temporary credentials to the Alibaba Cloud OSS SDK by extending
 * OSSFederationCredentialProvider. The constructor stores four strings, and each
 * getFederationToken call wraps them in a new OSSFederationToken. Because the values never change
 * after construction, every token it returns carries the same expiration string.
 */
package com.welvora.zhejiangkoudaishu.beans.my;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

//OSS 临时授权（STS）
public class STSGetter extends OSSFederationCredentialProvider {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;

    public STSGetter(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
    }
}
