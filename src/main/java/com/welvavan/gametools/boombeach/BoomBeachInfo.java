package com.welvavan.gametools.boombeach;

import android.graphics.drawable.Drawable;

/**
 * One installed channel build of the game and the work folders of its no-root patch, all under
 * rootDir (<root>NoRoot/<package>/<versionCode>/). Folder paths end with a separator.
 */
public class BoomBeachInfo
{
	public String appName;
	public String packageName;
	public String versionName;
	public int versionCode;
	/** first signature of the installed package */
	public String signature;
	public Drawable icon;
	/** the saved icon file */
	public String iconPath;
	public boolean installed;
	/** only swap the installed build, without patching */
	public boolean fixOnly;

	/** key of this build in the patch list: {versionCode:{channelKey:{patchURL}}} */
	public String channelKey;
	/** the installed apk */
	public String originalApkPath;

	public String rootDir;
	/** the patched apk (hlx_BoomBeach.apk) is built here */
	public String fixedDir;
	/** the original apk (BoomBeach.apk) is kept here */
	public String originalDir;
	/** the apk is unpacked and patched here */
	public String apkDir;
	public String patchDir;
	public String patchZipDir;
	public String patchZipName;
	/** the downloaded patch: patchZipDir + patchZipName */
	public String patchZipPath;
}
