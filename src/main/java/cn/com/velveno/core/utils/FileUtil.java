/*
 * Static file helpers: existence checks, directory creation and deletion on plain paths, turning a
 * file or content Uri back into a filesystem path, and turning a path into a FileProvider content
 * Uri wrapped in a VIEW intent typed as an APK. getFileIntent builds its Uri through getUriByPath,
 * which resolves the file with the application context from AppConfig.
 */
package cn.com.velveno.core.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

import cn.com.velveno.core.app.AppConfig;

/**
 * 文件工具
 */
public class FileUtil {
    /**
     * 安装包下载目录
     */
    public static final String APK = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "apk" + File.separator;

    public static boolean isExists(String path) {
        return new File(path).exists();
    }

    public static boolean createDir(String path) {
        // mkdirs returns false both on failure and when the directory already exists, so false
        // does not mean the path is missing.
        return new File(path).mkdirs();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    /**
     * 打开（安装）文件的Intent，文件经FileProvider授权
     */
    public static Intent getFileIntent(String filePath, String authority) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows starting it from a non-Activity context; the read grant lets the
        // receiving app open the provider Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getUriByPath(authority, filePath), "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * Uri转文件路径：file直接取路径，content从MediaStore查询
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path; any scheme other than file or content
        // falls through to null.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                // Only the first row is read; a failed query (null cursor) or an empty result
                // yields null.
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 文件路径转FileProvider的content Uri
     */
    public static Uri getUriByPath(String authority, String path) {
        return FileProvider.getUriForFile(AppConfig.getApplicationContext(), authority, new File(path));
    }
}
