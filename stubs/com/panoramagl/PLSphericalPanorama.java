// Stand-in for the PanoramaGL renderer (com.panoramagl): a spherical panorama holding its
// image and camera settings. PLManager shows the image flat. Only the members MapFragment calls.
package com.panoramagl;

public class PLSphericalPanorama {

    private final PLCamera camera = new PLCamera();
    private PLImage image;

    public PLCamera getCamera() {
        return camera;
    }

    public PLImage getImage() {
        return image;
    }

    public void setImage(PLImage image) {
        this.image = image;
    }
}
