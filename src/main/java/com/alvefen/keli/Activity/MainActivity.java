package com.alvefen.keli.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alvefen.keli.FloatingWindowService;
import com.alvefen.keli.Modle.PetObj;
import com.alvefen.keli.Modle.PetObjList;
import com.alvefen.keli.MyConn;
import com.alvefen.keli.R;
import com.alvefen.keli.Util.ACache;
import com.alvefen.keli.Util.DownloadManager;
import com.alvefen.keli.Util.ElfUtil;
import com.alvefen.keli.Util.InitPetObj;
import com.alvefen.keli.Util.ZipUtil;
import com.alvefen.keli.View.ArcDragMenu;
import com.google.gson.Gson;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

/**
 * ShowPg, DismissPg and setPgString are not defined here, so they come from BaseActivity and drive
 * a single progress display that the download and unzip steps share.
 */
public class MainActivity extends BaseActivity {

    Button go,dismiss,download,setting;
    private LinearLayout ll_pet,ll_next;
    RelativeLayout ll_go;
    private RelativeLayout rl_wri;
    TextView tv_tobili,tv_tohelp, tv_tohelp2, tv_name,tv_birthday,tv_stature,tv_constellation;
    private ImageView iv_comming,iv_showing,iv_paimeng;
    PetObj petObj;
    PetObjList petObjList;
    private ArcDragMenu arcDragMenu;
    private Integer[] mItemImgs;
    /**
     * Index of the selected pet, used for both petObjList.petObjs and mItemImgs. The menu listener
     * writes it, and handler and the download paths read it, so a new selection during a download
     * changes which tag gets its flags set.
     */
    private int positionI = 0;
    CosXmlService cosXmlService;
    QCloudCredentialProvider myCredentialProvider;
    String secretId = "";
    String secretKey ="";
    /**
     * Archive that unzip extracts. The download success callbacks set it, and so does the unzip
     * button, which rebuilds it from the cache directory and the pet's zipUrl.
     */
    File downZip;
    String savePathDir;
    private MyConn conn;
    /**
     * Built with the no-argument Handler constructor inside a field initializer, so it binds to
     * the main thread's Looper. Worker threads can therefore post codes here and have the view
     * changed on the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 0 下载完成, 1 下载进度, 2 下载失败, 3 已获取下载地址, 4 解压完成, 5 解压失败, 6 下载失败, 询问是否换线
            switch (msg.what){
                case 0:
                    Toast.makeText(MainActivity.this,"download done",Toast.LENGTH_LONG).show();
                    // The zip flag is saved before initView, so if extraction later fails the
                    // button reads unzip and the archive is reused instead of downloaded again.
                    ACache.get(MainActivity.this).put(petObjList.petObjs.get(positionI).tag+"_assets_zip","yes");
                    initView();
                    DismissPg();
                    // DismissPg runs first because unzip opens its own progress display with new
                    // text.
                    unzip();
                    break;
                case 1:
                    // The message carries no sizes. The text comes from filesum and filetotal,
                    // which the progress callback writes just before it posts code 1.
                    setPgString(Formatter.formatFileSize(MainActivity.this,filesum)+"/"+Formatter.formatFileSize(MainActivity.this,filetotal));
                    break;
                case 2:
                    DismissPg();
                    Toast.makeText(MainActivity.this,"download failed",Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    // downZip does network work, so the URL that getLanzouDownLoadUrl cached under
                    // "nowlineurl" is downloaded on a fresh thread. Looper.prepare lets that
                    // thread show a Toast.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Looper.prepare();
                            downZip(ACache.get(MainActivity.this).getAsString("nowlineurl"));
                            Looper.loop();
                        }
                    }).start();
                    break;
                case 4:
                    DismissPg();
                    // With both the zip and assets flags set to "yes", initView swaps the download
                    // button for the summon button.
                    ACache.get(MainActivity.this).put(petObjList.petObjs.get(positionI).tag+"_assets","yes");
                    initView();
                    break;
                case 5:
                    DismissPg();
                    Toast.makeText(MainActivity.this,"unzip failed",Toast.LENGTH_LONG).show();
                    break;
                case 6:
                    showNormalDialog();
                    break;

            }
        }
    };
    /**
     * filesum and filetotal are the byte counts of the latest progress callback. failNum counts
     * retries of the current download, from 0 to 3.
     */
    private long filesum =0;
    private long filetotal =0;
    private  int  failNum = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        go = findViewById(R.id.go);
        dismiss = findViewById(R.id.dismiss);
        download = findViewById(R.id.download);
        setting = findViewById(R.id.setting);
        ll_pet = findViewById(R.id.ll_pet);
        ll_go = findViewById(R.id.ll_go);
        ll_next = findViewById(R.id.ll_next);
        rl_wri = findViewById(R.id.rl_wri);
        tv_tobili = findViewById(R.id.tv_tobili);
        tv_tohelp = findViewById(R.id.tv_tohelp);
        tv_tohelp2 = findViewById(R.id.tv_tohelp2);
        iv_comming = findViewById(R.id.iv_comming);
        iv_showing = findViewById(R.id.iv_showing);
        iv_paimeng = findViewById(R.id.iv_paimeng);
        tv_name = findViewById(R.id.tv_name);
        tv_birthday = findViewById(R.id.tv_birthday);
        tv_stature = findViewById(R.id.tv_stature);
        tv_constellation = findViewById(R.id.tv_constellation);

