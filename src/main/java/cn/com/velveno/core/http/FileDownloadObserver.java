/*
 * Adapts an RxJava Observer to download callbacks: each emitted item goes to onDownloadSuccess and
 * an error goes to onDownloadFail, while subscribe and completion are ignored. saveFile is a
 * helper that subclasses can call to write a response body to disk, reporting progress through
 * onProgress.
 */
package cn.com.velveno.core.http;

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
     * Creates the target folder if it is missing, overwrites any file with the same name, and
     * copies in 2048-byte chunks, calling onProgress after each chunk with the running sum. For
     * example, a 5000-byte body read in full buffers reports 2048, 4096 and then 5000. total is
     * the body's contentLength, which can be -1 when the length is unknown. I/O errors propagate
     * to the caller, and both streams are closed in finally.
     */
    public File saveFile(ResponseBody body,String destFileDir, String  destFileName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            long total = body.contentLength();
            long sum = 0;
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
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

    public abstract void onDownloadSuccess(T t);

    public abstract void onDownloadFail(Throwable e);

    /**
     * @param total 总字节
     * @param current 当前下载字节
     */
    public abstract void onProgress(long total, long current);

}
