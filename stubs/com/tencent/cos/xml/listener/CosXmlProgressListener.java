package com.tencent.cos.xml.listener;

/*
 * Stand-in for the cloud storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core.auth), which is
 * not served: only the members the app calls.
 */
public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
