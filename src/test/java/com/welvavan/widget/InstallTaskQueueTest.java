package com.welvavan.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.jni.InstallerJni;
import com.welvavan.widget.downloadmanager.HostDownloadManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** The zip queue that the app starts (HTApplication), working through the native InstallMod. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostDownloadManager.class)
public class InstallTaskQueueTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** taskid -> success of each zipret, and the progress broadcasts seen */
    private final Map<String, Integer> results = new HashMap<>();
    private final Map<String, String> progress = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        // the engine's installer loads the library (InstallManager); the same call here
        InstallerJni.getInstance().InitInstallerJni(RuntimeEnvironment.getApplication(), temp.newFolder("sd").getPath());
        BroadcastHelper.registerZipResultReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.put(intent.getStringExtra("taskid"), intent.getIntExtra("success", -1));
            }
        });
        BroadcastHelper.registerUnzipReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.put(intent.getStringExtra("taskid"), intent.getStringExtra("proc"));
            }
        });
        byte[] library = new byte[200000];
        new Random(7).nextBytes(library);
        files.put("lib/armeabi/libgame.so", library);
        files.put("assets/读我.txt", "海岛奇兵\n".repeat(5000).getBytes(StandardCharsets.UTF_8));
        files.put("empty", new byte[0]);
    }

    private void waitForResult(String taskId) throws InterruptedException {
        for (int i = 0; i < 200 && !results.containsKey(taskId); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void queueUnpacksAnArchiveToItsFiles() throws Exception {
        File archive = temp.newFile("in.zip");
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(archive.toPath()))) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        File out = new File(temp.getRoot(), "out");
        InstallTaskQueue.getInstance().addUnzipTask("unzip1", archive.getPath(), out.getPath() + "/");

        waitForResult("unzip1");
        assertEquals(Integer.valueOf(1), results.get("unzip1"));
        assertEquals("进度：100%", progress.get("unzip1"));
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            assertArrayEquals(file.getKey(), file.getValue(), Files.readAllBytes(new File(out, file.getKey()).toPath()));
        }
    }

    @Test
    public void queuePacksAFolderIntoTheFileNamed() throws Exception {
        File dir = temp.newFolder("apkPath");
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            File target = new File(dir, file.getKey());
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), file.getValue());
        }
        File apk = new File(temp.getRoot(), "newPath/hlx_BoomBeach.apk");
        // as testDoZipActivity asks: the file to make first, then the folder
        InstallTaskQueue.getInstance().addZipTask("zip1", apk.getPath(), dir.getPath() + "/");

        waitForResult("zip1");
        assertEquals(Integer.valueOf(1), results.get("zip1"));
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals(files.size(), zip.size());
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                assertArrayEquals(file.getValue(), zip.getInputStream(zip.getEntry(file.getKey())).readAllBytes());
            }
        }
    }

    @Test
    public void damagedArchiveIsReportedAsFailed() throws Exception {
        File archive = temp.newFile("bad.zip");
        Files.write(archive.toPath(), "PK\u0003\u0004 not really a zip".getBytes(StandardCharsets.ISO_8859_1));
        InstallTaskQueue.getInstance().addUnzipTask("bad1", archive.getPath(), temp.getRoot() + "/bad/");

        waitForResult("bad1");
        assertEquals(Integer.valueOf(0), results.get("bad1"));
        String[] left = new File(temp.getRoot(), "bad").list();
        assertTrue(left == null || left.length == 0);
    }
}
