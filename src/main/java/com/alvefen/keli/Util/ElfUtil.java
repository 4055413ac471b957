/*
 * Holds shared constants and small Android helpers. The constants are a base URL, integer ids and
 * numeric body heights for the pets. The helpers check whether the foreground task belongs to a
 * home-screen app, compute a quadratic function of time, and read a raw text resource into one
 * string.
 */
package com.alvefen.keli.Util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ElfUtil {
    public static final String BASEURL = "https://yuanshenpet-APPID.cos.ap-beijing.myqcloud.com/";

    /**
     * Ids 0 to 9 match the positions at which InitPetObj adds these pets to its list; the author
     * entry uses -1.
     */
    public static final int XIANGZI = -1;
    public static final int KELL = 0;
    public static final int HUTAO = 1;
    public static final int BEELZEBULR = 2;
    public static final int SAYU = 3;
    public static final int QIQI = 4;
    public static final int KAZUHA = 5;
    public static final int GANYU = 6;
    public static final int KEQING = 7;
    public static final int MIKO = 8;
    public static final int AYAKA = 9;

    /**
     * Heights in metres, copied into each PetObj's staturef next to matching text such as "1.26m".
     */
    public static final double BODY_Klee = 1.26;
    public static final double BODY_Hutao = 1.5;
    public static final double BODY_Baerzebu = 1.76;
    public static final double BODY_Sayu = 1.276;
    public static final double BODY_Qiqi = 1.255;
    public static final double BODY_Kazuha = 1.643;
    public static final double BODY_Ganyu = 1.605;
    public static final double BODY_Keqing = 1.592;
    public static final double BODY_Miko = 1.64;
    public static final double BODY_Xiao = 1.67;
    public static final double BODY_Ayaka = 1.58;

    public static ActivityManager mActivityManager;

    public static List<String> getHomes(Context context) {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    /**
     * Compares the package of the top activity in the most recent running task against every
     * package that answers the HOME intent. The ActivityManager is fetched once and cached in the
     * static field.
     */
    public static boolean isHome(Context context) {
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        return getHomes(context).contains(rti.get(0).topActivity.getPackageName());
    }

    /**
     * Grows with the square of time: sqrt(0.005) is about 0.0707, so time 10 gives about 7.07.
     */
    public static float getV(float time) {
        return (float) (Math.sqrt(0.005f) * time * time);
    }

    /**
     * Decodes the resource as GB2312 and rebuilds it line by line with a "\n" after each, so lines
     * "a" and "b" give "a\nb\n". Any exception is printed, and the text read so far is returned.
     */
    public static String getRawTxtFileContent(Context context, int res) {
        String result = "";
        try {
            InputStream in = context.getResources().openRawResource(res);
            if (in != null) {
                InputStreamReader inputreader = new InputStreamReader(in, "GB2312");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    result += line + "\n";
                }
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("TAG", "getFileContent: content = " + result);
        return result;
    }
}
