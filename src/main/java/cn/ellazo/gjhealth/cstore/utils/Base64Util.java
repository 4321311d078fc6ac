/*
 * Decodes image files at a reduced size to save memory.
 */
package cn.ellazo.gjhealth.cstore.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class Base64Util {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    private Base64Util() {
    }

    /** The image file decoded at the largest power-of-two reduction that keeps it at least 480x800. */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image's size; this decode returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample while both halved sides still reach 480x800; a 4000x3000 image stops
        // at 2 (4 would give 1000x750), and an unreadable file leaves 1.
        while (options.outWidth / (sampleSize * 2) >= MAX_WIDTH && options.outHeight / (sampleSize * 2) >= MAX_HEIGHT) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
