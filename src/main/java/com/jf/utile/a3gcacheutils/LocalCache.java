/*
 * Reads and writes bitmaps as files under the app's cache directory, one file per url, named by
 * AirableUtils.md5 of that url.
 */
package com.jf.utile.a3gcacheutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sollenex.AirableApi.AirableUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Second cache level: bitmaps as PNG files in the app's cache folder, named by the md5 of the url.
 */
public class LocalCache {
    private static final String TAG = "LocalCache";
    private final File mDir;

    public LocalCache(Context ctx) {
        // Only names the folder; the first write creates it.
        mDir = new File(ctx.getCacheDir(), "image_cache");
    }

    public Bitmap getBitmapFromLocal(String url) {
        File file = new File(mDir, AirableUtils.md5(url));
        if (!file.exists()) {
            return null;
        }
        // decodeFile gives null for a file it cannot decode, so a corrupt file looks the same as a
        // miss.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public void setBitmapToLocal(String url, Bitmap bitmap) {
        // If the folder cannot be made, the bitmap is not stored and nothing is logged.
        if (!mDir.exists() && !mDir.mkdirs()) {
            return;
        }
        File file = new File(mDir, AirableUtils.md5(url));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored; writing the same url twice
            // overwrites the earlier file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "setBitmapToLocal " + url + " : " + e);
        }
    }
}
