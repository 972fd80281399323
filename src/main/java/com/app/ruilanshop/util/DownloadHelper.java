/*
 * Downloads a file through the platform API service, saves it under a given directory and name,
 * and hands the result to a FileDownloadObserver. Both overloads first create the directory when
 * it does not exist.
 */
package com.app.ruilanshop.util;

import cn.com.velveno.core.http.observer.FileDownloadObserver;
import cn.com.velveno.core.utils.FileUtil;

import com.app.ruilanshop.api.ApiCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.WeakHashMap;

import okhttp3.ResponseBody;

public class DownloadHelper {

    public static void downloadFile(String url, final String filePath, final String fileName, final FileDownloadObserver observer) {
        if (!FileUtil.isExists(filePath)) {
            FileUtil.createDir(filePath);
        }

        // The request runs on an io thread, the later observeOn(computation) decides where
        // saveFile runs, and the observer is called back on the main thread.
        ApiCreator.getInstance().getPlatformService()
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(@NonNull ResponseBody body) throws Exception {
                        // An exception thrown by saveFile reaches the observer's onError instead
                        // of onNext.
                        return observer.saveFile(body, filePath, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void downloadFile(String url, final String filePath, final String fileName, WeakHashMap<String, Object> params, final FileDownloadObserver observer) {
        if (!FileUtil.isExists(filePath)) {
            FileUtil.createDir(filePath);
        }
    }
}
