/*
 * Static helpers for storage that check whether primary external storage is mounted, test whether
 * a file exists, report free and total space of a path in gigabytes, read a file's size in
 * megabytes, and list storage volume paths. The volume paths come from a hidden StorageManager
 * method that is looked up by reflection. isUpgradeFileExist calls isExistSDCard before it touches
 * the path. The other methods stand alone, and no state is shared between calls.
 */
package com.jf.utile;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;

public class SdcardUtil {

  final private static String TAG = "SdcardUtil";

  public static boolean isExistSDCard() {
    String storageStatus = Environment.getExternalStorageState();
    // Only MEDIA_MOUNTED counts, so a read-only mount and every other state return false.
    if (storageStatus.equals(Environment.MEDIA_MOUNTED)) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isUpgradeFileExist(String filepath) {
    boolean isSdExist = isExistSDCard();
    // When primary external storage is not mounted this returns false without looking at the path,
    // even for a path outside that storage.
    if (isSdExist) {
      File file = new File(filepath);
      return file.exists();
    }
    return false;
  }

  /**
   * Deletes depth-first: a file is removed at once, and a directory has each child removed
   * recursively before the directory itself, because a non-empty directory cannot be deleted. A
   * path that is neither a file nor a directory, such as one that does not exist, is left alone.
   * The results of File.delete are not checked.
   */
  private static void delete(File file) {
    if (file.isFile()) {
      file.delete();
      Log.e("file", "delete" + file.getAbsolutePath());
      return;
    }
    if (file.isDirectory()) {
      File[] childFiles = file.listFiles();
      // listFiles returns null when the directory cannot be read, and that case is handled like an
      // empty directory.
      if (childFiles == null || childFiles.length == 0) {
        file.delete();
        return;
      }
      for (int i = 0; i < childFiles.length; i++) {
        delete(childFiles[i]);
      }
      file.delete();
    }
  }

  /**
   * Get free space of the given storage path in GB
   *
   * @return free space, or -1 if there is an error
   */
  public static float getSDFreeSize(String path) {
    if (TextUtils.isEmpty(path)) {
      return -1;
    }
    try {
      StatFs stat = new StatFs(path);

      double blockSize = stat.getBlockSize();
      double availableBlocks = stat.getAvailableBlocks();
      // The block size and block count are held as doubles, so their product cannot overflow an
      // int. For example, 4096-byte blocks × 2,621,440 blocks = 10,737,418,240 bytes, and dividing
      // by 1024 three times gives 10.0.
      double size = (blockSize * availableBlocks) / 1024 / 1024 / 1024;
      BigDecimal b = new BigDecimal(size);

      // Rounds half-up to two decimal places, so 3.456 becomes 3.46.
      return (float) b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    } catch (Exception e) {
      // StatFs throws IllegalArgumentException for a path it cannot stat, and that case ends here
      // with -1.
      Log.d(TAG, "getSDFreeSize e = " + e.toString());
    }

    return -1;
  }


  /**
   * Get total space of the given storage path in GB
   *
   * @return total space, -1 if the path is empty, or 0 if there is an error
   */
  public static float getSDAllSize(String path) {
    if (TextUtils.isEmpty(path)) {
      return -1;
    }
    try {
      StatFs stat = new StatFs(path);

      double blockSize = stat.getBlockSize();
      // Uses the total block count instead of the available blocks; the conversion is the same as
      // in getSDFreeSize.
      double availableBlocks = stat.getBlockCount();
      double size = (blockSize * availableBlocks) / 1024 / 1024 / 1024;
      BigDecimal b = new BigDecimal(size);

      return (float) b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    } catch (Exception e) {
      Log.d(TAG, "getSDAllSize have exception!");
    }

    // On error this returns 0, unlike the -1 of getSDFreeSize, so the value alone does not
    // separate an error from an empty volume.
    return 0;
  }


  /**
   * 获取指定文件大小（MB），文件不存在时创建并返回0
   */
  public static long getFileSize(File f) throws Exception {
    long size = 0;
    if (f.exists()) {
      FileInputStream fis = new FileInputStream(f);
      try {
        // On a freshly opened stream of a regular file, available() reports the bytes left to
        // read, as an int.
        size = fis.available();
      } finally {
        fis.close();
      }
    } else {
      // A missing file is created empty as a side effect, and the method then returns 0.
      // createNewFile throws IOException when the parent directory does not exist.
      f.createNewFile();
      Log.e("获取文件大小", "文件不存在!");
    }
    // Integer division truncates: 1,500,000 bytes gives 1, and anything below 1,048,576 bytes
    // gives 0.
    return size / 1024 / 1024;
  }


  /**
   * 循环获取每个存储设备的路径
   */
  public static ArrayList<String> scanRootPath(Context mContext) {
    ArrayList<String> mRootPaths = new ArrayList<String>();
    StorageManager mStorageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
    Method mRrthodVolumePaths;

    try {
      Log.i(TAG, "333");
      // hidden API, looked up by reflection
      mRrthodVolumePaths = StorageManager.class.getMethod("getVolumePaths");
      mRrthodVolumePaths.setAccessible(true);
      // invoke returns Object, which is cast to String[]; its entries are copied into the list in
      // the order returned.
      String[] paths = (String[]) mRrthodVolumePaths.invoke(mStorageManager);
      Log.i(TAG, paths.toString());
      if (paths != null && paths.length > 0) {
        mRootPaths.clear();
        for (int i = 0; i < paths.length; i++) {
          Log.i(TAG, "paths" + i + ":" + "paths:" + paths[i]);
          mRootPaths.add(paths[i]);
        }
        Log.i(TAG, "paths" + ".length" + paths.length + ":" + "paths:" + paths);
      } else {
        // A toast needs a thread with a Looper, normally the main thread. In this case the
        // returned list stays empty.
        Toast.makeText(mContext, "No devices found!", Toast.LENGTH_SHORT).show();
      }
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }
    return mRootPaths;
  }

}
