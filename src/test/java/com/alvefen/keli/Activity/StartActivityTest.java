/*
 * Robolectric tests of the launcher screen. It seeds default settings into ACache, keeps stored
 * values that are not empty, and after two seconds on the main looper starts MainActivity and
 * finishes itself.
 */
package com.alvefen.keli.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.alvefen.keli.AppHost;
import com.alvefen.keli.R;
import com.alvefen.keli.Util.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void seedsTheSettingsAndOpensTheMainScreenAfterTwoSeconds() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ACache cache = ACache.get(start);
        assertEquals("yes", cache.getAsString("sound"));
        assertEquals("yes", cache.getAsString("canTouch"));
        assertEquals("30", cache.getAsString("size"));
        assertEquals("100", cache.getAsString("sondp"));
        assertEquals("en", cache.getAsString("voicelanguage"));
        assertEquals("1", cache.getAsString("downloadline"));
        // The splash image must have a drawable set as soon as setup returns.
        assertNotNull(((ImageView) start.findViewById(R.id.iv_showing)).getDrawable());

        // 1900 ms of idle time is short of the delay, so nothing has started yet. 100 ms more
        // reaches exactly 2000 ms, the same wait that AppHost.startApp relies on.
        AppHost.idle(1900);
        assertNull(shadowOf(start).getNextStartedActivity());
        AppHost.idle(100);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void storedChoicesSurviveAnotherStartAndEmptyOnesAreSeededAgain() {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put("sound", "no");
        // An empty string counts as missing and is seeded again with "30", while the non-empty
        // "no" for sound is kept.
        cache.put("size", "");
        Robolectric.setupActivity(StartActivity.class);
        assertEquals("no", cache.getAsString("sound"));
        assertEquals("30", cache.getAsString("size"));
    }

    @Test
    public void theLauncherBringsUpTheMainScreen() {
        MainActivity main = AppHost.startApp();
        // After start, the go button reads the klee name followed by "+1".
        assertEquals(main.getString(R.string.klee) + "+1", main.go.getText().toString());
    }
}
