package com.pririren.tgwy.util.utilcode;

import android.os.Environment;

import com.pririren.tgwy.MyApplication;

import java.io.File;
import java.io.IOException;

/**
 * The folder exported files are written to, and the files in it.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The external storage folder when it is mounted, else the app's own files folder.
     */
    public static String getSDPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return MyApplication.getInstance().getFilesDir().getAbsolutePath();
    }

    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /**
     * True if the file exists afterwards, making its folders and the empty file as needed.
     */
    public static boolean createOrExistsFile(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
