/*
 * Robolectric tests of the main screen. Each test starts the app through AppHost.startApp, clicks
 * a child of the arc menu or a button, and checks the texts, view visibilities or started intents
 * that result. The two helpers read a TextView's text and a view's visibility by id.
 */
package com.alvefen.keli.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alvefen.keli.AppHost;
import com.alvefen.keli.R;
import com.alvefen.keli.View.ArcDragMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int visibility(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void tappingAPetOnTheArcShowsItsCard() {
        MainActivity main = AppHost.startApp();
        ArcDragMenu menu = main.findViewById(R.id.id_arcmenu);
        // The arc has 12 children, and the tests below click indices 0, 1, 9 and 11, so a change
        // to that count or order changes which card each index brings up.
        assertEquals(12, menu.getChildCount());

        // Child 1 must show the hutao card: name, birthday, stature and constellation filled in,
        // the go row shown, and the coming-soon row and author panel hidden.
        menu.getChildAt(1).performClick();
        assertEquals(main.getString(R.string.hutao), text(main, R.id.tv_name));
        assertEquals("7/15", text(main, R.id.tv_birthday));
        assertEquals("1.50m", text(main, R.id.tv_stature));
        assertEquals(main.getString(R.string.constellation_hutao), text(main, R.id.tv_constellation));
        assertEquals(View.VISIBLE, visibility(main, R.id.ll_pet));
        assertEquals(View.VISIBLE, visibility(main, R.id.ll_go));
        assertEquals(View.GONE, visibility(main, R.id.ll_next));
        assertEquals(View.GONE, visibility(main, R.id.rl_wri));
        assertEquals(main.getString(R.string.download), text(main, R.id.download));
    }

    @Test
    public void aPetNotDoneShowsComingSoonAndTheLastEntryShowsTheAuthor() {
        MainActivity main = AppHost.startApp();
        ArcDragMenu menu = main.findViewById(R.id.id_arcmenu);

        // Child 9 is an entry without a finished pet, so the next row takes the place of the go
        // row.
        menu.getChildAt(9).performClick();
        assertEquals(View.VISIBLE, visibility(main, R.id.ll_next));
        assertEquals(View.GONE, visibility(main, R.id.ll_go));

        // Child 11, the last entry, replaces the whole pet panel with the author panel.
        menu.getChildAt(11).performClick();
        assertEquals(View.VISIBLE, visibility(main, R.id.rl_wri));
        assertEquals(View.GONE, visibility(main, R.id.ll_pet));
        assertEquals(View.GONE, visibility(main, R.id.ll_next));
    }

    @Test
    public void aDragAcrossTheArcTurnsIt() {
        MainActivity main = AppHost.startApp();
        ArcDragMenu menu = main.findViewById(R.id.id_arcmenu);
        // The left edge of child 0 is compared before and after the drag.
        int before = menu.getChildAt(0).getLeft();
        long now = SystemClock.uptimeMillis();
        // A horizontal drag of 90 pixels, from x 10 to x 100 at y 150, with all three events
        // sharing one timestamp. idle(0) then runs the main-looper work that is due now, before
        // the position is read again.
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 150, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 150, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 150, 0));
        AppHost.idle(0);
        assertNotEquals(before, menu.getChildAt(0).getLeft());
    }

    @Test
    public void theAuthorLinkOpensItsPage() {
        MainActivity main = AppHost.startApp();
        main.findViewById(R.id.tv_tobili).performClick();
        // getNextStartedActivity takes the recorded intent off the shadow's list, so a second call
        // would not return it again.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://space.example/author", intent.getDataString());
    }

    @Test
    public void theSettingButtonOpensTheSettings() {
        MainActivity main = AppHost.startApp();
        main.findViewById(R.id.setting).performClick();
        // Only the target class name is checked; no extras are compared.
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
