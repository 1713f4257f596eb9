/*
 * Keeps one process-wide object that runs HTTP requests on IO coroutines and caches their results
 * in an LRU cache keyed by request id. fetchData sends uncacheable requests straight to
 * NRConnection. For cacheable ones it either replays an unexpired cached value or error on the
 * main thread, or queues the caller's callback under the request id so that only the first waiter
 * starts a network call. CacheableDataResponse then stores the data with no expiry and hands the
 * response to every queued callback, while cacheError stores selected errors for two minutes.
 * Expired entries are swept when the cache is read, at most once every 240000 ms.
 */
package com.welrolix.sdkcore.utils.data

import android.util.Log
import android.util.LruCache
import android.graphics.Bitmap
import com.welrolix.sdkcore.utils.NRError
import com.welrolix.sdkcore.utils.toNRError
import com.welrolix.sdkcore.utils.network.ConnectionHandler
import com.welrolix.sdkcore.utils.network.DefaultConnectionProvider
import com.welrolix.sdkcore.utils.network.HttpRequest
import com.welrolix.sdkcore.utils.network.NRConnection
import com.welrolix.sdkcore.utils.network.OnDataResponse
import com.welrolix.sdkcore.utils.network.Response
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Iterates over a snapshot, so entries can be removed from the live cache during the loop. Each
 * entry's isExpired(now) call also latches its expired flag. Returns the same cache for chaining.
 */
fun LruCache<String, CacheableData>.clearExpired(now: Long): LruCache<String, CacheableData> {

    Log.v("coroutines", "starting clearExpired ..")

    snapshot().filterTo(mutableMapOf()) { it.value.isExpired(now) }
            .forEach {
                Log.d("coroutines", "clearExpired: removing = ${it.key}")
                remove(it.key)
            }

    return this
}

/**
 * The constructor is private, so the companion's instance is the only object, and its Job is the
 * parent of every coroutine launched here.
 */
class DataManager private constructor() : CoroutineScope {

    /**
     * Null until set through the companion; getConnectionHandler then falls back to a default
     * handler that it creates on first use.
     */
    private var connectionHandler: ConnectionHandler? = null
    /**
     * Epoch milliseconds of the last expiry sweep; starting at zero makes the first getCache call
     * sweep.
     */
    private var lastCleanupTime: Long = 0

    private var job = Job()

    /**
     * Holds successful payloads and cached NRError values under their request id; getImageById
     * reads entries from the same cache.
     */
    private val cachedItems = LruCache<String, CacheableData>(10 * 1024 * 1024)
    /**
     * Per request id, the callbacks waiting on an in-flight request; a non-empty list means a
     * network call for that id is already running.
     */
    internal val callbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<OnDataResponse<*>>>()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * Synchronized so that only one caller at a time checks and updates lastCleanupTime. For
     * example, after a sweep at time T, a read at T+100000 skips the sweep and a read at T+250000
     * sweeps again.
     */
    @Synchronized
    private fun getCache(): LruCache<String, CacheableData> {
        val currentTime = System.currentTimeMillis()

        return if (currentTime - lastCleanupTime > 240000) {
            lastCleanupTime = currentTime
            cachedItems.clearExpired(currentTime)
        } else cachedItems
    }

    /**
     * Stores the default handler in the field, so later calls reuse it until the companion
     * replaces it.
     */
    internal fun getConnectionHandler(): ConnectionHandler = connectionHandler ?: DefaultConnectionProvider(15000)
            .also { connectionHandler = it }


    /**
     * Returns null when the id is missing or its entry is not a Bitmap, which includes a cached
     * NRError.
     */
    fun getImageById(imageId: String): Bitmap?{
        return getCache()[imageId]?.data as? Bitmap
    }

