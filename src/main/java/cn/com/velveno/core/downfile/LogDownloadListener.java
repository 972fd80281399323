/*
 * OkServer download listener that logs each download event when isLog is set. If a callback was
 * given, it forwards progress, errors and the finished file, along with the caller's what value
 * and a DownLoadOkHelper state constant.
 */
package cn.com.velveno.core.downfile;

import cn.com.velveno.core.utils.LoggerUtil;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * 下载监听：isLog为true时输出下载日志；有回调时以what为标识转发进度、出错和完成
 */
public class LogDownloadListener extends DownloadListener {
    private static final String TAG = "LogDownloadListener";
    private final boolean isLog;
    private final int what;
    private final DownLoadCallBack callback;

    public LogDownloadListener(boolean isLog) {
        // Log-only form: what is 0 and there is no callback, so nothing is forwarded.
        this(isLog, 0, null);
    }

    public LogDownloadListener(boolean isLog, int what, DownLoadCallBack callback) {
        this.isLog = isLog;
        this.what = what;
        this.callback = callback;
    }

    @Override
    public void onStart(Progress progress) {
        log("onStart: " + progress.tag);
    }

    @Override
    public void onProgress(Progress progress) {
        log("onProgress: " + progress.tag + " " + progress.currentSize + "/" + progress.totalSize);
        if (callback != null) {
            // fraction is the completed share, e.g. 512 of 2048 bytes gives 0.25; it is boxed to
            // Float for the Object parameter.
            callback.onDownLoad(what, DownLoadOkHelper.WHAT_DOWN_FILE_LOADING, progress.fraction);
        }
    }

    @Override
    public void onError(Progress progress) {
        log("onError: " + progress.tag + " " + progress.exception);
        if (callback != null) {
            // Passes the Throwable recorded in progress, so callbacks can tell the failure cause.
            callback.onDownLoad(what, DownLoadOkHelper.WHAT_DOWN_FILE_ERROR, progress.exception);
        }
    }

    @Override
    public void onFinish(File file, Progress progress) {
        log("onFinish: " + progress.tag + " " + progress.filePath);
        if (callback != null) {
            // Passes the File handed to onFinish, not the path string that is logged.
            callback.onDownLoad(what, DownLoadOkHelper.WHAT_DOWN_FILE_FINISH, file);
        }
    }

    private void log(String message) {
        if (isLog) {
            // Every event is logged at error level when logging is on.
            LoggerUtil.e(TAG, message);
        }
    }
}
