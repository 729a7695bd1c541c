/*
 * Stand-in for the GIF view library: shows the given drawable resource (the app's pictures are
 * still images).
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resource) {
        setImageResource(resource);
    }
}