    /**
     * Returns the outer job straight away; the network call and the callbacks run in child
     * coroutines.
     */
    fun <T> fetchData(request: HttpRequest, responseCallback: OnDataResponse<T>): Job {
        return launch {
            if (!request.isCacheable) {// non-cacheable request
                launch {
                    Log.i("coroutines", ">>> fetching response for uncacheable request ${request.requestId}")
                    with(NRConnection) { connect(getConnectionHandler().setRequest(request), responseCallback) }
                }
            } else {
                // Cacheable requests must carry a request id; a null id throws here.
                val requestId = request.requestId!!
                val cachedData = getCached(requestId)

                // An expired entry returned by getCached has already been removed from the cache,
                // so this branch fetches it again.
                if (cachedData == null || cachedData.isExpired) {// add the callback to be invoked when the request returns

                    val callbacks = this@DataManager.callbacks.getOrPut(requestId) { CopyOnWriteArrayList() }
                    // Checking for an empty list and adding under the list's lock means that only
                    // the caller who finds it empty starts the request. Later callers just wait in
                    // the list for that result.
                    val doRequest = synchronized(callbacks) {
                        callbacks.isEmpty().also { callbacks.add(responseCallback) }
                    }
                    this@DataManager.callbacks[requestId] = callbacks

                    if (doRequest) {
                        launch {
                            Log.i("coroutines", ">>> fetching response for request ${request.requestId}")
                            // The CacheableDataResponse wrapper sends the result to the cache and
                            // to every callback queued for this id, including this one.
                            with(NRConnection) { connect(getConnectionHandler().setRequest(request),
                                    CacheableDataResponse(responseCallback)) }
                        }
                    }

                } else {// request is cached and not expired

                    // Cached values are delivered on the main thread, and a cached NRError goes to
                    // onError instead of onResponse.
                    launch(Dispatchers.Main) {
                        try {
                            cachedData.data.let {
                                if (it is NRError) {
                                    Log.d("coroutines", "** cached item is error ${request.requestId}")
                                    responseCallback.onError(it)
                                } else {
                                    Log.d("coroutines", "** cached item is valid ${request.requestId}")
                                    @Suppress("UNCHECKED_CAST")
                                    responseCallback.onResponse(Response(request, it as T))
                                }
                            }
                        } catch (e: ClassCastException) {
                            // A ClassCastException raised while the cached value is handed over is
                            // reported to the same callback as an NRError.
                            e.printStackTrace()
                            responseCallback.onError(e.toNRError())
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the entry even when it is expired, after removing it from the cache, so callers must
     * check isExpired themselves. The isExpired call here latches the flag that fetchData reads.
     */
    internal fun getCached(requestId: String): CacheableData? {
        val cachedItem = getCache()[requestId]
        val loggedTxt = (cachedItem?.let { ">>> got cached data for: $requestId" })

        if (cachedItem?.isExpired(System.currentTimeMillis()) == true) {
            Log.i("coroutines", "$loggedTxt. **EXPIRED**; removing from cache")
            getCache().remove(requestId)
        } else {
            Log.i("coroutines", loggedTxt ?: "$requestId not in cache")
        }
        return cachedItem
    }

    /**
     * Two minutes from now; used as the lifetime of cached errors.
     */
    private fun getExpirationTime(): Long {
        return System.currentTimeMillis() + 120000
    }

    /**
     * Delegates getType to the wrapped callback, so the wrapper reports that callback's type
     * argument.
     */
    internal inner class CacheableDataResponse<T>(val callback: OnDataResponse<T>) : OnDataResponse.Defaults<T>() {

        override fun <T1> getType(): Type = callback.getType<T1>()

        override fun onResponse(response: Response<T>) {

            Log.d("coroutines", "onResponse: running on: ${Thread.currentThread()}")

            val data = response.data
            val requestId = response.requestId()

            // Data is cached with -1, so it never expires; a null payload is not cached.
            data?.let { getCache().put(requestId!!, CacheableData(requestId, -1L, it)) }
            @Suppress("UNCHECKED_CAST")
            (callbacks[requestId] as? CopyOnWriteArrayList<OnDataResponse<T>>)?.removeAll {
                Log.v("coroutines", "callback.onResponse  = $requestId, $it")
                launch(Dispatchers.Main) {
                    it.onResponse(response)
                }
                true
            }
        }

        override fun onError(error: NRError) {

            Log.d("coroutines", "onError: running on: ${Thread.currentThread()}")

            // Caching runs in its own coroutine, alongside the delivery below.
            launch { cacheError(error) }

            // The error's data carries the request id. Without one there is no queue to drain, so
            // only the wrapped callback is told.
            val requestId = error.data as String? ?: run {
                launch(Dispatchers.Main) {
                    callback.onError(error)
                }
                return
            }
            @Suppress("UNCHECKED_CAST")
            (callbacks[requestId] as? CopyOnWriteArrayList<OnDataResponse<T>>)?.removeAll {
                Log.v("coroutines", "callback.onError  = $requestId, $it")
                launch(Dispatchers.Main) { it.onError(error) }
                true
            }
        }
    }

    // handle error
    internal fun cacheError(error: NRError) {

        // Stores the error under the request id held in error.data unless an unexpired entry
        // already exists; an error with no request id is ignored.
        Log.d("coroutines", "cacheError: running on: ${Thread.currentThread()}")

        (error.data as String?)?.let { requestId ->

            getCached(requestId)?.run {
                // found unexpired cached data that got error
                if (!isExpired) {
                    Log.d("coroutines", "error on $requestId is already cached and still valid")
                    // An unexpired entry, whether data or an error, is kept and the new error is
                    // dropped.
                    return
                }
            }

            // not found cached data -> cache only errors that we would like to repeat the request on
            when (error.errorCode) {
                "server_error", "empty_response_error", "client_error", "Connection_exception" -> {
                    // Only these error codes are cached, for two minutes. Until then fetchData
                    // replays the error to callers, and after it expires a fetch retries the
                    // request.
                    getCache().put(requestId, CacheableData(requestId, getExpirationTime(), error))
                    Log.e("coroutines", ">>> caching error ${error.errorCode} for $requestId")
                }

                else -> Log.w("coroutines", ">>> NOT caching error ${error.errorCode}, for $requestId")
            }
        }
    }

    companion object {

        /**
         * Created eagerly with the companion; every caller shares this object and its cache.
         */
        val instance = DataManager()

        /**
         * Passing null makes the next getConnectionHandler call create a default handler again.
         */
        fun connectionHandler(connectionHandler: ConnectionHandler?) {
            instance.connectionHandler = connectionHandler
        }
    }
}
