/*
 * Robolectric tests of MainActivity's pack download and unpacking. Each test serves a packed file
 * from a fresh temp directory through StandInServer, starts the app, clicks the download view, and
 * then checks the files, ACache keys, toasts and dialogs left behind. The cases cover the two
 * download lines, the resolver asked on line one, a pack already downloaded, the line-change
 * dialog accepted or refused, a line setting that was cleared, a partial file that is resumed, and
 * a resolver that answers with HTML.
 */
package com.alvefen.keli.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alvefen.keli.AppHost;
import com.alvefen.keli.R;
import com.alvefen.keli.Util.ACache;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Stream;

import standin.StandInServer;

/** Downloads klee's pack from the stand-in servers (stubs/standin), reached through the hosts file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Granted before start by most tests; the line-one test holds them back to see the request.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private File packs;
    private StandInServer server;

    @Before
    public void startStandIn() throws Exception {
        // A new directory for each test; the pack is written under 25/, the path the direct
        // download and the first share point at.
        packs = Files.createTempDirectory("packs").toFile();
        AppHost.packKlee(new File(packs, "25/klee.7z"));
        server = new StandInServer(packs);
    }

    @After
    public void stopStandIn() {
        // Stopped after every test, so the next one can start its own server.
        server.stop();
    }

    private void share(String shares) throws IOException {
        Files.write(new File(packs, "shares.properties").toPath(), shares.getBytes());
    }

    /**
     * Granted before start, so a click downloads without asking for permission first.
     */
    private static MainActivity startGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        return AppHost.startApp();
    }

    /** Whether this process holds no descriptor open on the file (Linux's /proc/self/fd). */
    private static boolean closed(File file) throws IOException {
        // toRealPath resolves links and throws if the file is missing; the /proc/self/fd entries
        // link to real absolute paths, so equal paths mean an open descriptor. This works only on
        // Linux.
        Path path = file.toPath().toRealPath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.noneMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(path);
                } catch (IOException e) {
                    // A descriptor closed between listing and reading counts as no match.
                    return false;
                }
            });
        }
    }

    private static void waitUntilUnpacked(MainActivity main) throws Exception {
        // The go button becoming visible marks the end. After that the archive must be closed, the
        // download view hidden, "klee_assets" set to "yes", every gif unpacked and the progress
        // dialog no longer showing.
        AppHost.waitFor("the go button", () -> main.findViewById(R.id.go).getVisibility() == View.VISIBLE);
        assertTrue(closed(new File(main.getExternalCacheDir(), "klee.7z")));
        assertEquals(View.GONE, main.findViewById(R.id.download).getVisibility());
        assertEquals("yes", ACache.get(main).getAsString("klee_assets"));
        for (String name : AppHost.KLEE) {
            assertTrue(name, new File(main.getExternalCacheDir(), "klee/" + name + ".gif").isFile());
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static AlertDialog changeLineDialog() throws InterruptedException {
        // Waits for an AlertDialog to be the latest dialog, then checks that its message is the
        // line-change string.
        AppHost.waitFor("the line-change dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(dialog.getContext().getString(R.string.changeline),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void lineTwoDownloadsThePackDirectlyAndUnpacksIt() throws Exception {
        // Stored before start, so the activity reads line two.
        ACache.get(RuntimeEnvironment.getApplication()).put("downloadline", "2");
        MainActivity main = startGranted();
        main.findViewById(R.id.download).performClick();
        waitUntilUnpacked(main);
        // Equal lengths show the whole file was fetched.
        assertEquals(new File(packs, "25/klee.7z").length(), new File(main.getExternalCacheDir(), "klee.7z").length());
    }

    @Test
    public void lineOneAsksTheResolverOnceStoragePermissionIsGranted() throws Exception {
        // Not granted at start: the click must request permission with code 101. The test then
        // grants and delivers the result itself, and the resolved URL must end up in "nowlineurl".
        share("iAfYX04nr4gf=25/klee.7z");
        MainActivity main = AppHost.startApp();
        main.findViewById(R.id.download).performClick();
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        main.onRequestPermissionsResult(101, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitUntilUnpacked(main);
        assertEquals("http://downloads.example/files/25/klee.7z", ACache.get(main).getAsString("nowlineurl"));
    }

    @Test
    public void unzipUnpacksAPackAlreadyDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A pack already in the external cache, together with the "klee_assets_zip" flag, makes
        // the view read as unzip; the click unpacks it.
        AppHost.packKlee(new File(app.getExternalCacheDir(), "klee.7z"));
        ACache.get(app).put("klee_assets_zip", "yes");
        MainActivity main = AppHost.startApp();
        TextView download = main.findViewById(R.id.download);
        assertEquals(main.getString(R.string.unzip), download.getText().toString());
        download.performClick();
        waitUntilUnpacked(main);
    }

    @Test
    public void aPackMissingOnOneLineIsFetchedOnTheOtherWhenTheUserAgrees() throws Exception {
        MainActivity main = startGranted();
        main.findViewById(R.id.download).performClick();
        changeLineDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(0);
        assertEquals("2", ACache.get(main).getAsString("downloadline"));
        waitUntilUnpacked(main);
    }

    @Test
    public void refusingTheOtherLineEndsTheDownload() throws Exception {
        MainActivity main = startGranted();
        main.findViewById(R.id.download).performClick();
        changeLineDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(0);
        // Refusing shows the failure toast, leaves the download view usable and keeps the stored
        // line at 1.
        assertEquals("download failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.download).getVisibility());
        assertEquals("1", ACache.get(main).getAsString("downloadline"));
    }

    /** As when the user clears the app's cache while it runs: no download line is stored. */
    private static void forgetTheLine(MainActivity main) {
        // ACache keeps each key as a file under ACache/ in the cache dir, so deleting that file
        // clears the key.
        new File(main.getCacheDir(), "ACache/downloadline").delete();
    }

    @Test
    public void withNoLineStoredThePackIsDownloadedDirectly() throws Exception {
        MainActivity main = startGranted();
        forgetTheLine(main);
        main.findViewById(R.id.download).performClick();
        waitUntilUnpacked(main);
        // The direct path asks no resolver, so no URL is stored.
        assertNull(ACache.get(main).getAsString("nowlineurl"));
    }

    @Test
    public void aMissingPackLeavesThePartFetchedBeforeToResumeOnTheOtherLine() throws Exception {
        File pack = new File(packs, "25/klee.7z");
        byte[] whole = Files.readAllBytes(pack.toPath());
        File moved = new File(packs, "26/klee.7z");
        moved.getParentFile().mkdirs();
        Files.move(pack.toPath(), moved.toPath());
        share("iAfYX04nr4gf=26/klee.7z");
        Application app = RuntimeEnvironment.getApplication();
        File part = new File(app.getExternalCacheDir(), "klee.7z");
        Files.write(part.toPath(), Arrays.copyOf(whole, whole.length / 2));
        MainActivity main = startGranted();
        forgetTheLine(main);
        main.findViewById(R.id.download).performClick();
        AlertDialog dialog = changeLineDialog();
        assertEquals(whole.length / 2, part.length());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(0);
        assertEquals("1", ACache.get(main).getAsString("downloadline"));
        waitUntilUnpacked(main);
        assertArrayEquals(whole, Files.readAllBytes(part.toPath()));
    }

    @Test
    public void aResolverAnswerThatIsNotJsonOffersTheOtherLine() throws Exception {
        // Frees the port so a server that answers the resolver path with an HTML page and status
        // 200 can take 443; the app must still offer the other line.
        server.stop();
        HttpsServer busy = HttpsServer.create(new InetSocketAddress(443), 0);
        busy.setHttpsConfigurator(new HttpsConfigurator(StandInServer.sslContext()));
        busy.createContext("/api/lz.php", exchange -> {
            byte[] page = "<html>busy</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        busy.start();
        try {
            MainActivity main = startGranted();
            main.findViewById(R.id.download).performClick();
            changeLineDialog();
        } finally {
            busy.stop(0);
        }
    }
}
