/*
 * Robolectric tests of the floating pet. Before each test, klee's GIFs are unpacked into the
 * external cache and marked in ACache. Each test then starts the app, summons a pet with the go
 * button, and drives it with touches on its overlay view and by idling the main looper. The
 * animation on screen is identified by its bitmap width, because AppHost.gif makes each file one
 * pixel wider than its index in KLEE. Voices are identified by the raw resources that
 * ShadowSoundPool recorded, and positions are checked against the overlay's LayoutParams.
 */
package com.alvefen.keli.Modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.alvefen.keli.Activity.MainActivity;
import com.alvefen.keli.Activity.SettingActivity;
import com.alvefen.keli.AppHost;
import com.alvefen.keli.R;
import com.alvefen.keli.Util.ACache;
import com.alvefen.keli.Util.PetList;
import com.alvefen.keli.View.ArcDragMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PetElfTest {
    /**
     * The three idle frames; a standing pet always shows one of these.
     */
    private static final List<String> STAY = Arrays.asList("klee_ss", "klee_s1", "klee_s2");
    private ACache cache;

    @Before
    public void unpackKlee() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.unpackKlee(app.getExternalCacheDir());
        cache = ACache.get(app);
        cache.put("klee_assets", "yes");
    }

    private static PetElf summon(MainActivity main) {
        main.findViewById(R.id.go).performClick();
        // 250 ms of idle time lets the summon work finish. The newest pet is the last entry in
        // PetList.
        AppHost.idle(250);
        return (PetElf) PetList.getInstance().get(PetList.getInstance().size() - 1);
    }

    private static String shown(PetElf pet) {
        // Width minus one is the index into KLEE: for example, a bitmap 3 pixels wide maps to
        // KLEE[2], klee_s2.
        return AppHost.KLEE[((BitmapDrawable) pet.elfbody.getDrawable()).getBitmap().getWidth() - 1];
    }

    private static boolean played(PetElf pet, int... voices) {
        // True if any of the given raw resources was ever played on this pet's pool, since the
        // shadow keeps every playback.
        ShadowSoundPool pool = shadowOf(pet.soundPool);
        for (int voice : voices) {
            if (pool.wasResourcePlayed(voice)) {
                return true;
            }
        }
        return false;
    }

    private static void touch(PetElf pet, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        pet.petView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void drag(PetElf pet, int toX, int toY) {
        // A down at the window's own x and y, then a move to the target. There is no up, so the
        // pet stays held until the caller releases it.
        touch(pet, MotionEvent.ACTION_DOWN, pet.params.x, pet.params.y);
        touch(pet, MotionEvent.ACTION_MOVE, toX, toY);
    }

    private static int bottom(PetElf pet) {
        // The y that puts the window's bottom on the screen's bottom edge; for example, screen
        // height 800 and window height 100 give 700.
        return pet.screenHeight - pet.params.height;
    }

    @Test
    public void goSummonsThePetStandingOnTheBottomOfTheScreen() {
        MainActivity main = AppHost.startApp();
        PetElf pet = summon(main);
        assertEquals("keli", pet.getTag());
        assertNotNull(pet.petView.getParent());
        // A new pet appears standing on the bottom edge, as an application overlay, and plays one
        // of the qiangqiang voices.
        assertEquals(bottom(pet), pet.params.y);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, pet.params.type);
        assertTrue(STAY.contains(shown(pet)));
        assertTrue(played(pet, R.raw.klee_qiangqiang_en, R.raw.klee_qiangqiang_en1, R.raw.klee_qiangqiang_en2,
                R.raw.klee_qiangqiang_en3));

        // A second summon adds a second pet. With child 11, the author entry, selected, go adds no
        // pet, so the count stays at 2.
        summon(main);
        assertEquals(2, PetList.getInstance().size());
        ArcDragMenu menu = main.findViewById(R.id.id_arcmenu);
        menu.getChildAt(11).performClick();
        main.findViewById(R.id.go).performClick();
        AppHost.idle(250);
        assertEquals(2, PetList.getInstance().size());
    }

    @Test
    public void dismissTakesOnlyThatPetAway() {
        MainActivity main = AppHost.startApp();
        PetElf klee = summon(main);
        ArcDragMenu menu = main.findViewById(R.id.id_arcmenu);
        // Selecting child 1 and summoning gives the hutao pet. Reselecting child 0 makes dismiss
        // remove only the klee pet, along with its talk bubble.
        menu.getChildAt(1).performClick();
        PetElf hutao = summon(main);
        menu.getChildAt(0).performClick();

        main.findViewById(R.id.dismiss).performClick();
        assertEquals(Arrays.asList(hutao), PetList.getInstance());
        assertNull(klee.petView.getParent());
        assertNull(klee.talkview.getParent());
        assertNotNull(hutao.petView.getParent());
        // The dismissed pet plays one of its kailiu voices.
        assertTrue(played(klee, R.raw.klee_kailiu_en1, R.raw.klee_kailiu_en2, R.raw.klee_kailiu_en3));
        // Its loop is stopped: nothing moves the removed window any more.
        AppHost.idle(60000);
        assertNull(klee.petView.getParent());
    }

    @Test
    public void releasedOnAnEdgeItClingsThere() {
        PetElf pet = summon(AppHost.startApp());
        // Dragging far past the left edge clamps x to 0, shows klee_drag2 and plays one of the h
        // voices.
        drag(pet, -500, pet.params.y - 100);
        assertEquals(0, pet.params.x);
        assertEquals("klee_drag2", shown(pet));
        assertTrue(played(pet, R.raw.klee_h_en1, R.raw.klee_h_en2, R.raw.klee_h_en3, R.raw.klee_h_en4, R.raw.klee_h_en5));

        // Released on the left edge, the pet shows a stayleft frame and plays a sleep voice. 30 s
        // of idle time then leaves both x and y unchanged.
        touch(pet, MotionEvent.ACTION_UP, -500, pet.params.y - 100);
        assertTrue(shown(pet).startsWith("klee_stayleft"));
        assertTrue(played(pet, R.raw.klee_sleep_en3, R.raw.klee_sleep_en4, R.raw.klee_sleep_en5, R.raw.klee_sleep_en6,
                R.raw.klee_sleep_en7, R.raw.klee_sleep_en8, R.raw.klee_sleep_en9, R.raw.klee_sleep_en10,
                R.raw.klee_sleep_en11));
        int y = pet.params.y;
        AppHost.idle(30000);
        assertEquals(0, pet.params.x);
        assertEquals(y, pet.params.y);

        // Releasing past the right edge gives a stayright frame, and releasing past the bottom
        // gives a staybottom frame.
        drag(pet, pet.screenWidth + 500, 40);
        touch(pet, MotionEvent.ACTION_UP, pet.screenWidth + 500, 40);
        assertTrue(shown(pet).startsWith("klee_stayright"));
        drag(pet, 60, pet.screenHeight + 500);
        touch(pet, MotionEvent.ACTION_UP, 60, pet.screenHeight + 500);
        assertTrue(shown(pet).startsWith("klee_staybottom"));
    }

    @Test
    public void releasedInTheAirItFallsToTheBottomAndStandsAgain() {
        PetElf pet = summon(AppHost.startApp());
        // Released at (60, 40), away from every edge, the pet shows klee_drag1.
        drag(pet, 60, 40);
        touch(pet, MotionEvent.ACTION_UP, 60, 40);
        assertEquals("klee_drag1", shown(pet));
        AppHost.idle(300);
        // 300 ms later it is between the release height and the bottom. By 2300 ms it has landed
        // with x still 60 and shows an idle frame again.
        assertTrue(pet.params.y > 40 && pet.params.y < bottom(pet));
        AppHost.idle(2000);
        assertEquals(bottom(pet), pet.params.y);
        assertEquals(60, pet.params.x);
        assertTrue(STAY.contains(shown(pet)));
    }

    @Test
    public void aTapTossesThePropWhichFallsAndGoes() {
        PetElf pet = summon(AppHost.startApp());
        // A down and an up only 2 pixels apart in x and 1 in y count as a tap, not a drag, and add
        // the prop window at the pet's own y.
        touch(pet, MotionEvent.ACTION_DOWN, 100, 400);
        touch(pet, MotionEvent.ACTION_UP, 102, 401);
        assertNotNull(pet.jinbiview.getParent());
        assertEquals(pet.params.y, pet.jinbiParams.y);
        AppHost.idle(200);
        // Within 200 ms the prop is below the pet, and by 5200 ms its window has been removed.
        assertTrue(pet.jinbiParams.y > pet.params.y);
        AppHost.idle(5000);
        assertNull(pet.jinbiview.getParent());
    }

    @Test
    public void theTalkBubbleShowsWhileAVoicePlaysAndOnlyWithSoundOn() {
        // sondl is put to 0 before start. The summon then shows a bubble reading ♪, which is gone
        // within 500 ms.
        cache.put("sondl", "0");
        MainActivity main = AppHost.startApp();
        PetElf pet = summon(main);
        assertNotNull(pet.talkview.getParent());
        assertEquals("♪", ((TextView) pet.talkview.findViewById(R.id.talkrighttop_tx)).getText().toString());
        AppHost.idle(500);
        assertNull(pet.talkview.getParent());

        // Putting "no" for sound straight into the cache, without the settings screen, is enough
        // for the next pet: it shows no bubble and plays no summon voice.
        cache.put("sound", "no");
        PetElf silent = summon(main);
        assertNull(silent.talkview.getParent());
        assertFalse(played(silent, R.raw.klee_qiangqiang_en, R.raw.klee_qiangqiang_en1, R.raw.klee_qiangqiang_en2,
                R.raw.klee_qiangqiang_en3));
    }

    @Test
    public void settingsReachTheRunningPetsAndThoseBuiltLater() {
        MainActivity main = AppHost.startApp();
        PetElf pet = summon(main);
        // The height before resizing, compared after the size bar moves to 80.
        int height = pet.params.height;
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // Runs whatever the settings screen posted before its controls are moved.
        AppHost.idle(0);

        ((SeekBar) setting.findViewById(R.id.sb_size)).setProgress(80);
        // A larger size grows the running pet's window and keeps it on the bottom edge.
        assertTrue(pet.params.height > height);
        assertEquals(bottom(pet), pet.params.y);
        ((SeekBar) setting.findViewById(R.id.sb_sondp)).setProgress(50);
        ((SeekBar) setting.findViewById(R.id.sb_sondl)).setProgress(10);
        // The drag plays an h voice. The playback found last among them must use volume 0.5, taken
        // from sondp 50.
        drag(pet, 60, 40);
        ShadowSoundPool.Playback last = null;
        for (int voice : new int[]{R.raw.klee_h_en1, R.raw.klee_h_en2, R.raw.klee_h_en3, R.raw.klee_h_en4, R.raw.klee_h_en5}) {
            for (ShadowSoundPool.Playback playback : shadowOf(pet.soundPool).getResourcePlaybacks(voice)) {
                last = playback;
            }
        }
        assertEquals(0.5f, last.leftVolume, 0.001f);
        touch(pet, MotionEvent.ACTION_UP, 60, 40);
        // With sondl at 10, the bubble is gone within one second of the release.
        AppHost.idle(1000);
        assertNull(pet.talkview.getParent());

        ((Switch) setting.findViewById(R.id.sw_sound)).setChecked(false);
        ((Switch) setting.findViewById(R.id.sw_touch)).setChecked(false);
        // Turning both switches off reaches the running pet at once: sound becomes false, the
        // cache holds "no", and FLAG_NOT_TOUCHABLE is set.
        assertFalse(pet.sound);
        assertEquals("no", cache.getAsString("sound"));
        assertNotEquals(0, pet.params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // A pet summoned afterwards takes the same height, stays silent and has the same
        // untouchable flag.
        PetElf later = summon(main);
        assertEquals(pet.params.height, later.params.height);
        assertFalse(later.sound);
        assertNotEquals(0, later.params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** Leaves the pet alone for three minutes, checking each 20 ms that it stands or walks on the bottom. */
    private static void leaveAlone(PetElf pet, Runnable eachTick) {
        // 9000 ticks of 20 ms make 180 s. Each tick checks that y is on the bottom, x is within
        // the screen and the state is STAND or WALK, then runs eachTick.
        for (int tick = 0; tick < 9000; tick++) {
            AppHost.idle(20);
            assertEquals(bottom(pet), pet.params.y);
            assertTrue(pet.params.x >= 0 && pet.params.x <= pet.screenWidth - pet.params.width);
            assertTrue(pet.state == PetElf.STAND || pet.state == PetElf.WALK);
            eachTick.run();
        }
    }

    @Test
    public void leftAloneItIdlesAndWalksAndTurnsBackAtTheEdges() {
        PetElf pet = summon(AppHost.startApp());
        Set<String> seen = new HashSet<>();
        leaveAlone(pet, () -> seen.add(shown(pet)));
        // Over those three minutes both a run frame and a back frame must appear, and every other
        // frame seen must be an idle frame.
        assertTrue(seen.toString(), seen.contains("runL1") || seen.contains("runR1"));
        assertTrue(seen.toString(), seen.contains("backL1") || seen.contains("backR1"));
        seen.removeAll(Arrays.asList("runL1", "runR1", "backL1", "backR1"));
        assertTrue(seen.toString(), STAY.containsAll(seen));
    }

    @Test
    public void mikoWithEnglishVoicesWalksSilently() {
        // miko_assets "yes" and sondl 0 are put before start, and child 8 selects miko before the
        // summon.
        cache.put("miko_assets", "yes");
        cache.put("sondl", "0");
        MainActivity main = AppHost.startApp();
        ((ArcDragMenu) main.findViewById(R.id.id_arcmenu)).getChildAt(8).performClick();
        PetElf miko = summon(main);
        assertEquals("miko", miko.getTag());
        boolean[] walked = {false};
        leaveAlone(miko, () -> {
            // Whenever miko is walking, its talk bubble must be detached.
            if (miko.state == PetElf.WALK) {
                walked[0] = true;
                assertNull(miko.talkview.getParent());
            }
        });
        assertTrue(walked[0]);
    }
}
