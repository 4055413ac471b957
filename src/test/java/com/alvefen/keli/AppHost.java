package com.alvefen.keli;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alvefen.keli.Activity.MainActivity;
import com.alvefen.keli.Activity.StartActivity;
import com.alvefen.keli.Util.PetList;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The phone's part in the tests: the service binding, the overlay grant, the clock, and pet packs. */
public final class AppHost {
    /** Every file initKeli names, under klee/. */
    public static final String[] KLEE = {"klee_ss", "klee_s1", "klee_s2", "klee_drag2", "klee_drag1", "runL1", "runR1",
            "backL1", "backR1", "klee_stayleft1", "klee_stayleft2", "klee_stayright1", "klee_stayright2",
            "klee_staybottom1", "klee_staybottom2"};

    private AppHost() {
    }

    /** Starts the app from its launcher through to the main screen, with FloatingWindowService bound. */
    public static MainActivity startApp() {
        Application app = RuntimeEnvironment.getApplication();
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class).create().get();
        Intent intent = new Intent(app, FloatingWindowService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, FloatingWindowService.class), service.onBind(intent));
        ShadowSettings.setCanDrawOverlays(true);
        PetList.getInstance().clear();
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        idle(2000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity())
                .setup().get();
        idle(0);
        return main;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while worker threads go on. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle(20);
            Thread.sleep(10);
        }
    }

    /** A GIF as wide as the file's place in KLEE (from 1), so the one shown can be told by its width. */
    private static byte[] gif(String name) throws IOException {
        int width = java.util.Arrays.asList(KLEE).indexOf(name) + 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "gif", out);
        return out.toByteArray();
    }

    /** Unpacks klee's animations into dir, as MainActivity does. */
    public static void unpackKlee(File dir) throws IOException {
        new File(dir, "klee").mkdirs();
        for (String name : KLEE) {
            Files.write(new File(dir, "klee/" + name + ".gif").toPath(), gif(name));
        }
    }

    /** A .7z holding klee/NAME.gif for each of klee's animations. */
    public static void packKlee(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (SevenZOutputFile out = new SevenZOutputFile(file)) {
            for (String name : KLEE) {
                byte[] data = gif(name);
                SevenZArchiveEntry entry = new SevenZArchiveEntry();
                entry.setName("klee/" + name + ".gif");
                entry.setSize(data.length);
                out.putArchiveEntry(entry);
                out.write(data);
                out.closeArchiveEntry();
            }
        }
    }
}
