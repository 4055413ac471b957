/*
 * Runs the splash screen. It shows welcom.gif full screen and fills in defaults for the settings
 * keys in ACache. After 2000 ms it opens MainActivity and finishes itself. Defaults are written in
 * onCreate, before MainActivity is started, so later screens can read these keys without checking
 * for null.
 */
package com.alvefen.keli.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvefen.keli.R;
import com.alvefen.keli.Util.ACache;

import java.io.IOException;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;

public class StartActivity extends AppCompatActivity {
    private ImageView iv_showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        iv_showing = findViewById(R.id.iv_showing);
        // If the GIF cannot be loaded, only the stack trace is printed; the timed switch to
        // MainActivity is still scheduled.
        try {
            iv_showing.setImageDrawable(new GifDrawable(getAssets(), "welcom.gif"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        //初始化数据
        initACache();
        // finish() after starting MainActivity removes the splash from the back stack, so Back
        // does not return to it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                finish();
            }
        }, 2000);
    }
    //初始化数据
    private void initACache() {
        // Each key is replaced only when it is null or empty, so values the user already changed
        // survive restarts. For example, a saved size of "45" stays "45".
        if (ACache.get(this).getAsString("isRuning")==null
                ||ACache.get(this).getAsString("isRuning").equals("")) {
            ACache.get(this).put("isRuning","no");
        }
        if (ACache.get(this).getAsString("sound")==null
                ||ACache.get(this).getAsString("sound").equals(""))
        {
            ACache.get(this).put("sound","yes");
        }
        if (ACache.get(this).getAsString("canTouch")==null
                ||ACache.get(this).getAsString("canTouch").equals(""))
        {
            ACache.get(this).put("canTouch","yes");
        }
        if (ACache.get(this).getAsString("size")==null
                ||ACache.get(this).getAsString("size").equals(""))
        {
            // These defaults are strings because SettingActivity parses size, sondp and sondl with
            // Integer.valueOf to set its sliders.
            ACache.get(this).put("size","30");
        }
        if (ACache.get(this).getAsString("sondp")==null
                ||ACache.get(this).getAsString("sondp").equals(""))
        {
            ACache.get(this).put("sondp","100");
        }
        if (ACache.get(this).getAsString("sondl")==null
                ||ACache.get(this).getAsString("sondl").equals(""))
        {
            ACache.get(this).put("sondl","100");
        }
        if (ACache.get(this).getAsString("voicelanguage")==null
                ||ACache.get(this).getAsString("voicelanguage").equals(""))
        {
            Configuration config = getResources().getConfiguration();
            Locale appLocale = config.locale;
            // Locale.CHINA and Locale.PRC are both zh_CN and TAIWAN is zh_TW. Any other locale,
            // including zh_HK or plain zh, gets "en".
            if (Locale.CHINA.equals(appLocale) || Locale.PRC.equals(appLocale) || Locale.TAIWAN.equals(appLocale)) {
                ACache.get(this).put("voicelanguage", "cn");
            }
            else
            ACache.get(this).put("voicelanguage", "en");
        }
        if (ACache.get(this).getAsString("downloadline")==null
                ||ACache.get(this).getAsString("downloadline").equals(""))
        {
                // "1" matches the value SettingActivity uses to check rb_downloadline1.
                ACache.get(this).put("downloadline", "1");
        }
    }
}
