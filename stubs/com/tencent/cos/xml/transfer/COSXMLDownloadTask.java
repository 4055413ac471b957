/*
 * Unlike the real SDK, whose state listener also receives intermediate states such as IN_PROGRESS,
 * this stub posts exactly one state, COMPLETED or FAILED, when its thread ends.
 */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * Stand-in for the cloud storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core.auth), which is
 * not served: only the members the app calls. Fetches the object over HTTP into its file on a
 * worker thread and reports progress and state on the main thread.
 */
public class COSXMLDownloadTask {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CosXmlProgressListener progressListener;
    private TransferStateListener stateListener;

    COSXMLDownloadTask(final String url, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder().url(url).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    long target = response.body().contentLength();
                    long complete = 0;
                    file.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int len; (len = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, len);
                            complete += len;
                            progress(complete, target);
                        }
                    }
                    state(TransferState.COMPLETED);
                } catch (Exception e) {
                    e.printStackTrace();
                    state(TransferState.FAILED);
                }
            }
        }).start();
    }

    private void progress(final long complete, final long target) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressListener != null) {
                    progressListener.onProgress(complete, target);
                }
            }
        });
    }

    private void state(final TransferState state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChanged(state);
                }
            }
        });
    }

    public void setCosXmlProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setTransferStateListener(TransferStateListener stateListener) {
        this.stateListener = stateListener;
    }
}
