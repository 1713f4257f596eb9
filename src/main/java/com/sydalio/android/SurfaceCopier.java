package com.sydalio.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;

import java.util.concurrent.CountDownLatch;

/**
 * Copies what a SurfaceView shows into a bitmap, which View.draw cannot do.
 */
public class SurfaceCopier {

    /**
     * Blocks until the copy is done or has failed; false when the surface could not be copied, and
     * the bitmap then stays as it was.
     */
    public boolean copy(SurfaceView surfaceView, Bitmap bitmap) {
        if (surfaceView.getHolder().getSurface() == null || !surfaceView.getHolder().getSurface().isValid()) {
            return false;
        }
        HandlerThread thread = new HandlerThread("SydalioSurfaceCopier");
        thread.start();
        final CountDownLatch done = new CountDownLatch(1);
        final int[] result = {PixelCopy.ERROR_UNKNOWN};
        try {
            PixelCopy.request(surfaceView, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    result[0] = copyResult;
                    done.countDown();
                }
            }, new Handler(thread.getLooper()));
            done.await();
        } catch (InterruptedException | IllegalArgumentException e) {
            Logger2.debug("Surface copy failed: %s", e);
        } finally {
            thread.quitSafely();
        }
        return result[0] == PixelCopy.SUCCESS;
    }
}
