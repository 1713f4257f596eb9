package com.zalnovex.expertconnect.api;

import com.zalnovex.expertconnect.api.model.breadcrumbs.BreadcrumbsAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Batches breadcrumb actions and hands them to a handler once a count or time limit is reached.
 */
public class BreadcrumbsActionCache {
    private static BreadcrumbsActionCache sInstance;
    private static final Object sLock = new Object();

    private ExpertConnectApi api;

    /**
     * A count of 1 with time -1 means every action is sent at once; isConfigured checks for that
     * default.
     */
    private int cacheCount = 1; //즉시전송
    private long cacheTime = -1;
    private Timer timer;

    private CacheHandler cacheHandler;

    private List<BreadcrumbsAction> cacheList = new ArrayList<BreadcrumbsAction>();


    private BreadcrumbsActionCache(ExpertConnectApi api) {
        this.api = api;
    }

    public static BreadcrumbsActionCache getInstance(ExpertConnectApi api) {
        BreadcrumbsActionCache instance = sInstance;
        if (instance == null) {
            synchronized (sLock) {
                instance = sInstance;
                if (instance == null) {
                    instance = new BreadcrumbsActionCache(api);
                    sInstance = instance;
                }
            }
        }

        return instance;
    }

    public boolean isConfigured(){
        return cacheCount != 1 || cacheTime != -1;
    }

    public void setCacheCount(int count) {
        cacheCount = count;
    }

    /**
     * Seconds are stored as milliseconds, e.g. 30 becomes 30000.
     */
    public void setCacheTime(long sec) {
        cacheTime = sec * 1000;
    }

    /**
     * The last handler passed replaces any earlier one. One timer is started by the first action
     * of a batch that is not yet full, when a cache time is set.
     */
    public void add(BreadcrumbsAction action, CacheHandler handler) {
        synchronized (sLock){
            cacheHandler = handler;
            cacheList.add(action);

            if( isCacheFull() ) {
                onCacheReady();
            }else if(timer == null && cacheTime >= 0){
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        onCacheReady();
                    }
                }, cacheTime);
            }
        }
    }

    private boolean isCacheFull() {
        return cacheList.size() >= cacheCount;
    }

    /**
     * Runs on the timer thread or the caller's thread. Cancelling and clearing timer lets the next
     * add start a new one.
     */
    public void onCacheReady() {
        synchronized (sLock){
            if( cacheList.size() > 0 && cacheHandler != null ){
                if(timer != null){
                    timer.cancel();
                    timer = null;
                }
                // The handler gets the live list, which is cleared right after it returns; keep a
                // copy if needed later.
                cacheHandler.onCacheReady(cacheList);
                cacheList.clear();
            }
        }
    }

    public interface CacheHandler {
        void onCacheReady(List<BreadcrumbsAction> bulkActions);
    }
}
