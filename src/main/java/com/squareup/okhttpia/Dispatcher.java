/*
 * Holds a fixed eight-thread executor over an unbounded queue, plus an insertion-ordered map from
 * keys to job lists.
 */
package com.squareup.okhttpia;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class Dispatcher {
    /**
     * Core and maximum sizes are both 8, so extra tasks wait in the queue.
     */
    private final ThreadPoolExecutor executorService = new ThreadPoolExecutor(8, 8, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    private final Map<Object, List<Object>> enqueuedJobs = new LinkedHashMap<Object, List<Object>>();
}
