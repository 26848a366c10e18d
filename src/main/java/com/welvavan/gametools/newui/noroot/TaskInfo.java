package com.welvavan.gametools.newui.noroot;

// 补丁任务的文件和任务ID
// The three queue tasks of one patch run: the patch zip is unpacked into workDir, then the
// original apk (unzipSource) into the same folder, and workDir (outputPath) is packed into the
// patched apk (zipSource). A task id is the path of the file the task reads or writes.
class TaskInfo
{
	String patchTaskId;
	String patchZip;
	String originalApk;
	String apkTaskId;
	String workDir;
	String zipTaskId;

	String unzipSource;
	String zipSource;
	String outputPath;

	TaskInfo(String patchTaskId, String patchZip, String originalApk, String apkTaskId, String workDir,
			String zipTaskId)
	{
		this.patchTaskId = patchTaskId;
		this.patchZip = patchZip;
		this.originalApk = originalApk;
		this.apkTaskId = apkTaskId;
		this.workDir = workDir;
		this.zipTaskId = zipTaskId;

		unzipSource = originalApk;
		zipSource = zipTaskId;
		outputPath = workDir;
	}
}
