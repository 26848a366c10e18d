/*
 * Exercises the no-root patch flow for one installed game package. setUp writes a small
 * seven-entry apk zip and registers the package with that apk as its sourceDir. The test taps the
 * fix button and confirms the dialog. It then follows the flow through the uninstall request, the
 * removal broadcast, the install request and the added broadcast. The patched apk is checked entry
 * by entry, and the copy of the original kept in originalDir must match the installed apk byte for
 * byte. HostDownloadManager is registered as a shadow, and BackendServer is started before each
 * test.
 */
package com.welvavan.gametools.newui.noroot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.noroot.gametools.R;
import com.welvavan.widget.downloadmanager.HostDownloadManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import backend.BackendServer;

/** The no-root patch of an installed channel build, against the stand-in's patch host. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostDownloadManager.class)
public class NoRootGamesActivityTest {

    /**
     * Package name used for the installed entry, for the package: URIs and for the
     * SharedPreferences file checked at the end.
     */
    private static final String GAME = "com.supercell.boombeach.uc";

    /**
     * Gives each run its own directory for base.apk, and JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Application app;
    /**
     * The zip written in setUp; its bytes are compared with the copy kept in originalDir.
     */
    private File installedApk;

    /**
     * Polls up to 200 times, idling the main looper before each check and sleeping 50 ms after a
     * miss, so a condition gets about ten seconds. The looper is idled even when the condition
     * already holds. On timeout the test fails with an AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Reads one zip entry as UTF-8 text, or returns null when the archive has no such entry.
     * Try-with-resources closes the ZipFile either way.
     */
    private static String entry(File zip, String name) throws Exception {
        try (ZipFile file = new ZipFile(zip)) {
            ZipEntry entry = file.getEntry(name);
            return entry == null ? null : new String(file.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The system tells the receivers the manifest declares (Robolectric's broadcast leaves out data schemes). */
    private void packageBroadcast(String action) {
        Intent intent = new Intent(action, Uri.parse("package:" + GAME));
        // Each matching receiver is called directly with the application context. Its onReceive
        // therefore runs before this method returns.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent)) {
            receiver.onReceive(app, intent);
        }
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // the channel build installed on the device, with its apk
        installedApk = temp.newFile("base.apk");
        // The seven entries cover manifest, code, resources, a layout, a signature, a native
        // library and an asset. This lets the checks below tell the entries the patch replaced
        // from those carried over unchanged.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(installedApk.toPath()))) {
            String[][] entries = { { "AndroidManifest.xml", "original manifest" }, { "classes.dex", "original code" },
                    { "resources.arsc", "original resources" }, { "res/layout/main.xml", "original layout" },
                    { "META-INF/CERT.RSA", "original signature" }, { "lib/armeabi/libgame.so", "original game library" },
                    { "assets/island.dat", "island data" } };
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.versionName = "2.0.46";
        game.versionCode = 20046;
        game.signatures = new Signature[] { new Signature("0123456789abcdef") };
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        // sourceDir points at the zip written above, the file later compared with the copy in
        // originalDir.
        game.applicationInfo.sourceDir = installedApk.getPath();
        shadowOf(app.getPackageManager()).installPackage(game);
        // A blank 48 by 48 bitmap gives the package an icon.
        shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon(GAME,
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void patchIsBuiltThenOriginalSwappedForIt() throws Exception {
        NoRootGamesActivity activity = Robolectric.buildActivity(NoRootGamesActivity.class).setup().get();
        // Waits in two steps: first for GameInfoManager's patchJson to be set, then for the list
        // to show a single row.
        waitFor(() -> GameInfoManager.getInstance().patchJson != null);
        ListView list = (ListView) activity.findViewById(R.id.GameList);
        waitFor(() -> list.getChildCount() == 1);
        Button fix = (Button) list.getChildAt(0).findViewById(R.id.FixButton);
        // This spaced label is the button's text before the patch. At the end it must change to
        // the restore label.
        assertEquals(" 修 改 ", fix.getText().toString());
        // The controller for the single listed game supplies the fixedDir and originalDir paths
        // used below.
        PatchTaskController controller = GameInfoManager.getInstance().getGames().get(0);

        // off wifi the app asks first; 确定 starts the patch
        fix.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // patch downloaded and unpacked over the apk, packed, original kept: the original is removed
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the uninstall intent. The later wait therefore sees only
        // the install request.
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + GAME, uninstall.getDataString());
        // fixedDir and originalDir are used as prefixes with the file name appended directly.
        File fixed = new File(controller.getConfig().fixedDir + "hlx_BoomBeach.apk");
        // The library and the readme must come from the patch, while the manifest and island.dat
        // keep the text written in setUp.
        assertEquals("patched game library", entry(fixed, "lib/armeabi/libgame.so"));
        assertNotNull(entry(fixed, "assets/patch/readme.txt"));
        assertEquals("original manifest", entry(fixed, "AndroidManifest.xml"));
        assertEquals("island data", entry(fixed, "assets/island.dat"));
        assertArrayEquals(Files.readAllBytes(installedApk.toPath()),
                Files.readAllBytes(new File(controller.getConfig().originalDir + "BoomBeach.apk").toPath()));

        // once it is gone, the patched build is handed to the installer
        shadowOf(app.getPackageManager()).deletePackage(GAME);
        // The removal is delivered to the manifest's receivers by hand. The install request
        // asserted next is expected to follow that broadcast.
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent's data path is the patched apk in fixedDir.
        assertEquals(controller.getConfig().fixedDir + "hlx_BoomBeach.apk", install.getData().getPath());

        // installed: the game counts as modified and the stored task is over
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED);
        // The wait idles the looper until the ADDED broadcast has been handled and the button
        // shows the restore label.
        waitFor(() -> fix.getText().toString().equals(" 还 原 "));
        assertTrue(controller.isModified());
        // TaskState lives in the preferences file named after the package. The default of -1 means
        // the assertion needs a stored 0.
        assertEquals(0, app.getSharedPreferences(GAME, 0).getInt("TaskState", -1));
    }
}
