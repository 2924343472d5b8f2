/*
 * Renders an activity's whole window into a bitmap and saves it as a PNG in the app's external
 * cache, returning the file path.
 */
package org.lanlavia.guess.song.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class ShareImageUtil {

    /** Draws the activity's screen into a PNG file that other apps can read; null when that fails. */
    public static String createShareImage(Activity activity) {
        try {
            View view = activity.getWindow().getDecorView();
            // The window must already be laid out. A zero width or height makes createBitmap
            // throw, which ends in the null return.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));

            // Because the name is fixed, each call overwrites the previous image.
            File file = new File(activity.getExternalCacheDir(), "share.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
