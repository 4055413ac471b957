package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/*
 * Stand-in for the cloud storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core.auth), which is
 * not served: only the members the app calls. Names an object's URL on the storage hosts.
 */
public class CosXmlService {
    private final CosXmlServiceConfig config;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
    }

    public String getObjectUrl(String bucket, String cosPath) {
        return (config.https ? "https://" : "http://") + bucket + ".cos." + config.region + ".myqcloud.com/" + cosPath;
    }
}
