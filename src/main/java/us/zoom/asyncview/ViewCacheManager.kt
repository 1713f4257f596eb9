/*
 * Pre-inflates layouts on a background AsyncViewInflater into per-layout queues and later hands
 * those views out in place of normal inflation. The flow is preInflate, then fillViewPool, then
 * inflater callbacks that enqueue views. Next, attachMainActivity rewrites each cached view's
 * mContext by reflection to the real activity. Finally, inflate or inflateForContext polls a view.
 * Work posted from the inflating thread via postAttachCallback is parked per layout id and run
 * when a view of that layout is taken. clearAttachedView and release drop cached state, and
 * release also stops further filling and callback queuing.
 */
package us.zoom.asyncview

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.proguard.AttachMainActivityCallback
import us.zoom.proguard.Logger2

class ViewCacheManager {
    private val tag = "ViewCacheManager"
    private val prefsName = "asyncView_cache_sp"
    private val phoneTabKey = "phone_tab_key"
    private val mainTabKey = "main_tab_key"

    private var asyncInflater: AsyncViewInflater? = null
    /**
     * Layout id to FIFO queue of ready views. Inflater callbacks append to it and pollView removes
     * from the front.
     */
    private val cacheViewMap = HashMap<Int, ArrayDeque<CachedView>>()

    // class应使用的layout resId
    private val classResIds = HashMap<Class<*>, MutableSet<Int>>()

    // layoutResId -> 取出缓存View时执行的回调
    private val attachCallbacks = ConcurrentHashMap<Int, ArrayList<AttachMainActivityCallback>>()

    // 是否结束预加载
    private val isFinish = AtomicBoolean(false)

    /**
     * Stays null if the reflective lookup fails; replaceContext then leaves mContext untouched.
     */
    private var contextField: Field? = null

    /**
     * Counts every view visited by replaceContext across all calls. It is only logged and never
     * reset.
     */
    private var viewCount = 0

    init {
        try {
            contextField = View::class.java.getDeclaredField("mContext")
            contextField?.isAccessible = true
        } catch (e: Exception) {
            Logger2.error(tag, "reflection fail : %s", e.stackTrace)
        }
    }

    private fun isMainThread(): Boolean {
        val curThread = Thread.currentThread()
        return curThread.id == Looper.getMainLooper().thread.id
    }

    fun takeAttachCallbacks(resId: Int): ArrayList<AttachMainActivityCallback>? {
        synchronized(attachCallbacks) {
            return attachCallbacks.remove(resId)
        }
    }

    /**
     * On the main thread the callback runs at once, and after release it is dropped. Otherwise it
     * is filed under the layout id this thread is currently inflating. If no id is set, it is
     * silently discarded.
     */
    fun postAttachCallback(attachMainActivityCallback: AttachMainActivityCallback) {
        if (isMainThread()) {
            attachMainActivityCallback.onAttach()
            return
        }
        if (isFinish.get()) {
            return
        }
        // 当前异步加载线程正在inflate的layout id
        val layoutId = AsyncViewInflater.layoutIdLocal()?.get()
        layoutId?.let {
            synchronized(attachCallbacks) {
                if (attachCallbacks.containsKey(layoutId)) {
                    attachCallbacks[layoutId]?.add(attachMainActivityCallback)
                } else {
                    val v = arrayListOf(attachMainActivityCallback)
                    attachCallbacks[layoutId] = v
                }
            }
        }
    }

