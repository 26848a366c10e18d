package com.welvavan.widget.downloadmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.welvavan.gametools.ui.HTApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the download tests (not app code): Robolectric's DownloadManager keeps the
 * requests, but its cursor gives no id or file as text and can be neither requeried nor watched,
 * which the app's scheduler does. This shadow keeps the system's table of downloads with such a
 * cursor, and lets a test finish a download as the system would: the file written, the row
 * successful, the watchers (of the cursors and of content://downloads/my_downloads) told.
 */
@Implements(DownloadManager.class)
public class HostDownloadManager {

    static final class Row {
        long id;
        String uri;
        String file;
        int status = DownloadManager.STATUS_RUNNING;
        long done;
        long total = -1;
    }

    private static final Uri MY_DOWNLOADS = Uri.parse("content://downloads/my_downloads");
    static final Map<Long, Row> rows = new LinkedHashMap<>();
    private static final List<Table> cursors = new ArrayList<>();
    private static long nextId = 1;

    @Resetter
    public static synchronized void reset() {
        rows.clear();
        cursors.clear();
        nextId = 1;
    }

    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        ShadowDownloadManager.ShadowRequest shadow = Shadow.extract(request);
        Row row = new Row();
        synchronized (HostDownloadManager.class) {
            row.id = nextId++;
            row.uri = shadow.getUri().toString();
            row.file = shadow.getDestination() == null ? null : shadow.getDestination().getPath();
            rows.put(row.id, row);
        }
        return row.id;
    }

    @Implementation
    protected int remove(long... ids) {
        int removed = 0;
        synchronized (HostDownloadManager.class) {
            for (long id : ids) {
                if (rows.remove(id) != null) {
                    removed++;
                }
            }
        }
        changed();
        return removed;
    }

    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        ShadowDownloadManager.ShadowQuery shadow = Shadow.extract(query);
        Table table = new Table(shadow.getIds());
        synchronized (HostDownloadManager.class) {
            cursors.add(table);
        }
        return table;
    }

    /** The system finished the download: its file holds content and the row is successful. */
    static void finish(long id, byte[] content) throws Exception {
        Row row = rows.get(id);
        File file = new File(row.file);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        synchronized (HostDownloadManager.class) {
            row.status = DownloadManager.STATUS_SUCCESSFUL;
            row.done = row.total = content.length;
        }
        changed();
    }

    static Row only() {
        return rows.size() == 1 ? rows.values().iterator().next() : null;
    }

    /** As the system's provider does: the open cursors and the downloads' address are told. */
    private static void changed() {
        List<Table> open;
        synchronized (HostDownloadManager.class) {
            open = new ArrayList<>(cursors);
        }
        for (Table table : open) {
            if (!table.isClosed()) {
                table.changed();
            }
        }
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MY_DOWNLOADS, null);
    }

    /** The system's view of the downloads asked for (all when ids is null), reread on requery. */
    static final class Table extends AbstractCursor {
        private static final String[] COLUMNS = { DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_REASON, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_URI };
        private final long[] ids;
        private List<Object[]> values;

        Table(long[] ids) {
            this.ids = ids;
            load();
        }

        private void load() {
            List<Object[]> list = new ArrayList<>();
            synchronized (HostDownloadManager.class) {
                for (Row row : rows.values()) {
                    boolean wanted = ids == null;
                    for (int i = 0; ids != null && i < ids.length; i++) {
                        wanted |= ids[i] == row.id;
                    }
                    if (wanted) {
                        list.add(new Object[] { row.id, row.status, 0, row.done, row.total,
                                row.file == null ? null : Uri.fromFile(new File(row.file)).toString(), row.uri });
                    }
                }
            }
            values = list;
        }

        void changed() {
            onChange(false);
        }

        @Override
        public boolean requery() {
            load();
            return super.requery();
        }

        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public String[] getColumnNames() {
            return COLUMNS;
        }

        private Object value(int column) {
            return values.get(getPosition())[column];
        }

        @Override
        public String getString(int column) {
            Object value = value(column);
            return value == null ? null : String.valueOf(value);
        }

        @Override
        public short getShort(int column) {
            return (short) getLong(column);
        }

        @Override
        public int getInt(int column) {
            return (int) getLong(column);
        }

        @Override
        public long getLong(int column) {
            return ((Number) value(column)).longValue();
        }

        @Override
        public float getFloat(int column) {
            return getLong(column);
        }

        @Override
        public double getDouble(int column) {
            return getLong(column);
        }

        @Override
        public boolean isNull(int column) {
            return value(column) == null;
        }
    }

    /**
     * A device with the system download provider and writable storage, on which the user downloads
     * with it (the settings' browser download off), and the app's download engine running for this
     * test's application: SessionManager is a process singleton, so one made for an earlier test's
     * application is started again.
     */
    static SessionManager startEngine(Application app) throws Exception {
        reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        installProvider(app);
        if (SessionManager.getInstance() != null && SessionManager.getInstance().context != app) {
            Field instance = SessionManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            SessionManager.init(app);
        }
        SessionManager.checkDownloadProvider();
        HTApplication.getDataManager().setFlagThree(false);
        waitFor(() -> SessionManager.getInstance().timer != null);
        return SessionManager.getInstance();
    }

    /** Gives the device the system download provider package, which a real device has. */
    public static void installProvider(Application app) {
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        provider.applicationInfo = new ApplicationInfo();
        provider.applicationInfo.packageName = provider.packageName;
        shadowOf(app.getPackageManager()).installPackage(provider);
    }

    /** Runs the main looper while the app's threads work, until the condition holds (5 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
