// Stand-in for the PanoramaGL renderer (com.panoramagl): the panorama's camera settings.
// The flat stand-in keeps them but draws nothing with them. Only the setters MapFragment calls.
package com.panoramagl;

public class PLCamera {

    private float fov;
    private float fovMax;
    private float fovMin;
    private float pitch;
    private float pitchMax;
    private float pitchMin;
    private float yaw;
    private float rotationSensitivity;

    public void setFov(float fov) {
        this.fov = fov;
    }

    public void setFovMax(float fovMax) {
        this.fovMax = fovMax;
    }

    public void setFovMin(float fovMin) {
        this.fovMin = fovMin;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setPitchMax(float pitchMax) {
        this.pitchMax = pitchMax;
    }

    public void setPitchMin(float pitchMin) {
        this.pitchMin = pitchMin;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setRotationSensitivity(float rotationSensitivity) {
        this.rotationSensitivity = rotationSensitivity;
    }
}