    fun getPhoneTabKeys(context: Context): Set<String>? {
        return context.getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE
        ).getStringSet(phoneTabKey, LinkedHashSet())
    }

    fun setPhoneTabKeys(context: Context, tabKeys: Set<String>) {
        context.getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE
        ).edit().putStringSet(phoneTabKey, tabKeys).apply()
    }

    fun getMainTabKeys(context: Context): Set<String>? {
        return context.getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE
        ).getStringSet(mainTabKey, LinkedHashSet())
    }

    fun setMainTabKeys(context: Context, tabKeys: Set<String>) {
        context.getSharedPreferences(
                prefsName,
                Context.MODE_PRIVATE
        ).edit().putStringSet(mainTabKey, tabKeys).apply()
    }

    /**
     * Setting isFinish makes later fillViewPool and off-main-thread postAttachCallback calls
     * return early. Registrations in classResIds are kept.
     */
    fun release() {
        isFinish.set(true)
        cacheViewMap.clear()
        attachCallbacks.clear()
        asyncInflater = null
    }

    fun addResId(clazz: Class<*>, layoutResId: Int) {
        classResIds.getOrPut(clazz) { HashSet() }.add(layoutResId)
    }

    fun addResIds(clazz: Class<*>, layoutResIds: List<Int>) {
        classResIds.getOrPut(clazz) { HashSet() }.addAll(layoutResIds)
    }

    /**
     * Resets isFinish so pre-inflation works again after release, and creates a fresh inflater on
     * every call.
     */
    fun preInflate(context: Context, inflateList: List<InflateConfig>) {
        isFinish.set(false)
        asyncInflater = AsyncViewInflater(context)
        inflateList.forEach {
            fillViewPool(it.layoutId, it.capacity)
        }
    }

    private fun fillViewPool(resId: Int, bufferCapacity: Int) {
        Logger2.debug(tag, "addViewToMap : %d, isFinish: %s", resId, isFinish)
        if (isFinish.get()) return

        val deque = cacheViewMap.getOrPut(resId) { ArrayDeque() }
        // Example: capacity 3 with 1 queued view gives gap 2, so two inflations are requested.
        // Requests still in flight are not counted, because the queue only grows in the callback.
        val gap = bufferCapacity - deque.size
        if (gap < 0) {
            return
        }

        for (i in 0 until gap) {
            // The callback's resId shadows the parameter; each finished view is appended to the
            // queue captured above.
            asyncInflater?.inflate(resId, null) { view, resId, parent ->
                deque.add(CachedView(view))
            }
        }
    }

    fun inflate(inflater: LayoutInflater, root: ViewGroup?, resId: Int): View {
        // Falls back to normal inflation with attachToRoot false when the queue is missing or
        // empty.
        return instance.pollView(resId) ?: inflater.inflate(resId, root, false)
    }

    fun inflateForContext(context: Context, inflater: LayoutInflater, root: ViewGroup?, resId: Int): View {
        var view: View? = null

        // The lookup is keyed by the exact runtime class, so a subclass of a registered context
        // gets no cached views.
        classResIds[context::class.java]?.let {
            if (it.contains(resId)) {
                view = instance.pollView(resId)
            }
        }

        return view ?: inflater.inflate(resId, root, false)
    }

    private fun pollView(resId: Int): View? {
        return cacheViewMap[resId]?.let { deque ->
            if (deque.size > 0) {
                // Pending attach callbacks are keyed by layout, not by view, so the first poll of
                // a layout runs and clears all of them.
                val cachedView = deque.removeFirst()
                Logger2.debug(tag, "view context: %s", cachedView.getView().context)
                takeAttachCallbacks(resId)?.forEach {
                    it.onAttach()
                }
                cachedView.getView()
            }
            else null
        }
    }

    /**
     * With replaceContext true, every cached view is rewritten. Otherwise only layouts registered
     * for this activity's class are rewritten. Rewritten views are tagged with the activity class
     * so clearAttachedView can find them.
     */
    fun attachMainActivity(context: Activity, replaceContext: Boolean = false) {
        val timestamp = System.currentTimeMillis()
        asyncInflater?.updateContext(context)

        val resIds = classResIds[context::class.java]
        cacheViewMap.forEach { (resId, views) ->
            views.forEach { cachedView ->
                val contain = resIds?.contains(resId) ?: false
                if (replaceContext || contain) {
                    cachedView.setContextClass(context::class.java)
                    replaceContext(cachedView.getView(), context)
                }
            }
        }

        Logger2.debug(tag, "attachMainActivity view count: $viewCount, replaceContext: $replaceContext")
        Logger2.debug(tag, "attachMainActivity time: %d", System.currentTimeMillis() - timestamp)
    }

    // 通过反射替换View及其子View的mContext
    private fun replaceContext(view: View, context: Context) {
        viewCount++
        contextField?.set(view, context)
        if (view is ViewStub) {
            view.layoutInflater = asyncInflater?.inflater?.cloneInContext(context)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                replaceContext(view.getChildAt(i), context)
            }
        }
    }

    data class InflateConfig @JvmOverloads constructor(val layoutId: Int, val capacity: Int = 1)

    /**
     * Pairs a cached view with the class of the activity it was last attached to; the class is
     * null until attachMainActivity tags it.
     */
    private class CachedView (private val view: View) {
        private var contextClass: Class<*>? = null

        constructor(view: View, clazz: Class<*>?) : this(view) {
            this.contextClass = clazz
        }

        fun getContextClass(): Class<*>? {
            return this.contextClass
        }

        fun getView(): View {
            return this.view
        }

        fun setContextClass(clazz: Class<*>?) {
            this.contextClass = clazz
        }
    }

    /**
     * Drops views tagged with this context's class, then points the inflater at the application
     * context for later inflations.
     */
    fun clearAttachedView(context: Context) {
        cacheViewMap.values.forEach { deque ->
            deque.removeAll {
                it.getContextClass() == context::class.java
            }
        }
        asyncInflater?.updateContext(VideoBoxApplication.getNonNullSelfInstance())
    }

    companion object {
        /**
         * LazyThreadSafetyMode.NONE does no locking, so concurrent first access could build more
         * than one instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.NONE) { ViewCacheManager() }
        val instance : ViewCacheManager by instanceLazy
    }
}
