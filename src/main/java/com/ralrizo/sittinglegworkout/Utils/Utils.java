package com.ralrizo.sittinglegworkout.Utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Utils {

    public static final int FLIP_HORIZONTAL = 2;

    /**
     * Returns a mirrored copy of the bitmap: FLIP_HORIZONTAL swaps left and right (the "left"
     * version of an exercise), any other type swaps top and bottom.
     */
    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == FLIP_HORIZONTAL) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            matrix.preScale(1.0f, -1.0f);
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
