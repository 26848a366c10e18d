/*
 * Sets up the floating tools for tests and drives their windows. start brings up MemoryDaemon as
 * rooted with one game process and a 64-cell heap, installs and fronts that package, then starts
 * HlxService. It waits until ServiceState reports root before returning. The remaining methods act
 * on that running state: they rewrite the foreground process list, advance the main looper past a
 * poll, search the views held by Robolectric's window manager and press keys on the input keypad.
 * stop destroys the service and belongs after each test.
 */
package com.welvavan.gametools.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.noroot.gametools.R;
import com.welvavan.gametools.service.child.ChildInputWindow;

import daemon.MemoryDaemon;
import daemon.SimProcess;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the floating tools on a game with the daemon stand-in, and works their windows. */
public class OverlayTestRig {

    /**
     * The game's process id, used both in MemoryDaemon and in the running-process list so the two
     * agree.
     */
    public static final int PID = 4321;
    public static final String GAME = "com.example.game";
    /**
     * Start address of the game's heap region.
     */
    public static final int HEAP = 0x10000000;

    /**
     * Set by start and null before it; it holds the process returned by region.
     */
    public SimProcess game;
    public ServiceController<HlxService> service;
    public final Application app = RuntimeEnvironment.getApplication();

    /** The game (64 cells of heap) in front, the root service started and linked. */
    public OverlayTestRig start() throws Exception {
        // The daemon is started and marked rooted before the service is built.
        MemoryDaemon.start();
        MemoryDaemon.rooted = true;
        // region returns the SimProcess, which is kept in game so tests can reach the game's heap.
        game = MemoryDaemon.addProcess(PID, GAME).region("[heap]", HEAP, 64);
        install(GAME, "示例游戏");
        front(GAME, PID);
        // startCommand(0, 1) passes no flags and a start id of 1.
        service = Robolectric.buildService(HlxService.class).create().startCommand(0, 1);
        // hasRoot is static state. start returns only once it is true; otherwise the assertion in
        // waitFor fails after about five seconds.
        waitFor(() -> ServiceState.hasRoot);
        return this;
    }

    public void stop() {
        service.destroy();
    }

    /**
     * Registers a package with only a name and a non-localized label. The screenshot screens show
     * this label as the app's title.
     */
    public void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Makes packageName the app in front; other processes given run in the background. */
    public void front(String packageName, int pid, Object... background) {
        // The list is replaced whole on each call, so earlier background processes drop out unless
        // they are passed again.
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        list.add(process(packageName, pid, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND));
        // background holds pairs of a package name and an Integer pid. An odd length throws
        // ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException.
        for (int i = 0; i < background.length; i += 2) {
            list.add(process((String) background[i], (Integer) background[i + 1],
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND));
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(list);
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, int pid, int importance) {
        // The process name also serves as its only package.
        ActivityManager.RunningAppProcessInfo info =
                new ActivityManager.RunningAppProcessInfo(name, pid, new String[] {name});
        info.importance = importance;
        return info;
    }

    /** Lets the overlay's 800 ms foreground poll run. */
    public void poll() {
        // Advancing 900 ms of looper time is 100 ms past the 800 ms interval, so one poll gets to
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 100 rounds of 50 ms, about five seconds, stopping early once the condition
        // holds. A last idle then lets posted work run before the final check, which fails with a
        // plain assertion error.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The root view of a floating window with the given id, or null when it is not shown. */
    public View window(int id) {
        WindowManager wm = app.getSystemService(WindowManager.class);
        // Matches on the root view's own id. frame passes a layout and a drawable resource id
        // here.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view.getId() == id) {
                return view;
            }
        }
        return null;
    }

    /** The first view with this id in any floating window, or null. */
    public View find(int id) {
        WindowManager wm = app.getSystemService(WindowManager.class);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // The first window containing the id wins, in the order the window manager lists its
            // views.
            if (view.findViewById(id) != null) {
                return view.findViewById(id);
            }
        }
        return null;
    }

    /** The main window, tapping the entry icon first when only the icon shows. */
    public View frame() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // When the main window is already shown, no tap is sent.
        if (window(R.layout.layout_mainframe) == null) {
            // The entry icon must be shown at this point; with neither window up, icon is null.
            View icon = window(R.drawable.icon_entry_normal);
            long now = SystemClock.uptimeMillis();
            // A DOWN and an UP at the same point, 10,10, and the same time make a tap on the icon.
            icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
            waitFor(() -> window(R.layout.layout_mainframe) != null);
        }
        return window(R.layout.layout_mainframe);
    }

    /** Clears the input on the window's keypad, types text and presses its enter key. */
    public static void type(String text) {
        // Works on the keypad view of the ChildInputWindow singleton, which must already be open.
        View keys = ChildInputWindow.getInstance().getView();
        // Twelve presses of delete clear up to twelve characters left in the field.
        for (int i = 0; i < 12; i++) {
            keys.findViewById(R.id.KeyboardOptDelete).performClick();
        }
        for (char c : text.toCharArray()) {
            // '.', '-' and ';' map to their own keys. Any other character is looked up as
            // KeyboardNumber<c>Btn, and getIdentifier gives 0 when no such id exists.
            int id = c == '.' ? R.id.KeyboardPoint : c == '-' ? R.id.KeyboardOptMinus : c == ';' ? R.id.KeyboardOptSepr
                    : keys.getResources().getIdentifier("KeyboardNumber" + c + "Btn", "id", keys.getContext().getPackageName());
            keys.findViewById(id).performClick();
        }
        keys.findViewById(R.id.KeyboardOptEnter).performClick();
    }
}