        try {
            GifDrawable gifDrawable = new GifDrawable(getAssets(), "commingsoon.gif");
            iv_comming.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        tv_tobili.setText(Html.fromHtml("<u>"+getResources().getString(R.string.introduce6)+"</u>"));
        tv_tohelp.setText(Html.fromHtml("<u> @HelperA </u>"));
        tv_tohelp2.setText(Html.fromHtml("<u> @HelperB </u>"));
        // Credentials are built from the two key fields with a duration of 300. The COS service
        // below uses them, and only downZipTXClold uses that service.
        myCredentialProvider = new ShortTimeCredentialProvider(secretId,
                secretKey, 300);
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-beijing")
                .isHttps(true)
                .builder();
        cosXmlService = new CosXmlService(this, serviceConfig, myCredentialProvider);
        // Default target directory for downloaded archives. downZip and downZipTXClold refresh it
        // before each download.
        savePathDir = getExternalCacheDir().toString();

        // Each of the three underlined labels opens its link with an ACTION_VIEW intent in the
        // browsable category.
        tv_tobili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取url
                Uri web = Uri.parse("https://space.example/author");
                //建立intent，动作是view
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //链接类型为超文本，内容为url
                intent.setDataAndType(web, "text/html");
                //应用类型
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                //开启activity
                startActivity(intent);
            }
        });
        tv_tohelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取url
                Uri web = Uri.parse("https://space.example/helper-a");
                //建立intent，动作是view
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //链接类型为超文本，内容为url
                intent.setDataAndType(web, "text/html");
                //应用类型
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                //开启activity
                startActivity(intent);
            }
        });
        tv_tohelp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取url
                Uri web = Uri.parse("https://space.example/helper-b");
                //建立intent，动作是view
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //链接类型为超文本，内容为url
                intent.setDataAndType(web, "text/html");
                //应用类型
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                //开启activity
                startActivity(intent);
            }
        });

        // Menu icons are taken from picUrl in list order, so a menu position is also an index into
        // petObjList.petObjs.
        petObjList = InitPetObj.getJSONString(this);
        arcDragMenu = findViewById(R.id.id_arcmenu);
        mItemImgs = new Integer[petObjList.petObjs.size()];
        for (int i=0;i<petObjList.petObjs.size();i++
             ) {
            mItemImgs[i]=petObjList.petObjs.get(i).picUrl;
        }

        arcDragMenu.setMenuItemIcons(mItemImgs);
        arcDragMenu.setOnMenuItemClickListener(new ArcDragMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                positionI = pos;
                initView();
            }
        });
        // From API 23 on, drawing over other apps needs a separate grant, so the system settings
        // page for this package is opened with request code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 100);
            }
        }
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last menu entry is not summoned by its index. It passes ElfUtil.XIANGZI to
                // callElf instead, with the same code 100 the other entries use.
                if(positionI==mItemImgs.length-1){
                    conn.getMyBinder().callElf(100,ElfUtil.XIANGZI);
                }else {
                    conn.getMyBinder().callElf(100,positionI);
                }
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 101 is sent with the raw position for every entry, including the last one.
                conn.getMyBinder().callElf(101,positionI);
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
        positionI = 0;
        // Shows the first pet. The permission check then passes false, so at startup it only asks
        // for storage access and never starts a download.
        initView();
        checkAndRequestPermission(false);
        Intent intent = new Intent(this,FloatingWindowService.class);
        conn = MyConn.getInstance();
        // The service is both started and bound, so it keeps running after onDestroy unbinds it.
        // conn is the shared MyConn instance whose binder go and dismiss call.
        startService(intent);
        bindService(intent,conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Walks a directory tree depth first and logs the path of each regular file. Nothing in this
     * class calls it.
     */
    private void SearchFile(File[] files) {
        for (File file : files) {
            if (file.isDirectory()) {
                SearchFile(file.listFiles());
            } else if (file.isFile()) {
                Log.i("fileList",file.getPath());
            }
        }
    }

    /**
     * Extracts downZip into the external cache directory on a worker thread and reports code 4 on
     * success or 5 on any exception. downZip must be set before this is called.
     */
    private void unzip() {
        ShowPg("unziping...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();

                try {
                    ZipUtil.unCompress(downZip,new File(getExternalCacheDir().toString()));
                    handler.sendEmptyMessage(4);
                }catch (Exception e){
                    handler.sendEmptyMessage(5);
                    e.printStackTrace();
                }
                Looper.loop();
            }
        }).start();

    }

    /**
     * Fills the screen for petObjList.petObjs[positionI] and caches that entry in petObj, which
     * the download paths read later. The author entry shows a welcome panel in place of pet
     * details. Every other entry shows its gif and stats, plus either the summon area when hasDone
     * is set or the next panel when it is not.
     */
    private void initView() {
        petObj = petObjList.petObjs.get(positionI);
        go.setText(petObj.name+"+1");
        // Both branches set visibility on ll_next, ll_pet and rl_wri, so moving between entries
        // leaves no panel from the previous one on screen.
        if(!petObj.isAuthor){
            try {
                GifDrawable gifDrawable = new GifDrawable(getAssets(), petObj.showUrl);
                iv_showing.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
            tv_birthday.setText(petObj.brithday);
            tv_stature.setText(petObj.stature);
            tv_constellation.setText(petObj.constellation);
            tv_name.setText(petObj.name);
            if(petObj.hasDone){
                ll_next.setVisibility(View.GONE);
                rl_wri.setVisibility(View.GONE);
                ll_pet.setVisibility(View.VISIBLE);
                ll_go.setVisibility(View.VISIBLE);
            } else {
                ll_go.setVisibility(View.GONE);
                ll_next.setVisibility(View.VISIBLE);
                rl_wri.setVisibility(View.GONE);
                ll_pet.setVisibility(View.VISIBLE);
            }
        }else {
            try {
                GifDrawable gifDrawable = new GifDrawable(getAssets(), "welcom.gif");
                iv_paimeng.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ll_next.setVisibility(View.GONE);
            ll_pet.setVisibility(View.GONE);
            rl_wri.setVisibility(View.VISIBLE);
        }

        // An asset flag counts as absent when it is null, empty or "no". For example, tag "x" with
        // "x_assets_zip"="yes" and no "x_assets" hides go and shows an unzip button; with neither
        // flag it shows a download button; with "x_assets"="yes" it shows go.
        if(ACache.get(this).getAsString(petObj.tag + "_assets")== null || ACache.get(this).getAsString(petObj.tag + "_assets").equals("")|| ACache.get(this).getAsString(petObj.tag + "_assets").equals("no")) {
            go.setVisibility(View.GONE);
            download.setVisibility(View.VISIBLE);
            if(ACache.get(this).getAsString(petObj.tag + "_assets_zip")== null || ACache.get(this).getAsString(petObj.tag + "_assets_zip").equals("")|| ACache.get(this).getAsString(petObj.tag + "_assets_zip").equals("no")){
                download.setText(getString(R.string.download));
                // The listener is replaced on every call to initView, so the button always acts on
                // the entry that is currently shown.
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkAndRequestPermission(true);
                    }
                });
            }else {
                download.setText(getString(R.string.unzip));
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No download happened in this session, so the archive path is rebuilt
                        // from the cache directory and zipUrl. This is the same name downZip uses
                        // as its save name.
                        downZip = new File(getExternalCacheDir().toString(),petObj.zipUrl);
                        unzip();
                    }
                });
            }
        } else {
            go.setVisibility(View.VISIBLE);
            download.setVisibility(View.GONE);
        }

    }

    @Override
    public void isExit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate.
        unbindService(conn);
    }

    /**
     * Parses JSON shaped like PetObjList with Gson. Nothing in this class calls it.
     */
    private PetObjList readJson(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,PetObjList.class);
    }


    /**
     * Asks only for the storage permissions that are missing. isDownload picks request code 101 or
     * 102, and only 101 starts a download once granted. On an API level below 23 nothing happens,
     * so a download button press there starts no download.
     */
    public void checkAndRequestPermission(boolean isDownload) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检测是否有读写文件的权限
            List<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // When both permissions are already held, no request is made, so the download must
            // start here rather than in the callback.
            if (permissions.size() == 0) {
                // 已经有权限，直接下载文件
                if(isDownload){
                    downZipChose();
                }
            } else {
                // Only the missing permissions are requested, so the callback's arrays may hold
                // one entry or two.
                String[] askPermissions = new String[permissions.size()];
                permissions.toArray(askPermissions);
                // 没有权限，去申请权限
                requestPermissions(askPermissions, isDownload ? 101 : 102);
            }
        }
    }

    /**
     * Downloads the pet's zipUrl through the COS transfer manager into the cache directory. It
     * posts code 1 for progress, 0 when the state becomes COMPLETED and 2 when it becomes FAILED.
     * Nothing in this class calls it.
     */
    private void downZipTXClold() {
        ShowPg();
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String cosPath = petObjList.petObjs.get(positionI).zipUrl;
        savePathDir = getExternalCacheDir().toString();
        final COSXMLDownloadTask downloadTask = transferManager.download(getApplicationContext(), "", cosPath, savePathDir, null);
        downloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // Example: complete 512 and target 2048 give 0.25 × 100 = 25. With target 0 the
                // double division yields NaN or Infinity, and the int cast turns these into 0 or
                // Integer.MAX_VALUE.
                int progress = (int) ((complete * 1.0 / (target * 1.0))*100);
                Log.e("progress", "complete:" + complete
                        + ",target:" + target + ",progress:" + progress);
                Message message = new Message();
                message.what = 1;
                message.arg1 = progress;
                handler.sendMessage(message);
            }
        });
        downloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                Log.e("progress", state + "");
                if (state.equals(TransferState.COMPLETED)) {

                    // The file is saved under the COS path inside savePathDir, so downZip is
                    // rebuilt the same way.
                    downZip = new File(savePathDir,cosPath);
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }else if(state.equals(TransferState.FAILED)){
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Resets the retry count, then starts the download on a worker thread with a Looper. Line "1"
     * resolves petObj.downloadUrl1 first, and line "2" downloads petObj.downloadUrl2 directly. Any
     * other stored value starts nothing.
     */
    private void downZipChose(){
        failNum = 0;
        try {
            if(ACache.get(MainActivity.this).getAsString("downloadline").equals("1")){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        getLanzouDownLoadUrl(petObj.downloadUrl1);
                        Looper.loop();
                    }
                }).start();
            }
            else if (ACache.get(MainActivity.this).getAsString("downloadline").equals("2")){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        downZip(petObj.downloadUrl2);
                        Looper.loop();
                    }
                }).start();
            }
        }catch (NullPointerException e){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    downZip(petObj.downloadUrl2);
                    Looper.loop();
                }
            }).start();

        }
    }

    /**
     * Downloads downUrl into the cache directory under petObj.zipUrl. Success posts code 0 with
     * downZip set, each progress step posts code 1, and failures are retried before code 6 offers
     * to switch lines. The first attempt opens the progress display and later attempts only change
     * its text.
     */
    private void downZip(String downUrl){
        if(failNum == 0){
            ShowPg("downLoading...");
        }else {
            setPgString("try again "+failNum+"/3");
        }

        String savePath = petObj.zipUrl;
        savePathDir = getExternalCacheDir().toString();

        // A URL is accepted only when it is non-empty and contains "http". Anything else shows a
        // toast and posts no code, so the progress display stays open.
        if(downUrl!=null &&!downUrl.equals("")&&(downUrl.contains("http")||downUrl.contains("https"))){

            try {
                DownloadManager.downloadByOkHttp(
                        downUrl,
                        savePathDir,
                        savePath,
                        new DownloadManager.OnDownloadListener() {
                            @Override
                            public void onSuccess(File file) {
                                downZip = file;
                                Message message = new Message();
                                message.what = 0;
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onProgress(long sum,long total) {
                                Log.i("progress","sum:"+sum+",total:"+total);
                                Message message = new Message();
                                message.what = 1;
                                filesum =sum;
                                filetotal = total;
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onFail(String errorInfo) {
                                // Trace: attempt 1 fails with failNum 0 and it becomes 1, then 2,
                                // then 3, each time calling downZip again. The fourth failure sees
                                // failNum 3, resets it to 0 and posts code 6. That makes four
                                // attempts in total.
                                if(failNum<3)
                                {failNum++;
                                    downZip(downUrl);
                                }else {
                                    failNum=0;
                                    Message message = new Message();
                                    message.what = 6;
                                    handler.sendMessage(message);
                                }

                            }
                        });
            } catch (IOException e) {
                // An IOException thrown while starting the download skips the retries and goes
                // straight to the switch-line dialog.
                e.printStackTrace();
                Message message = new Message();
                message.what = 6;
                handler.sendMessage(message);
            }
        }else{
            Toast.makeText(this,"url parsing failed",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shown for code 6. "yes" flips the stored line, "1" to "2" and anything else including null
     * to "1", then restarts through downZipChose. "no" posts code 2, which closes the progress
     * display and reports the failure.
     */
    private void showNormalDialog(){
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("DownLoad Failed");
        normalDialog.setMessage(getString(R.string.changeline));
        normalDialog.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress display is closed before the restart, so downZip opens a
                        // fresh one because downZipChose has reset failNum to 0.
                        DismissPg();
                        if("1".equals(ACache.get(MainActivity.this).getAsString("downloadline"))){
                            ACache.get(MainActivity.this).put("downloadline","2");
                            downZipChose();
                        }
                        else {
                            ACache.get(MainActivity.this).put("downloadline","1");
                            downZipChose();
                        }
                    }
                });
        normalDialog.setNegativeButton("no",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);
                        dialog.dismiss();
                    }
                });
        normalDialog.show();

    }

    // 请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 101 is handled, so granting the startup request (102) starts nothing.
        // The grant results line up by index with the permissions array.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                List<String> aprovedPermissions = new ArrayList<>();
                for (int i = 0; i < grantResults.length; ++i) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }else {
                        aprovedPermissions.add(permissions[i]);
                    }
                }
                // Every permission asked for must be granted before the download starts. A single
                // denial only shows a toast.
                if (deniedPermissions.isEmpty()) {
                    //申请成功，进行相应操作
                    downZipChose();
                } else {
                    //申请失败，可以继续向用户解释。
                    Toast.makeText(this,"不给予文件访问权限无法使用app哦",Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Asks a resolver service for a direct download URL of the given page URL. A usable "downUrl"
     * is cached under "nowlineurl" and code 3 is posted, which starts the real download. A network
     * error, a missing key or an unusable value posts code 6.
     */
    private void getLanzouDownLoadUrl(String url){
        ShowPg("find downloadUrl...");
        final Request request = new Request.Builder()
                .url("https://resolver.example/api/lz.php?url="+ url)
                .get()
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("",e.getMessage());
                Message message = new Message();
                message.what = 6;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so its text is kept for the log and for parsing.
                String responseText = response.body().string();
                Log.i("",responseText);
                try {
                    JSONObject jsObj = new JSONObject(responseText);
                    // getString throws JSONException when the key is absent, and that lands in the
                    // catch below, which posts code 6.
                    String downUrl = jsObj.getString("downUrl");
                    if(downUrl!=null &&!downUrl.equals("")&&(downUrl.contains("http")||downUrl.contains("https"))){
                        Message message = new Message();
                        message.what = 3;
                        // The URL is cached before code 3 is posted because handler reads it back
                        // from the cache, not from the message.
                        ACache.get(MainActivity.this).put("nowlineurl",downUrl);
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what = 6;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 6;
                    handler.sendMessage(message);
                }

            }
        });

    }
}
