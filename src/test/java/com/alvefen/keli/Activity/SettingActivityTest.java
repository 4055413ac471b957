/*
 * Robolectric tests of the settings screen. The app is started first, then strings are put into
 * ACache before SettingActivity is built, so its controls load them. Each change made on a control
 * is then read back from the same cache. The installer link is tested twice: once with the default
 * package manager, and once with a third-party browser registered and activity checks turned on.
 */
package com.alvefen.keli.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;

import com.alvefen.keli.AppHost;
import com.alvefen.keli.R;
import com.alvefen.keli.Util.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void controlsAreRestoredFromTheCacheAndWrittenBack() {
        MainActivity main = AppHost.startApp();
        // The values must be put before setupActivity below, because the controls are read from
        // these keys when the screen is built.
        ACache cache = ACache.get(main);
        cache.put("sound", "no");
        cache.put("size", "45");
        cache.put("sondp", "70");
        cache.put("sondl", "20");
        cache.put("voicelanguage", "cn");
        cache.put("downloadline", "2");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);

        // sound set to "no" leaves this switch off. canTouch is not put here, so sw_touch is on
        // from the "yes" that StartActivity seeded during startApp.
        assertFalse(((Switch) setting.findViewById(R.id.sw_sound)).isChecked());
        assertTrue(((Switch) setting.findViewById(R.id.sw_touch)).isChecked());
        // The seek bars take the cached numbers as their progress: size 45, sondp 70 and sondl 20.
        assertEquals(45, ((SeekBar) setting.findViewById(R.id.sb_size)).getProgress());
        assertEquals(70, ((SeekBar) setting.findViewById(R.id.sb_sondp)).getProgress());
        assertEquals(20, ((SeekBar) setting.findViewById(R.id.sb_sondl)).getProgress());
        // voicelanguage "cn" checks rb_cn, and downloadline "2" checks rb_downloadline2.
        assertTrue(((RadioButton) setting.findViewById(R.id.rb_cn)).isChecked());
        assertTrue(((RadioButton) setting.findViewById(R.id.rb_downloadline2)).isChecked());

        ((RadioButton) setting.findViewById(R.id.rb_en)).setChecked(true);
        ((RadioButton) setting.findViewById(R.id.rb_downloadline1)).setChecked(true);
        ((Switch) setting.findViewById(R.id.sw_touch)).setChecked(false);
        ((SeekBar) setting.findViewById(R.id.sb_size)).setProgress(60);
        // Each change is written to the cache as a string as soon as the control changes, with no
        // save step: rb_en gives "en", rb_downloadline1 gives "1", the touch switch turned off
        // gives "no", and progress 60 gives "60".
        assertEquals("en", cache.getAsString("voicelanguage"));
        assertEquals("1", cache.getAsString("downloadline"));
        assertEquals("no", cache.getAsString("canTouch"));
        assertEquals("60", cache.getAsString("size"));
    }

    @Test
    public void theInstallerLinkOpensInTheBrowser() {
        // The returned activity is not used; startApp is called only for the state it leaves
        // behind.
        AppHost.startApp();
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.goHttp).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://pet-installer.example/genshin_pet.apk", intent.getDataString());
        // With no other handler registered, the intent is aimed directly at the package
        // com.android.browser.
        assertEquals("com.android.browser", intent.getComponent().getPackageName());
    }

    @Test
    public void withoutTheStockBrowserTheInstallerLinkOpensInAnother() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.startApp();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pet-installer.example/genshin_pet.apk"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browse";
        // Registers a handler for this exact view intent under another package.
        // checkActivities(true) makes the shadow throw ActivityNotFoundException for any started
        // intent that does not resolve, so an intent aimed at the missing com.android.browser
        // could not start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        shadowOf(app).checkActivities(true);
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.goHttp).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(view.getDataString(), intent.getDataString());
        // A null component means the intent is left implicit, still carrying the same URL.
        assertNull(intent.getComponent());
    }
}
