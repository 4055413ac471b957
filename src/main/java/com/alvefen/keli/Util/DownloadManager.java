/*
 * Downloads a URL into a file, resuming from the bytes the file already holds by sending an HTTP
 * Range header, and reports progress, failure or completion through OnDownloadListener. The
 * request runs synchronously with OkHttp's execute, so each listener call happens on the caller's
 * thread. Other helpers cancel a Call after a delay on the main looper and format byte counts for
 * display.
 */
package com.alvefen.keli.Util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {

    private static DownloadManager downloadManager;
    private static final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static DownloadManager get() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager();
        }
        return downloadManager;
    }

    private DownloadManager() {

    }

    /**
     * The resume point is the current length of saveDir/fileName, so 1000 bytes on disk gives the
     * header "bytes=1000-". Errors opening the file or the connection are thrown as IOException
     * and do not reach onFail.
     */
    public static void downloadByOkHttp(String downloadUrl, final String saveDir,
                                        final String fileName,
                                        OnDownloadListener onDownloadListener) throws IOException {

        File resoultFile = new File(saveDir, fileName);

        // resume from the bytes already on disk
        String range = String.format(Locale.CHINESE, "bytes=%d-", resoultFile.length());

        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().header("range", range)
                .url(downloadUrl)
                .build();
        // Both resources close on every exit, including the early return after a failed status.
        try (RandomAccessFile raf = new RandomAccessFile(resoultFile, "rw");
             Response response = httpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful()) {
                onDownloadListener.onFail("HTTP " + response.code());
                return;
            }
            // a server that ignores the range sends the whole file: write it from the start
            long start = response.code() == 206 ? resoultFile.length() : 0;
            // Trims the file to the resume point, so a 200 reply over 1000 old bytes sets the
            // length to 0 and the body overwrites from the start.
            raf.setLength(start);

            System.out.println("文件大小：" + body.contentLength());

            // Expected final size: with 1000 bytes kept and a 4000-byte body, progress is reported
            // against 5000.
            long contentLength = start + body.contentLength();

            // A length of -1 means the reply carries no size; the file keeps only its trimmed
            // bytes and nothing more is written.
            if (body.contentLength() == -1) {
                // 不能下载
                System.out.println("文件解析异常");
                onDownloadListener.onFail("contentLength = -1");
            } else {

                raf.seek(start);

                InputStream is = body.byteStream();
                byte[] buf = new byte[2048];
                int len = 0;
                // Each read returns up to 2048 bytes, and the file length is read again after
                // every write, so progress counts the kept bytes plus the new ones.
                while ((len = is.read(buf)) != -1) {
                    raf.write(buf, 0, len);
                    System.out.println("已下载字节：" + resoultFile.length());
                    onDownloadListener.onProgress(resoultFile.length(), contentLength);
                }

                System.out.println("文件下载完毕：" + raf.getFilePointer());

                onDownloadListener.onSuccess(resoultFile);
            }
        }
    }

    /**
     * The Runnable holds the Call and cancels it delay milliseconds later on the main thread,
     * whatever state the call is in by then.
     */
    public void cancelDelay(final Call call, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        call.cancel();
                    }
                }, delay);
    }

    private static String isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    /**
     * Takes everything after the last '/'. With no slash, lastIndexOf gives -1, so the whole
     * string is returned.
     */
    private static String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface OnDownloadListener {
        void onSuccess(File file);

        void onProgress(long progress, long total);

        void onFail(String errorInfo);
    }

    /**
     * Integer division truncates at each step: 1536 bytes gives "1KB". For 1,572,864 bytes, size
     * becomes 1536 KB, then 153600/1024 = 150, which prints as "1.50MB".
     */
    public static String getPrintSize(long size) {
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024;
        }
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        }
        if (size < 1024 * 1024) {
            size = size * 100 / 1024;
            return String.valueOf(size / 100) + "." + String.format(Locale.CHINESE, "%02d", size % 100) + "MB";
        } else {
            size = size * 100 / 1024 / 1024;
            return String.valueOf(size / 100) + "." + String.format(Locale.CHINESE, "%02d", size % 100) + "GB";
        }
    }
}
