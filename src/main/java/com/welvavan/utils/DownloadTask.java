/*
 * Runs as an AsyncTask. doInBackground streams the reply of a GET into path on a worker thread and
 * publishes a percent each time it changes. onProgressUpdate and onPostExecute then pass the
 * progress and the result code to the callback on the main thread. The result code chooses
 * onPostExecute's branch, and only RESULT_DONE can start an installation.
 */
package com.welvavan.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.welvavan.gametools.api.net.HttpUtil;
import com.welvavan.gametools.widget.ToastUtil;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads the URL given to execute into a file, reporting percent progress and the outcome to an
 * ApiCallback. With install set, a finished file is handed to the system installer as an apk.
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    public static final int RESULT_FAILED = 2;
    public static final int RESULT_DONE = 3;

    private final Context context;
    private final String path;
    private final boolean install;
    private final ApiCallback callback;

    public DownloadTask(Context context, String path, boolean install, ApiCallback callback) {
        // Only the application context is kept, so a running download does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.path = path;
        this.install = install;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(String... urls) {
        // A missing URL or no network fails at once, before any request is sent or any file is
        // opened.
        if (urls.length == 0 || urls[0] == null || !NetworkUtil.isNetworkAvailable(context)) {
            return RESULT_FAILED;
        }
        File file = new File(path);
        HttpGet get = new HttpGet(urls[0]);
        try {
            HttpResponse response = HttpUtil.getDownloadClient().execute(get);
            if (response.getStatusLine().getStatusCode() != 200) {
                get.abort();
                return RESULT_FAILED;
            }
            HttpEntity entity = response.getEntity();
            long total = entity.getContentLength();
            File parent = file.getParentFile();
            // The result of mkdirs is not checked. If the folder cannot be made, FileOutputStream
            // throws, and the catch below turns that into RESULT_FAILED.
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = entity.getContent();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long received = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    received += n;
                    // When the length is unknown (getContentLength is negative), no progress is
                    // published. With total 1,000,000 and reads that fill the 8192-byte buffer,
                    // the first read gives 0 percent and the second gives 1 (16,384 * 100 /
                    // 1,000,000).
                    if (total > 0) {
                        int percent = (int) (received * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            publishProgress(percent);
                        }
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            return RESULT_DONE;
        } catch (Exception e) {
            e.printStackTrace();
            get.abort();
            // Any failure after the request starts deletes whatever is at path, including a partly
            // written file.
            file.delete();
            return RESULT_FAILED;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (callback != null) {
            callback.onProgress(values[0], 100);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // On success the callback first gets a final 100 of 100, even when the length was unknown,
        // and then the result.
        if (result == RESULT_DONE) {
            if (callback != null) {
                callback.onProgress(100, 100);
                callback.onResult(RESULT_DONE, "下载完成");
            }
            if (install) {
                ToastUtil.installApk(path);
            }
        } else if (callback != null) {
            callback.onResult(RESULT_FAILED, "下载失败");
        }
    }
}
