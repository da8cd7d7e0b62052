// Stand-in for the circle-image widget of the maker's support library (not served anywhere):
// an ImageView drawn inside a circle.
package com.anzogame.custom.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.anzogame.support.lib.roundedimageview.RoundedImageView;

public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
