// Stand-in for the PanoramaGL renderer (com.panoramagl): an image for a panorama, wrapping a
// bitmap. Only the constructor MapFragment calls and the getter PLManager reads.
package com.panoramagl;

import android.graphics.Bitmap;

public class PLImage {

    private final Bitmap bitmap;

    public PLImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
