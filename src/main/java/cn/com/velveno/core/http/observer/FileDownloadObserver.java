/*
 * Adapts an RxJava Observer to download callbacks: onNext passes the value to onDownloadSuccess,
 * onError passes the throwable to onDownloadFail, and subscribe and completion do nothing.
 * saveFile works on its own. It streams a response body into a file under destDir and reports each
 * chunk through onProgress.
 */
package cn.com.velveno.core.http.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileDownloadObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onDownloadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownloadFail(e);
    }

    @Override
    public void onComplete() {

    }

    /**
     * 下载成功的回调
     *
     * @param t
     */
    public abstract void onDownloadSuccess(T t);

    /**
     * 下载失败
     *
     * @param e
     */
    public abstract void onDownloadFail(Throwable e);


    /**
     * 下载进度
     *
     * @param total
     * @param progress
     */
    public abstract void onProgress(long total, long progress);

    /**
     * 保存文件
     *
     * @param body    网络请求返回的body
     * @param destDir 存放文件的路应
     * @param name    原文件的完整的名字含拓展名
     * @return 文件路径文件名
     * @throws IOException
     */
    public File saveFile(ResponseBody body, String destDir, String name) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            // OkHttp returns -1 when the length is unknown, and that -1 is then passed as total to
            // every progress call.
            final long total = body.contentLength();
            long sum = 0;

            File dir = new File(destDir);
            if (!dir.exists()) {
                // The result is not checked; if the folder cannot be made, opening the stream
                // below throws.
                dir.mkdirs();
            }
            File file = new File(dir, name);
            // An existing file with the same name is overwritten.
            fos = new FileOutputStream(file);
            // For a 5000-byte body where each read fills the buffer, onProgress gets (5000, 2048),
            // (5000, 4096), then (5000, 5000).
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                onProgress(total, sum);
            }
            fos.flush();
            return file;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
