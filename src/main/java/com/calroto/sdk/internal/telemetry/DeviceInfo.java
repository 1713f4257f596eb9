/*
 * Captures a snapshot of the device's hardware for telemetry. The constructor reads manufacturer
 * and model, the primary CPU ABI, display metrics, root-partition size and total RAM once, and the
 * getters only return those stored values. Field names in the JSON come from the SerializedName
 * annotations, so Gson writes keys such as "model" and "total_memory_in_mb", with the display
 * nested under "screen". Values are fixed at construction and never refreshed.
 */
package com.calroto.sdk.internal.telemetry;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.annotations.SerializedName;

class DeviceInfo {
    private static final int GIGABYTE = 1024 * 1024 * 1024;
    private static final int MEGABYTE = 1024 * 1024;
    @SerializedName("model")
    private String mModel;
    @SerializedName("processor")
    private String mProcessor;
    @SerializedName("screen")
    private ScreenInfo mScreen;
    @SerializedName("total_storage_in_gb")
    private int mTotalStorageInGb;
    @SerializedName("total_memory_in_mb")
    private long mTotalMemoryInMb;

    /**
     * Leaves every field at its default; Gson can use this constructor to create instances when
     * reading JSON.
     */
    private DeviceInfo() {
    }

    @SuppressLint("NewApi")
    DeviceInfo(Context context) {
        mModel = Build.MANUFACTURER + " " + Build.MODEL;
        //noinspection deprecation
        mProcessor = Build.VERSION.SDK_INT < 21 ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0];
        mScreen = new ScreenInfo(context);
        mTotalStorageInGb = getTotalStorage();
        mTotalMemoryInMb = calculateTotalMemory(context);
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    private int getTotalStorage() {
        StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
        // Integer division truncates, so a 3.9 GiB partition reports 3. On older versions the
        // block count is widened to long before multiplying, because 1,000,000 blocks of 4096
        // bytes is 4,096,000,000, which is above the int maximum.
        return Build.VERSION.SDK_INT >= 18 ? (int) (stat.getBlockCountLong() * stat.getBlockSizeLong() / GIGABYTE)
                : (int) ((long) stat.getBlockCount() * stat.getBlockSize() / GIGABYTE);
    }

    private long calculateTotalMemory(Context context) {
        long totalMemory = 0;
        // Below API 16 the total is not read, and the method returns 0 megabytes instead of a
        // missing value.
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            totalMemory = memoryInfo.totalMem / MEGABYTE;
        }
        return totalMemory;
    }

    String getModel() {
        return mModel;
    }

    String getProcessor() {
        return mProcessor;
    }

    int getTotalStorageInGb() {
        return mTotalStorageInGb;
    }

    ScreenInfo getScreenInfo() {
        return mScreen;
    }

    public long getTotalMemoryInMb() {
        return mTotalMemoryInMb;
    }

    static class ScreenInfo {
        @SerializedName("width")
        private int mWidth;
        @SerializedName("height")
        private int mHeight;
        @SerializedName("dpi")
        private int mDpi;

        public ScreenInfo() {
        }

        /**
         * Sizes come from the default display's metrics at the moment of construction, in pixels,
         * so width and height follow the orientation at that time.
         */
        public ScreenInfo(Context context) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);

            mWidth = metrics.widthPixels;
            mHeight = metrics.heightPixels;
            mDpi = metrics.densityDpi;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getDensity() {
            return mDpi;
        }

    }


}
