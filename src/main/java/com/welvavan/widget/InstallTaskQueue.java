/*
 * A singleton queue of unzip, zip and install jobs run one at a time on a single background thread
 * through InstallerJni. init must run before any add method, because it creates the Vector and
 * starts the thread. That thread runs QueueWorker, which sleeps a second and then enters
 * processTasks. Each add method builds an InstallTask, appends it and calls notify under the
 * Vector's lock. processTasks waits on that same lock while the queue is empty and takes tasks
 * from the end, so the newest pending task runs first.
 */
package com.welvavan.widget;

import android.content.Context;

import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.jni.InstallerJni;

import java.util.Vector;

/**
 * @brief HpkFile install Task Queue
 */
public class InstallTaskQueue
{
    /** single instance */
    private static InstallTaskQueue instance = null;

    /** application context */
    private Context context = null;

    /**
     * Created in init to run workerRunnable, which loops forever in processTasks.
     */
    private Thread worker = null;

    /** the task queue */
    private Vector<InstallTask> taskQueue = null;

    /** the worker which execute the task */
    private Runnable workerRunnable = new QueueWorker(this);

    /**
     * get singleton instance
     * 
     * @return the task queue instance
     */
    public synchronized static InstallTaskQueue getInstance()
    {
        // getInstance is synchronized on the class, so concurrent first calls still create one
        // instance; init has to be called separately.
        if (null == instance)
        {
            instance = new InstallTaskQueue();
        }
        return instance;
    }

    /** takes the newest task from the queue and runs it, forever */
    final void processTasks()
    {
        InstallTask task = null;

        for (;;)
        {
            int all = 0;

            synchronized (this.taskQueue)
            {
                all = this.taskQueue.size();
                // The count is read once before waiting and not re-read afterwards.
                if (0 == all)
                {
                    try
                    {
                        this.taskQueue.wait();
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }

                // After a wakeup, interrupt or spurious return, the loop restarts and counts again
                // instead of assuming a task arrived.
                if (0 == all)
                {
                    continue;
                }

                // Last in, first out: with tasks A, B and C queued, C runs first.
                task = this.taskQueue.get(all - 1);
                this.taskQueue.remove(all - 1);
            }

            AppLog.d(this, "DoTask begin");
            if (null != task)
            {
                // A task with no source path is dropped without any report.
                if (null == task.zipPath)
                {
                    continue;
                }

                // an hpk task missing one of its paths only reports the result
                AppLog.d(this,
                        "DoTask task(%s) flag(%d) filetype(%d) tmpPath(%s) infoPath(%s) sd(%s)",
                        task.taskId, task.flag, task.fileType, task.tmpPath, task.infoPath, task.sdPath);
                if ((1 == task.fileType) && ((null == task.tmpPath) || (null == task.infoPath) || (null == task.sdPath)))
                {
                    BroadcastHelper.sendZipResult(task.taskId, 0, 0);
                    continue;
                }

                // For install tasks (fileType 1), the package name is read first, then setInfo
                // records the id and flag, and then UnzipHpkFile runs.
                if (1 == task.fileType)
                {
                    InstallerJni.getInstance().GetPackageName(task.zipPath, task.infoPath);
                    InstallerJni.getInstance().setInfo(task.taskId, task.flag);
                    InstallerJni.getInstance().UnzipHpkFile(task.taskId, task.zipPath, task.tmpPath, task.infoPath, task.sdPath);
                }
                else
                {
                    // Unzip and zip tasks with no second path are skipped without any report.
                    if (null != task.dirPath)
                    {
                        InstallerJni.getInstance().setInfo(task.taskId, task.flag);
                        // Flag 0 unzips; any other flag value zips.
                        if (task.flag == 0) // unzip file to target path
                        {
                            InstallerJni.getInstance().UnZip(task.taskId, task.flag, task.zipPath, task.dirPath);
                        }
                        else // zip
                        {
                            AppLog.d(this, "DoTask task(%s) flag(%d) zipPath(%s) dirPath(%s)",
                                    task.taskId, task.flag, task.zipPath, task.dirPath);
                            InstallerJni.getInstance().DoZip(task.taskId, task.flag, task.zipPath, task.dirPath);
                        }
                    }
                }
            }
        }
    }

    /**
     * initialize the queue instance and start the worker thread
     * 
     * @param context
     */
    public void init(Context context)
    {
        this.context = context;

        // The initial capacity is 20; the Vector grows past that as needed. The add methods
        // dereference this field, so calling them before init throws NullPointerException.
        this.taskQueue = new Vector<InstallTask>(20);
        this.worker = new Thread(this.workerRunnable);
        this.worker.start();
    }

    public void addUnzipTask(String task, String srcPath, String dstPath)
    {
        InstallTask d = new InstallTask(task, srcPath, dstPath, 0, 0);

        synchronized (this.taskQueue)
        {
            this.taskQueue.add(d);
            // Wakes the worker blocked in processTasks; a single notify is enough because there is
            // one worker thread.
            this.taskQueue.notify();
        }
    }

    public void addHpkTask(String task, String srcPath, String tmpPath, String infoPath, String sd)
    {
        // The extra paths are filled in before the task is queued, so the worker never sees an
        // install task that is half set up.
        InstallTask d = new InstallTask(task, srcPath, null, 0, 1);
        d.tmpPath = tmpPath;
        d.infoPath = infoPath;
        d.sdPath = sd;

        synchronized (this.taskQueue)
        {
            this.taskQueue.add(d);
            this.taskQueue.notify();
        }
    }

    public void addZipTask(String task, String dir, String file)
    {
        // The directory goes in the source slot and the file in the target slot, with 1 where the
        // unzip task passes 0.
        InstallTask d = new InstallTask(task, dir, file, 1, 0);
        synchronized (this.taskQueue)
        {
            this.taskQueue.add(d);
            this.taskQueue.notify();
        }
    }
}
