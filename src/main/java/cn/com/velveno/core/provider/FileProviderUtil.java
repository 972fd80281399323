/*
 * Holds the FileProvider authority used to build content Uris for shared files.
 */
package cn.com.velveno.core.provider;

/**
 * FileProvider的authority，须与AndroidManifest中provider的android:authorities一致
 */
public class FileProviderUtil {
    public static final String FILE_PROVIDER = "com.app.ruilanshop.fileprovider";
}
