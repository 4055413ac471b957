package com.tencent.cos.xml.transfer;

/*
 * Stand-in for the cloud storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core.auth), which is
 * not served: only the members the app calls.
 */
public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
