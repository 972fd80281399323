/*
 * Process-wide uncaught-exception handler kept as a singleton. init records the crash directory
 * and the handler installed before it, then installs itself. On a crash it logs the trace, writes
 * it to a timestamped file under files/crash and then forwards to the earlier handler. init must
 * run before any crash, because uncaughtException reads the directory that init sets.
 */
package cn.com.velveno.core.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把异常写入应用目录下的crash文件，再交给原来的处理器
 */
public class CrashUtil implements Thread.UncaughtExceptionHandler {
    private static final CrashUtil INSTANCE = new CrashUtil();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private File mCrashDir;

    private CrashUtil() {
    }

    public static CrashUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mCrashDir = new File(context.getFilesDir(), "crash");
        // Guards repeated init: a second call would otherwise record this handler as its own
        // predecessor and forward to itself endlessly.
        if (Thread.getDefaultUncaughtExceptionHandler() != this && mDefaultHandler == null) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LoggerUtil.e("CrashUtil", android.util.Log.getStackTraceString(e));
        if (mCrashDir.exists() || mCrashDir.mkdirs()) {
            String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".log";
            try (PrintWriter pw = new PrintWriter(new FileWriter(new File(mCrashDir, name)))) {
                e.printStackTrace(pw);
            } catch (Exception ignored) {
            }
        }
        // Without a recorded earlier handler the crash is only logged and written here.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
