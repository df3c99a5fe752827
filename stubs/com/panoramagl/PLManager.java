// Stand-in for the PanoramaGL renderer (com.panoramagl), which no registry here serves.
// It does not render a sphere: it shows the panorama's image flat in the view given to
// setContentView. Only the members MapFragment calls.
package com.panoramagl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PLManager {

    private final Context context;
    private ViewGroup contenedor;
    private ImageView vistaImagen;
    private PLSphericalPanorama panorama;

    private boolean scrollingEnabled;
    private boolean accelerometerEnabled;
    private boolean zoomEnabled;
    private boolean inertiaEnabled;
    private boolean acceleratedTouchScrollingEnabled;

    public PLManager(Context context) {
        this.context = context;
    }

    /** Adds an image view filling contentView; setPanorama shows the image in it. */
    public void setContentView(ViewGroup contentView) {
        this.contenedor = contentView;
        vistaImagen = new ImageView(context);
        vistaImagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
        contentView.addView(vistaImagen, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mostrarPanorama();
    }

    /** Nothing to set up: there is no renderer thread or GL surface. */
    public void onCreate() {
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    public void setAccelerometerEnabled(boolean enabled) {
        this.accelerometerEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
    }

    public void setInertiaEnabled(boolean enabled) {
        this.inertiaEnabled = enabled;
    }

    public void setAcceleratedTouchScrollingEnabled(boolean enabled) {
        this.acceleratedTouchScrollingEnabled = enabled;
    }

    /** A flat image has no camera to move, so touches are not handled. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /** Shows the panorama's image in the content view. */
    public void setPanorama(PLSphericalPanorama panorama) {
        this.panorama = panorama;
        mostrarPanorama();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** Removes the image view and drops the panorama. */
    public void onDestroy() {
        if (contenedor != null && vistaImagen != null) {
            contenedor.removeView(vistaImagen);
        }
        vistaImagen = null;
        panorama = null;
    }

    private void mostrarPanorama() {
        if (vistaImagen == null) return;
        PLImage imagen = panorama != null ? panorama.getImage() : null;
        vistaImagen.setImageBitmap(imagen != null ? imagen.getBitmap() : null);
    }
}
