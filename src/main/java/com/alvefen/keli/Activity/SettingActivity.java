/*
 * Runs the settings screen for the floating pet service. Each control is first set from its saved
 * ACache string, then its listener is attached. Slider listeners save the new value and then call
 * the service binder. The switches only call the binder, and the two radio groups only write to
 * the cache. The service is bound in onCreate and unbound in onDestroy using the same MyConn
 * object, and a button opens an install link in a browser.
 */
package com.alvefen.keli.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.alvefen.keli.FloatingWindowService;
import com.alvefen.keli.MyConn;
import com.alvefen.keli.R;
import com.alvefen.keli.Util.ACache;

public class SettingActivity extends AppCompatActivity {
    Switch sw_sound, sw_touch;
    Button goHttp;
    ImageView header_back_button;
    RadioGroup rg_voicelanguage,rg_downloadline;
    RadioButton rb_en, rb_downloadline1, rb_downloadline2, rb_cn;
    private MyConn conn;
    /**
     * Progress values are stored in ACache as decimal strings and read back with Integer.valueOf,
     * so a stored value that is not a number would fail on restore.
     */
    private SeekBar sb_size, sb_sondp, sb_sondl;//拖动条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        sw_sound = findViewById(R.id.sw_sound);
        sw_touch = findViewById(R.id.sw_touch);
        goHttp = findViewById(R.id.goHttp);
        sb_size = findViewById(R.id.sb_size);
        sb_sondp = findViewById(R.id.sb_sondp);
        sb_sondl = findViewById(R.id.sb_sondl);
        header_back_button = findViewById(R.id.header_back_button);

        rg_voicelanguage = findViewById(R.id.rg_voicelanguage);
        rb_cn = findViewById(R.id.rb_cn);
        rb_en = findViewById(R.id.rb_en);

        rg_downloadline = findViewById(R.id.rg_downloadline);

        rb_downloadline1=findViewById(R.id.rb_downloadline1);
        rb_downloadline2=findViewById(R.id.rb_downloadline2);

        header_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Binding with BIND_AUTO_CREATE starts FloatingWindowService if it is not running. Every
        // listener below reaches the service only through conn.getMyBinder(), so they rely on this
        // binding.
        Intent intent = new Intent(this, FloatingWindowService.class);//与Service绑定

        // The same conn instance must later be passed to unbindService in onDestroy.
        conn = MyConn.getInstance();
        bindService(intent, conn, BIND_AUTO_CREATE);


        // Every key read on this screen gets a default in StartActivity.initACache. A missing key
        // makes getAsString return null, and calling equals on it would throw. A value other than
        // yes or no leaves the switch at its layout default.
        if (ACache.get(this).getAsString("sound").equals("no")) {
            sw_sound.setChecked(false);
        } else if (ACache.get(this).getAsString("sound").equals("yes")) {
            sw_sound.setChecked(true);
        }

        if (ACache.get(this).getAsString("canTouch").equals("no")) {
            sw_touch.setChecked(false);
        } else if (ACache.get(this).getAsString("canTouch").equals("yes")) {
            sw_touch.setChecked(true);
        }

        //调整桌宠大小
        sb_size.setProgress(Integer.valueOf(ACache.get(this).getAsString("size")));
        // The listener is attached after setProgress, so restoring the saved value neither
        // rewrites the cache nor calls the binder. For example, dragging to 45 stores "45" and
        // calls setSize(45).
        sb_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ACache.get(SettingActivity.this).put("size", "" + progress);
                conn.getMyBinder().setSize(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //调整音效大小
        sb_sondp.setProgress(Integer.valueOf(ACache.get(this).getAsString("sondp")));
        sb_sondp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ACache.get(SettingActivity.this).put("sondp", "" + progress);
                // Unlike setSize, this call carries no value. The new level reaches the cache on
                // the line above before the call is made, so that order must be kept.
                conn.getMyBinder().setSondp();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //调整播放长度
        sb_sondl.setProgress(Integer.valueOf(ACache.get(this).getAsString("sondl")));
        sb_sondl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ACache.get(SettingActivity.this).put("sondl", "" + progress);
                conn.getMyBinder().setSondl();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // The switches write nothing to ACache here; the new state is handed only to the binder.
        // As with the sliders, the switches were restored before these listeners existed, so
        // restoring triggers no binder call.
        sw_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                conn.getMyBinder().setSound(isChecked);
            }
        });
        sw_touch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                conn.getMyBinder().setTouch(isChecked);
            }
        });

        if(ACache.get(this).getAsString("voicelanguage").equals("cn")){
            rb_cn.setChecked(true);
        }
        else if(ACache.get(this).getAsString("voicelanguage").equals("en")){
            rb_en.setChecked(true);
        }
        rg_voicelanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,int checkedId) {
                // Only the two known ids write a value; any other checkedId leaves the stored
                // language unchanged.
                switch (checkedId){
                    case R.id.rb_cn:
                        ACache.get(SettingActivity.this).put("voicelanguage", "cn");
                        break;
                    case R.id.rb_en:
                        ACache.get(SettingActivity.this).put("voicelanguage", "en");
                        break;
                }
            }
        });


        // The strings "1" and "2" must match the values written by the listener below and the "1"
        // default from StartActivity.
        if(ACache.get(this).getAsString("downloadline").equals("1")){
            rb_downloadline1.setChecked(true);
        }
        else if(ACache.get(this).getAsString("downloadline").equals("2")){
            rb_downloadline2.setChecked(true);
        }
        rg_downloadline.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,int checkedId) {
                switch (checkedId){
                    case R.id.rb_downloadline1:
                        ACache.get(SettingActivity.this).put("downloadline", "1");
                        break;
                    case R.id.rb_downloadline2:
                        ACache.get(SettingActivity.this).put("downloadline", "2");
                        break;
                }
            }
        });



        goHttp.setOnClickListener(new View.OnClickListener() {//安装链接
            @Override
            public void onClick(View v) {
                Intent iGoHttp = new Intent();
                iGoHttp.setAction("android.intent.action.VIEW");
                String strUrl = "https://pet-installer.example/genshin_pet.apk";
                Uri contentUrl = Uri.parse(strUrl);
                iGoHttp.setData(contentUrl);
                // Pins the intent to the stock browser's activity; where that package is absent,
                // any browser opens it.
                iGoHttp.setClassName("com.android.browser",
                        "com.android.browser.BrowserActivity");
                // The first attempt targets the pinned browser activity. If that throws
                // ActivityNotFoundException, clearing the component makes the same VIEW intent
                // implicit, so the system resolves it to any app that handles the URL.
                try {
                    startActivity(iGoHttp);
                } catch (ActivityNotFoundException e) {
                    iGoHttp.setComponent(null);
                    startActivity(iGoHttp);
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the binding made in onCreate with the same conn object.
        unbindService(conn);
    }

}
