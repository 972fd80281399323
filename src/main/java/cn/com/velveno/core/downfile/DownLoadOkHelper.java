/*
 * Starts, restarts and cancels file downloads through OkGo's OkDownload, keying each task by its
 * file name. Starting a download first removes any task with the same name, then saves and starts
 * a fresh task with a logging listener. The callback variant also hands that listener a message
 * code and callback.
 */
package cn.com.velveno.core.downfile;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class DownLoadOkHelper {
    public static final int WHAT_DOWN_FILE_LOADING
            = 11892;
    public static final int WHAT_DOWN_FILE_ERROR
            = 11894;
    public static final int WHAT_DOWN_FILE_FINISH
            = 11895;
    private static DownLoadOkHelper sHelper;

    /**
     * The instance has no fields, so all task state lives in OkDownload.
     */
    public static DownLoadOkHelper getInstance() {
        if (sHelper == null)
            sHelper = new DownLoadOkHelper();
        return sHelper;
    }

    /**
     * maxRunnable becomes the core size of OkDownload's shared thread pool.
     */
    public static void init(int maxRunnable) {
        OkDownload.getInstance().getThreadPool().setCorePoolSize(maxRunnable);
    }

    public void downSource(String url, String path, String fileName, String token) {
        GetRequest<File> request = OkGo.get(url);
        // The Authorization header is sent only when token is non-empty; a null or empty token
        // sends none.
        if (!TextUtils.isEmpty(token)) {
            request.headers("Authorization", token);
        }
        // Tasks are keyed by fileName, so two downloads with the same file name replace each other
        // even when their URLs or folders differ.
        DownloadTask task = OkDownload.getInstance().getTask(fileName);
        if (task != null)
            task.remove();
        OkDownload.request(fileName, request).folder(path).fileName(fileName)
                .save().register(new LogDownloadListener(true)).start();
    }

    /**
     * Works like downSource, except that what and callback are passed to the LogDownloadListener
     * registered on the task.
     */
    public void downSourceAddCallBack(String url, int what, String path,
                                      String fileName, String token, DownLoadCallBack callback) {
        GetRequest<File> request = OkGo.get(url);
        if (!TextUtils.isEmpty(token)) {
            request.headers("Authorization", token);
        }
        DownloadTask task = OkDownload.getInstance().getTask(fileName);
        if (task != null)
            task.remove();
        OkDownload.request(fileName, request).folder(path).fileName(fileName)
                .save().register(new LogDownloadListener(true,
                what, callback)).start();
    }

    /**
     * Removes the task named fileName if one exists and does nothing otherwise.
     */
    public void cancelDown(String fileName) {
        DownloadTask task = OkDownload.getInstance().getTask(fileName);
        if (task != null)
            task.remove();
    }
}
