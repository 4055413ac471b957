package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;

/*
 * Stand-in for the cloud storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core.auth), which is
 * not served: only the members the app calls. Starts downloads of objects into files.
 */
public class TransferManager {
    private final CosXmlService cosXmlService;

    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savePathDir, String savedFileName) {
        File file = new File(savePathDir, savedFileName != null ? savedFileName : cosPath);
        return new COSXMLDownloadTask(cosXmlService.getObjectUrl(bucket, cosPath), file);
    }
}
