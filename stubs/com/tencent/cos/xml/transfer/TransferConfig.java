package com.tencent.cos.xml.transfer;

/*
 * Stand-in for the cloud storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core.auth), which is
 * not served: only the members the app calls. The stand-in has no transfer options.
 */
public class TransferConfig {

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
