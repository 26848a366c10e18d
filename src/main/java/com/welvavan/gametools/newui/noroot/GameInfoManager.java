/*
 * Keeps the patchable game packages and their saved details in SharedPreferences, and starts
 * patches for them. One preferences file named after this class is an index keyed by package name,
 * and each package also has its own file, named by the package, holding its details and task
 * state. init builds everything once: it requests the patch configuration, indexes new channel
 * packages, drops stale ones, then loads the rest as PatchTaskController objects. applyPatch needs
 * the configuration that PatchConfigCallback stores in patchJson.
 */
package com.welvavan.gametools.newui.noroot;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import com.welvavan.utils.PackageUtil;
import com.welvavan.gametools.boombeach.BoomBeachInfo;
import com.welvavan.gametools.boombeach.BoomBeachPackageManager;
import com.welvavan.gametools.service.child.PatchResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class GameInfoManager
{
    /**
     * The single shared instance: getInstance creates it lazily and release drops it, so the next
     * getInstance starts with no prefs and an empty list.
     */
    private static GameInfoManager instance = null;
    /**
     * getGames hands this same list object to GameListAdapter, so additions and clear() here
     * change what the list view shows.
     */
    private List<PatchTaskController> games = new ArrayList<PatchTaskController>();
    Context context;
    private SharedPreferences prefs = null;
    /**
     * Set by PatchConfigCallback on a successful response; it stays null until then, and
     * applyPatch refuses to run while it is null.
     */
    JSONObject patchJson = null;
    /**
     * Read by GameListAdapter to decide whether to show progress; set true only when a new
     * instance is created and false when a patch starts.
     */
    public static boolean idle;

    public static GameInfoManager getInstance()
    {
        if (instance == null)
        {
            idle = true;
            instance = new GameInfoManager();
        }
        return instance;
    }

    private GameInfoManager()
    {

    }

    private void saveAppInfo(BoomBeachInfo info)
    {
        // Details are written only once per package: the AppInfo flag marks the file as filled, so
        // later calls keep the first saved values, including installed.
        SharedPreferences entry = context.getSharedPreferences(info.packageName, Context.MODE_PRIVATE);

        if (!entry.getBoolean("AppInfo", false))
        {
            SharedPreferences.Editor editor = entry.edit();
            editor.putBoolean("AppInfo", true);
            editor.putBoolean("installed", info.installed);
            editor.putString("appName", info.appName);
            editor.putString("packageName", info.packageName);
            editor.putString("versionName", info.versionName);
            editor.putInt("versionCode", info.versionCode);
            saveIcon(info.icon, info.rootDir + "icon.png");
            editor.putString("appIcon", info.rootDir + "icon.png");
            editor.putString("apkPath", info.originalApkPath);
            editor.putString("patchName", info.patchZipName);
            editor.putString("jsonName", info.channelKey);
            editor.putString("signature", info.signature);
            editor.putString("newApkPath", info.fixedDir);
            editor.putString("patchDirPath", info.patchDir);
            editor.putString("apkDirPath", info.apkDir);
            editor.putString("oldApkPath", info.originalDir);
            editor.putString("patchZipPath", info.patchZipPath);
            editor.commit();
        }
    }

    /**
     * Writes the icon as a full-quality PNG, and the icon must be a BitmapDrawable or the cast
     * throws ClassCastException. If the file can't be opened the method returns without writing;
     * write and close errors are printed and ignored.
     */
    private void saveIcon(Object icon, String iconPath)
    {
        Bitmap bitmap = ((BitmapDrawable)icon).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(iconPath);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return;
        }
        try
        {
            fos.write(baos.toByteArray());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        try
        {
            fos.close();
            baos.flush();
            baos.close();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
    }

    public static void release()
    {
        // Nothing to release when no instance was ever made (a repair before any game list).
        if (instance == null)
        {
            return;
        }
        // Clearing games also empties the list the adapter holds, since both refer to the same
        // object.
        instance.prefs = null;
        instance.games.clear();
        instance.patchJson = null;
        instance = null;
    }

    private void fetchPatchConfig()
    {
        // Requests only when no configuration is held, so a manager that already has one skips the
        // network call.
        if (patchJson == null)
        {
            PatchResponseHandler handler = new PatchResponseHandler(new PatchConfigCallback(this));
            String url = "https://reg.gamepatch.example/game/2015/02/06/root/BoomBeachPatch.json";
            handler.request(url);
        }
    }

    private void syncInstalledApps()
    {
        recordInstalledApps();
    }

    private void recordInstalledApps()
    {
        List<BoomBeachInfo> channelPackages = new ArrayList<BoomBeachInfo>();

        for (int i = 0; i < BoomBeachPackageManager.listChannelPackages().size(); i++)
        {
            channelPackages.add(BoomBeachPackageManager.listChannelPackages().get(i));
        }

        Editor editor = prefs.edit();

        Iterator<BoomBeachInfo> iterator = channelPackages.iterator();

        for (; iterator.hasNext();)
        {
            BoomBeachInfo appInfo = iterator.next();
            // Only packages missing from the index are set up; an indexed package is left as it
            // is, so its saved details are not refreshed.
            if (!prefs.contains(appInfo.packageName))
            {
                editor.putBoolean(appInfo.packageName, true);
                BoomBeachPackageManager.prepareDirectories(appInfo);
                saveAppInfo(appInfo);
            }
        }

        editor.commit();
    }

    /**
     * Removes index entries and per-package files that no longer qualify. A package stays if its
     * saved installed flag is true, or if it is not installed but its task state shows work in
     * progress: TaskState 2 with taskProcess 1 and a non-empty old APK file name, or TaskState 1
     * with taskProcess 2 and a non-empty new APK file name. For example, installed false,
     * TaskState 2, taskProcess 1 and a named old APK keeps the package; the same with TaskState 0
     * clears its file and drops it from the index.
     */
    private void cleanStaleEntries()
    {
        List<String> existPackages = new ArrayList<String>();
        Map<String, ?> allKeys = prefs.getAll();
        Set<? extends Map.Entry<String, ?>> allKeySet = allKeys.entrySet();

        for (Map.Entry<String, ?> keyValue : allKeySet)
        {
            SharedPreferences appInfo = context.getSharedPreferences(keyValue.getKey(), Context.MODE_PRIVATE);

            if (appInfo.getBoolean("installed", false))
            {
                existPackages.add(keyValue.getKey());
            }
        }

        for (Map.Entry<String, ?> keyValue : allKeySet)
        {
            SharedPreferences appInfo = context.getSharedPreferences(keyValue.getKey(), Context.MODE_PRIVATE);

            if (!appInfo.getBoolean("installed", false))
            {
                String oldApkPath = appInfo.getString("oldApkPath", "");
                String newApkPath = appInfo.getString("newApkPath", "");

                // Without both stored paths the package can match neither progress case, so it is
                // skipped here and removed in the last pass.
                if (oldApkPath.equals("") || newApkPath.equals(""))
                {
                    continue;
                }

                String oldApkFileName = PackageUtil.getFileName(oldApkPath);
                String newApkFileName = PackageUtil.getFileName(newApkPath);

                int taskStatus = appInfo.getInt("TaskState", 0);
                int taskProcess = appInfo.getInt("taskProcess", 0);

                if (!oldApkFileName.equals("") && taskStatus == 2 && taskProcess == 1)
                {
                    existPackages.add(keyValue.getKey());
                }
                else if (!newApkFileName.equals("") && taskStatus == 1 && taskProcess == 2)
                {
                    existPackages.add(keyValue.getKey());
                }
            }
        }

        Editor editor = prefs.edit();

        for (Map.Entry<String, ?> keyValue : allKeySet)
        {
            if (!existPackages.contains(keyValue.getKey()))
            {
                SharedPreferences appInfo = context.getSharedPreferences(keyValue.getKey(), Context.MODE_PRIVATE);
                appInfo.edit().clear().commit();
                editor.remove(keyValue.getKey());
            }
        }

        editor.commit();
    }

    /**
     * Builds a PatchTaskController for each indexed package whose file has the AppInfo flag,
     * restoring the fields saveAppInfo wrote under the same keys.
     */
    private void loadAppList()
    {
        Map<String, ?> allKeys = prefs.getAll();
        Set<? extends Map.Entry<String, ?>> allKeySet = allKeys.entrySet();

        for (Map.Entry<String, ?> keyValue : allKeySet)
        {
            SharedPreferences appInfo = context.getSharedPreferences(keyValue.getKey(), Context.MODE_PRIVATE);

            if (!appInfo.getBoolean("AppInfo", false))
            {
                continue;
            }

            BoomBeachInfo ninja = new BoomBeachInfo();
            ninja.appName = appInfo.getString("appName", "");
            ninja.packageName = appInfo.getString("packageName", "");
            ninja.versionName = appInfo.getString("versionName", "");
            ninja.versionCode = appInfo.getInt("versionCode", 0);
            ninja.iconPath = appInfo.getString("appIcon", "");
            File file = new File(ninja.iconPath);
            // The icon is decoded only when its file exists.
            if (file.exists())
            {
                Bitmap bitmap = BitmapFactory.decodeFile(ninja.iconPath);
                ninja.icon = new BitmapDrawable(context.getResources(), bitmap);
            }
            ninja.originalApkPath = appInfo.getString("apkPath", "");
            ninja.patchZipName = appInfo.getString("patchName", "");
            ninja.channelKey = appInfo.getString("jsonName", "");
            ninja.signature = appInfo.getString("signature", "");
            ninja.fixedDir = appInfo.getString("newApkPath", "");
            ninja.patchDir = appInfo.getString("patchDirPath", "");
            ninja.apkDir = appInfo.getString("apkDirPath", "");
            ninja.originalDir = appInfo.getString("oldApkPath", "");
            ninja.patchZipPath = appInfo.getString("patchZipPath", "");
            ninja.installed = appInfo.getBoolean("installed", false);

            PatchTaskController ptc = new PatchTaskController(context, ninja);
            // Saved task state is restored before the controller joins the list the adapter shows.
            ptc.loadState();
            games.add(ptc);
        }
    }

    public void init(Context context1)
    {
        context = context1;

        // Setup runs once per instance, because a non-null prefs marks it done, so later calls
        // only replace the context. Order matters: new packages are indexed before stale ones are
        // cleaned, and cleaning comes before loading so removed packages never become controllers.
        if (prefs == null)
        {
            prefs = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
            fetchPatchConfig();
            syncInstalledApps();
            cleanStaleEntries();
            loadAppList();
        }
    }

    public void applyPatch(String packageName)
    {
        // Without the remote configuration no patch can start, so the user sees a short toast
        // instead.
        if (patchJson == null)
        {
            Toast.makeText(context, "json获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // idle turns false before the search, so it is false even when no controller matches the
        // package.
        idle = false;
        for (PatchTaskController ebpc : games)
        {
            // Only the first controller with this package name is started.
            if (ebpc.packageName.equals(packageName))
            {
                ebpc.startPatch(patchJson);
                break;
            }
        }
    }

    public List<PatchTaskController> getGames()
    {
        return games;
    }
}
