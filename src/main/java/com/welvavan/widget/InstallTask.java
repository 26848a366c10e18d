package com.welvavan.widget;

/**
 * One task of InstallTaskQueue: unzip (flag 0) or zip (flag 1) a file, or install an hpk file
 * (fileType 1), which also needs tmpPath, infoPath and sdPath.
 */
class InstallTask
{
    String taskId;
    String zipPath;
    String dirPath;
    String tmpPath = null;
    String infoPath = null;
    String sdPath = null;
    int flag;
    int fileType;

    InstallTask(String taskId, String zipPath, String dirPath, int flag, int fileType)
    {
        this.taskId = taskId;
        this.zipPath = zipPath;
        this.dirPath = dirPath;
        this.flag = flag;
        this.fileType = fileType;
    }
}
