/*
 * Reads a ROM version property by reflection to decide how the overlay permission is granted,
 * checks whether that permission is held, and opens a settings screen where the user can grant it.
 * The settings path falls back from the security center's editor to the system overlay screen,
 * then to the app details page. A separate path puts a launcher shortcut, through ShortcutManager
 * on Android 8.0 and later when pinning is supported, else through the install-shortcut broadcast.
 * All methods are static and share no state.
 */
package com.welvavan.utils;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The floating-window permission, which MIUI keeps in its own permission editor, and the home-screen
 * shortcut.
 */
public class FloatPermissionHelper {

    /** getRomType for MIUI. */
    private static final int ROM_MIUI = 6;
    /**
     * Returned whenever the version property is empty or cannot be read.
     */
    private static final int ROM_OTHER = 0;

    /**
     * android.os.SystemProperties is reached by reflection, and any failure, such as a missing
     * class or method or denied access, gives the same result as an unset property.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Object value = props.getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getRomType() {
        // Only whether the version name is present matters here; its value is not parsed.
        return getSystemProperty("ro.miui.ui.version.name").length() != 0 ? ROM_MIUI : ROM_OTHER;
    }

    /**
     * How the float permission is granted: the MIUI version ("V5" gives 5, "V6" gives 6), or 0 on
     * other ROMs, where the system overlay setting applies.
     */
    public static int getPermissionMode() {
        String version = getSystemProperty("ro.miui.ui.version.name");
        StringBuilder digits = new StringBuilder();
        // Only the first run of digits counts: for "V12.5" the 'V' is skipped because nothing is
        // collected yet, '1' and '2' are appended, and the '.' ends the loop, giving 12.
        for (int i = 0; i < version.length(); i++) {
            char c = version.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            } else if (digits.length() != 0) {
                break;
            }
        }
        return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
    }

    /** Whether this app may show windows over other apps. */
    @SuppressWarnings("deprecation")
    public static boolean isFloatAllowed(Context context) {
        // From Android 6.0 the grant is a user setting queried directly; earlier versions record
        // it as an app op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // A missing AppOpsManager counts as allowed, and checkOpNoThrow reports a denied op as a
        // mode instead of throwing.
        return ops == null || ops.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                context.getApplicationInfo().uid, context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** The system screen for this app's overlay permission (its details page before Android 6). */
    public static void openPermissionSettings(Context context) {
        // The package Uri points each settings screen at this app rather than at a list of apps.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        // NEW_TASK is needed because the context may be a service or the overlay rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Devices with no overlay screen get the details page; if that also fails, the
            // exception reaches the caller.
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** MIUI's permission editor for this app; the system screen where it is missing. */
    public static void openAlternatePermissionSettings(Context context) {
        // The intent names an explicit component, and extra_pkgname tells the editor which app to
        // show.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // A device without that component, or one that refuses the launch, ends up on the
            // screen chosen by openPermissionSettings.
            openPermissionSettings(context);
        }
    }

    /** Puts a home-screen shortcut to the activity, named and drawn from the given resources. */
    @SuppressWarnings("deprecation")
    public static void createShortcut(Context context, Class<?> activity, int labelRes, int iconRes) {
        Intent launch = new Intent(context, activity);
        // MAIN with LAUNCHER makes the shortcut open the activity the way its launcher icon would.
        launch.setAction(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        String label = context.getString(labelRes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager != null && manager.isRequestPinShortcutSupported()) {
                // The activity's class name is the shortcut id, so repeated requests for one
                // activity use the same id.
                ShortcutInfo info = new ShortcutInfo.Builder(context, activity.getName())
                        .setShortLabel(label)
                        .setIcon(Icon.createWithResource(context, iconRes))
                        .setIntent(launch)
                        .build();
                // With a null callback the app is not told whether the user accepted the pin.
                manager.requestPinShortcut(info, null);
                return;
            }
        }
        // Used below Android 8.0 or when pinning is unsupported; sendBroadcast returns nothing, so
        // no failure is reported.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
        // duplicate=false asks the launcher not to add a second shortcut with this name.
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, iconRes));
        context.sendBroadcast(shortcut);
    }
}
