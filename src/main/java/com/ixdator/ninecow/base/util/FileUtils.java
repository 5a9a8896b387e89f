/*
 * Locates app storage folders, stores objects by Java serialization, deletes or measures file
 * trees, and writes image bytes or bitmaps to files. Loading the class runs the static block,
 * which calls MyApplication.getInstance(), so the application must exist before first use.
 * sAppCacheDir and sAppFileDir point to external app storage when it is mounted or not removable,
 * and to internal storage otherwise. getDir builds public folders under a ninecow directory on
 * external storage. saveConfCacheFile and getConfCacheObj pair up on the same conf folder and file
 * name.
 */
package com.ixdator.ninecow.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.ixdator.ninecow.base.activity.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtils {

    public static final String CAMERA_DIR = "camera";// 拍照目录

    public static final String CACHE_DATA = "cache_data";// 缓存数据文件夹

    public static final String CONF = "conf";//config资源目录

    public static final String TEMP_DIR = "tempdata";//临时数据存储

    public static final String SCREEN_SHOT = "screenShot";//截图保存

    public static final String DB = "db";//数据库

    public static final String DOWNLOAD = "download";//下载目录

    public static final String PHOTO = "photo";//头像目录

    public static File sAppCacheDir;
    public static File sAppFileDir;

    static {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            sAppCacheDir = MyApplication.getInstance().getExternalCacheDir();
            sAppFileDir = MyApplication.getInstance().getExternalFilesDir(null);
        } else {
            sAppCacheDir = MyApplication.getInstance().getCacheDir();
            sAppFileDir = MyApplication.getInstance().getFilesDir();
        }
    }

    /**
     * Returns the absolute path of the external root plus /ninecow/ plus type, creating folders as
     * needed. It returns null when external storage is not mounted or the folders cannot be made.
     */
    public static String getDir(String type) {
        //自动建立目录
        String path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory() + "/ninecow" + "/" + type;
        } else {
            return null;
        }
        File file = new File(path);
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        return file.getAbsolutePath();
    }

    //缓存对象 conf, kept in the app's own storage, where no other app can place a file
    public static void saveConfCacheFile(String name, Object obj) {
        File path = new File(MyApplication.getInstance().getFilesDir(), CONF);
        if (!path.exists() && !path.mkdirs())
            return;
        File file = new File(path, name);
        // obj and everything it references must be Serializable; otherwise the exception is
        // printed. A file with the same name is overwritten.
        try (ObjectOutputStream oout = new ObjectOutputStream(new FileOutputStream(file))) {
            oout.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //缓存对象 conf, read from the app's own storage, where saveConfCacheFile keeps it
    public static Object getConfCacheObj(String name) {
        File path = new File(MyApplication.getInstance().getFilesDir(), CONF);
        File file = new File(path, name);
        // Null stands for both a missing file and a failed read, such as a class that changed
        // after the object was saved. Callers must cast the result.
        if (!file.exists())
            return null;
        try (ObjectInputStream oin = new ObjectInputStream(new FileInputStream(file))) {
            return oin.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //删除文件及目录下的所有文件
    public static void deleteAll(File file) {
        // Files and empty folders are deleted directly. Otherwise the children go first,
        // depth-first, because a folder deletes only once it is empty. Failed deletes are ignored.
        if (file == null || !file.exists())
            return;
        if (file.isFile() || file.list().length == 0) {
            file.delete();
        } else {
            File[] files = file.listFiles();
            for (File child : files) {
                deleteAll(child);
            }
            file.delete();
        }
    }

    /**
     * Returns megabytes, not bytes: 1572864 bytes gives 1.5. Folders sum their contents
     * recursively, and a missing path or an unlistable folder counts as 0.
     */
    public static double getSize(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                return file.length() / 1024.0 / 1024;
            } else {
                double size = 0;
                File[] fileArr = file.listFiles();
                if (fileArr == null || fileArr.length <= 0)
                    return 0;
                for (File fileTemp : fileArr) {
                    size += getSize(fileTemp);
                }
                return size;
            }
        } else {
            return 0;
        }
    }

    public static String replaceUrl2Name(String url) {
        if (!Util.isEmpty(url)) {
            return url.replaceAll(":", "").replaceAll("/", "");
        }
        return null;
    }

    //保存bitmap
    public static String saveBmp(byte[] result) {
        // The file is named by the current time in milliseconds inside TEMP_DIR. Returns its
        // absolute path, or null if writing fails.
        File myCaptureFile = new File(getDir(FileUtils.TEMP_DIR), String.valueOf(System.currentTimeMillis()));
        try (BufferedOutputStream write = new BufferedOutputStream(new FileOutputStream(myCaptureFile))) {
            write.write(result, 0, result.length);
            write.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return myCaptureFile.getAbsolutePath();
    }

    //保存bitmap
    public static String saveBmp(byte[] result, File myCaptureFile) {
        // Writes the bytes unchanged to the given file. Returns its absolute path, or null on a
        // write error.
        try (BufferedOutputStream write = new BufferedOutputStream(new FileOutputStream(myCaptureFile))) {
            write.write(result, 0, result.length);
            write.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return myCaptureFile.getAbsolutePath();
    }

    //保存bitmap
    public static void saveBmp(Context context, Bitmap mBitmap, File f) {
        try (FileOutputStream fOut = new FileOutputStream(f)) {
            // Compresses at full JPEG quality straight into the stream, then asks the media
            // scanner to index the file so galleries can list it. Failures are only printed.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            Uri uri = Uri.fromFile(f);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
