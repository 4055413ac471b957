package com.tencent.qcloud.core.auth;

/*
 * Stand-in for the cloud storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core.auth), which is
 * not served: only the members the app calls. Gives the credentials a request is signed with.
 */
public interface QCloudCredentialProvider {
}
