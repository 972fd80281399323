// Stand-in for OkGo 3.x / OkServer 2.x (not served by any reachable registry): only the members this app calls; downloads run for real over OkHttp.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads the request's body into folder/fileName, always from the start, reporting to its listeners. */
public class DownloadTask implements Runnable {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String tag;
    private final GetRequest<File> request;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private String folder;
    private String fileName;
    private long totalSize = -1;
    private long currentSize;
    private volatile boolean removed;
    private volatile Call call;

    public DownloadTask(String tag, GetRequest<File> request) {
        this.tag = tag;
        this.request = request;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** Makes the task known to OkDownload under its tag. */
    public DownloadTask save() {
        // Registers the task only in OkDownload's in-memory map, unlike OkServer, whose save()
        // also writes the task's progress to its database so the task can be restored later.
        OkDownload.getInstance().addTask(tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    public void start() {
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    /** Stops the download (no further events) and forgets the task. */
    public DownloadTask remove() {
        removed = true;
        Call c = call;
        if (c != null) c.cancel();
        if (OkDownload.getInstance().getTask(tag) == this) OkDownload.getInstance().removeTask(tag);
        return this;
    }

    @Override
    public void run() {
        if (removed) return;
        post(0, null, null);
        try {
            call = CLIENT.newCall(request.generateRequest());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                ResponseBody body = response.body();
                totalSize = body.contentLength();
                // An unset folder or fileName makes this File constructor throw, which ends in
                // onError, unlike OkServer, which falls back to its default download folder and to
                // a name taken from the response or the URL.
                File dir = new File(folder);
                dir.mkdirs();
                File file = new File(dir, fileName);
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long reported = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (removed) return;
                        out.write(buffer, 0, n);
                        currentSize += n;
                        // report each further 1% (or 100 KB when the size is unknown)
                        long step = totalSize > 0 ? Math.max(totalSize / 100, 1) : 100 * 1024;
                        // OkServer paces onProgress by the time elapsed between refreshes; this
                        // stub paces it by bytes received.
                        if (currentSize - reported >= step) {
                            reported = currentSize;
                            post(1, null, null);
                        }
                    }
                }
                if (!removed) post(3, file, null);
            }
        } catch (Throwable e) {
            if (!removed) post(2, null, e);
        }
    }

    /** what: 0 start, 1 progress, 2 error, 3 finish. */
    private void post(final int what, final File file, Throwable error) {
        final Progress progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = folder;
        progress.fileName = fileName;
        progress.filePath = file != null ? file.getAbsolutePath() : null;
        progress.totalSize = totalSize;
        progress.currentSize = currentSize;
        progress.fraction = what == 3 ? 1f : totalSize > 0 ? (float) currentSize / totalSize : 0f;
        progress.exception = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (removed) return;
                for (DownloadListener listener : listeners) {
                    if (what == 0) listener.onStart(progress);
                    else if (what == 1) listener.onProgress(progress);
                    else if (what == 2) listener.onError(progress);
                    else listener.onFinish(file, progress);
                }
            }
        });
    }
}
