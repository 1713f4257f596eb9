/*
 * Stand-in for CameraKit (com.wonderkiln:camerakit, not served by Maven Central), written from its callers in this
 * app: the callback a capture reports to.
 */
package com.wonderkiln.camerakit;

public interface CameraKitEventCallback<T> {
    void callback(T event);
}
