package com.welvavan.gametools.boombeach;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.welvavan.utils.PackageUtil;
import com.welvavan.gametools.OverlayHelper;
import com.welvavan.gametools.ui.HTApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoomBeachPackageManager
{
	/**
	 * These are fixed locations directly under the root path, separate from the per-package,
	 * per-version directories built in listChannelPackages.
	 */
	public static String apkFileName = PackageUtil.getRootPath() + "hlx_BoomBeach.apk";
	public static String patchDir = PackageUtil.getRootPath()+"patchPath"+File.separator;
	public static String apkDir = PackageUtil.getRootPath()+"apkPath"+File.separator;
	public static String oldDir = PackageUtil.getRootPath()+"oldPath"+File.separator;
	public static String patchZipDir = PackageUtil.getRootPath()+"patchZipPath"+File.separator;
	
	/**
	 * Set by detectPackages; null means no matching installed package was found.
	 */
	private static String fixPackageName = null;
	private static String oldPackageName = null;
	private static String oldSourceDir = null;
	
	public static String getFixPackageName()
	{
		return fixPackageName;
	}
	
	public static void prepareDirectories(BoomBeachInfo bbInfo)
	{
		// All deletions run before any creation, because rootDir contains the other directories
		// and deleting it later would remove the new ones.
		PackageUtil.deleteDir(bbInfo.fixedDir);
		PackageUtil.deleteDir(bbInfo.patchDir);
		PackageUtil.deleteDir(bbInfo.apkDir);
		PackageUtil.deleteDir(bbInfo.originalDir);
		PackageUtil.deleteDir(bbInfo.patchZipDir);
		PackageUtil.deleteDir(bbInfo.rootDir);
		PackageUtil.createDir(bbInfo.fixedDir);
		PackageUtil.createDir(bbInfo.patchDir);
		PackageUtil.createDir(bbInfo.apkDir);
		PackageUtil.createDir(bbInfo.originalDir);
		PackageUtil.createDir(bbInfo.patchZipDir);
	}

    /**
     * Reads only the field set by detectPackages, so it returns false until a detection finds a
     * fix package.
     */
    public static boolean hasFixPackage(Context context)
    {
    	return fixPackageName!=null;
    }
    
    public static String getOldPackageName() 
    {
    	return oldPackageName;
	}

	public static boolean detectPackages(Context context)
    {
    	boolean rn = true;
    	// If the stored fix package is still installed, detection ends at once and returns true,
    	// leaving oldPackageName unchanged.
    	fixPackageName = OverlayHelper.getString("BB_fix");
    	if (!PackageUtil.isPackageInstalled(fixPackageName))
    	{
    		fixPackageName = null;
    	}
    	else
    	{
    		return rn;
    	}
    	// Otherwise the stored original name is kept only if it is still installed, and the scan
    	// below may replace either name.
    	oldPackageName = OverlayHelper.getString("BB_old");
    	if (!PackageUtil.isPackageInstalled(oldPackageName))
    	{
    		oldPackageName = null;
    	}

        PackageManager pm = context.getApplicationContext().getPackageManager();
        List<ApplicationInfo> appList = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        pm.getInstalledPackages(0);
        
        for (ApplicationInfo ai : appList)
        {
        	// skip system apps
        	if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) > 0)
        		continue;
        	// Only non-system apps whose package contains supercell.bcdz or supercell.boombeach
        	// count. Names containing hlx become the fix package and others the original, with a
        	// later match overwriting an earlier one.
        	if (!(ai.packageName.contains("supercell.bcdz") || ai.packageName.contains("supercell.boombeach"))) {
				continue;
			}
        	if(ai.packageName.contains("hlx")){
        		fixPackageName = ai.packageName;
        	}else{
        		oldPackageName = ai.packageName;
        		oldSourceDir = ai.sourceDir;
        	}
        	
        	// The scan stops once both names are set, which can happen at the first fix match if
        	// the stored original survived.
        	if (oldPackageName != null && fixPackageName != null) {
				break;
			}
    
        }
        
        // Both results, null included, are handed to OverlayHelper for the next detection.
        OverlayHelper.putString("BB_old",oldPackageName);
        OverlayHelper.putString("BB_fix",fixPackageName);
        
        // Success depends only on finding an original package; a missing fix package still returns
        // true.
        if(oldPackageName == null)
        	rn = false;
        
        return rn;
    }

	public static List<BoomBeachInfo> listChannelPackages()
	{
		List<BoomBeachInfo> data = new ArrayList<BoomBeachInfo>();

		PackageManager pManager = HTApplication.getAppContext().getPackageManager();
        List<PackageInfo> packageInfos = pManager.getInstalledPackages(PackageManager.GET_SIGNATURES);
        
        for (int i=0; i<packageInfos.size(); i++)
        {
            PackageInfo packageInfo = packageInfos.get(i);

            BoomBeachInfo tmpInfo = null;
            
            // Only these four exact package names are recognised; each gets a display label, a
            // patch zip name and a channel key.
            if (packageInfo.packageName.equals("com.supercell.boombeach.uc"))
            {
                tmpInfo = new BoomBeachInfo();
                tmpInfo.appName = "海岛奇兵(九游)";
                tmpInfo.patchZipName = "BoomBeach_9you.zip";
                tmpInfo.channelKey = "9you";
            }
            else if (packageInfo.packageName.equals("com.supercell.boombeach.qihoo"))
            {
                tmpInfo = new BoomBeachInfo();
                tmpInfo.appName = "海岛奇兵(奇虎360)";
                tmpInfo.patchZipName = "BoomBeach_360.zip";
                tmpInfo.channelKey = "360";
            }
            else if (packageInfo.packageName.equals("com.supercell.boombeach.landing"))
            {
                tmpInfo = new BoomBeachInfo();
                tmpInfo.appName = "海岛奇兵(昆仑)";
                tmpInfo.patchZipName = "BoomBeach_kunlun.zip";
                tmpInfo.channelKey = "kunlun";
            }
            else if (packageInfo.packageName.equals("com.supercell.boombeach.wdj"))
            {
                tmpInfo = new BoomBeachInfo();
                tmpInfo.appName = "海岛奇兵(豌豆荚)";
                tmpInfo.patchZipName = "BoomBeach_wandoujia.zip";
                tmpInfo.channelKey = "wandoujia";
            }
            
            // 不支持的版本
            if ((tmpInfo!=null) && (packageInfo.versionCode<20046))
				tmpInfo = null;

            if (tmpInfo != null)
            {
                tmpInfo.installed = true;
                tmpInfo.packageName = packageInfo.packageName;
                tmpInfo.versionName = packageInfo.versionName;
                tmpInfo.versionCode = packageInfo.versionCode;

                tmpInfo.originalApkPath = packageInfo.applicationInfo.sourceDir;
                tmpInfo.icon = packageInfo.applicationInfo.loadIcon(HTApplication.getAppContext().getPackageManager());
                
                // This relies on the GET_SIGNATURES flag in the query above. Only the first
                // signature is kept, as the hex string from toCharsString.
                Signature signature = packageInfo.signatures[0];
                tmpInfo.signature = signature.toCharsString();
                
                String rootPath = PackageUtil.getRootPath()+"NoRoot"+File.separator;
                
                // Every directory sits under NoRoot/package/versionCode/, so each installed
                // version has its own tree. For example, com.supercell.boombeach.uc at 20046 gets
                // patchDir root + NoRoot/com.supercell.boombeach.uc/20046/patchPath/.
                tmpInfo.fixedDir = rootPath+tmpInfo.packageName+File.separator+tmpInfo.versionCode+File.separator+"newPath"+File.separator;
                tmpInfo.patchDir = rootPath+tmpInfo.packageName+File.separator+tmpInfo.versionCode+File.separator+"patchPath"+File.separator;
                tmpInfo.apkDir = rootPath+tmpInfo.packageName+File.separator+tmpInfo.versionCode+File.separator+"apkPath"+File.separator;
                tmpInfo.originalDir = rootPath+tmpInfo.packageName+File.separator+tmpInfo.versionCode+File.separator+"oldPath"+File.separator;
                tmpInfo.patchZipDir = rootPath+tmpInfo.packageName+File.separator+tmpInfo.versionCode+File.separator+"patchZipPath"+File.separator;
                tmpInfo.rootDir = rootPath+tmpInfo.packageName+File.separator+tmpInfo.versionCode+File.separator;
                // The channel zip path lies inside patchZipDir, for example ending in
                // patchZipPath/BoomBeach_9you.zip for the 9you channel.
                tmpInfo.patchZipPath = tmpInfo.patchZipDir+tmpInfo.patchZipName;
                
                data.add(tmpInfo);
            }
        }
        
        return data;
	}
}
