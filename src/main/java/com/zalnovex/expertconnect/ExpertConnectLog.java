/*
 * Acts as a process-wide logging gate, forwarding messages to the logger set on the ExpertConnect
 * singleton and filtering them by a debug level. The static methods do nothing until getInstance
 * has created the instance and a logger is available.
 */
package com.zalnovex.expertconnect;

import android.content.Context;

public class ExpertConnectLog {
    private static ExpertConnectLog sInstance;
    private static final Object sLock = new Object();
    private Context context;

    /**
     * -1 marks an unset level; the first read turns it into 1, so only errors pass by default.
     */
    private int debugLevel = -1;

    private ExpertConnectLog(Context context){
        // Holding the application context keeps the singleton from retaining whatever activity
        // context was passed in.
        this.context = context.getApplicationContext();
    }

    public static ExpertConnectLog getInstance(Context context){
        // Double-checked locking takes the lock only while no instance exists, and contexts passed
        // on later calls are ignored.
        ExpertConnectLog i = sInstance;
        if(i == null){
            synchronized (sLock){
                i = sInstance;
                if(i == null){
                    i = new ExpertConnectLog(context);
                    sInstance = i;
                }
            }
        }

        return i;
    }
    int getDebugLevel() {
        if(debugLevel == -1) {
            debugLevel = 1;
        }

        return debugLevel;
    }


    void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
    }

    // Levels: 1 = error, 3 = debug, 4 = all
    public static void Error(String tag, String msg, Throwable e){
        if(sInstance == null || sInstance.logger() == null) return;

        // Levels match exactly rather than as thresholds: at level 3 errors are dropped, and at 4
        // everything passes.
        if(sInstance.getDebugLevel() != 1 && sInstance.getDebugLevel() != 4) return;

        sInstance.logger().getLog(1, tag, msg, e);
    }

    public static void Error(String tag, String msg){
        if(sInstance == null || sInstance.logger() == null) return;

        if(sInstance.getDebugLevel() != 1 && sInstance.getDebugLevel() != 4) return;
        sInstance.logger().getLog(1, tag, msg, null);
    }

    public static void Debug(String tag, String msg){
        if(sInstance == null || sInstance.logger() == null) return;

        if(sInstance.getDebugLevel() != 3 && sInstance.getDebugLevel() != 4) return;
        sInstance.logger().getLog(3, tag, msg, null);
    }

    public static void Verbose(String tag, String msg){
        if(sInstance == null || sInstance.logger() == null) return;
        if(sInstance.getDebugLevel() != 4) return;

        sInstance.logger().getLog(4, tag, msg, null);
    }

    private ExpertConnect.LoggingCallback logger(){
        return ExpertConnect.getInstance(context).getLogger();
    }
}
