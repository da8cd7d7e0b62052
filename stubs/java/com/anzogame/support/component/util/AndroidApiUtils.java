// Stand-in for the maker's support library (not served anywhere): draws a view into a bitmap.
package com.anzogame.support.component.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;

public class AndroidApiUtils {

    /** transparent false: the view is drawn over a white background. */
    public static Bitmap getBitmapByView(ViewGroup view, boolean transparent) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (!transparent) {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }
}
