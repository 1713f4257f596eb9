/*
 * Turns a list data source's events into displayed beans: each add, remove, clear, update or
 * refresh arrives through dataObserver and goes through tryBlock, which applies it at once, queues
 * it, or drops it while the view is paused. Applied events build or update beans with beanFactory
 * in beanMap and, when a subclass supplies one, in a pending map, then post list changes to the UI
 * thread through viewOwner. A user block from onBlockStart and a cooldown started by incoming
 * events both hold events in pendingUpdates. Once both have ended, compressUpdates merges the
 * queue into one refresh, or one event per key, and replays it. CooldownCalculator implementations
 * set each cooldown's length from a level that rises while events keep arriving during cooldowns.
 */
package us.zoom.zmsg.dataflow

import android.content.Context
import com.google.common.math.IntMath
import java.util.concurrent.atomic.AtomicBoolean
import us.zoom.proguard.DataObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZmListUtils
import us.zoom.uicommon.widget.recyclerview.BaseListAdapter
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter

/**
 * 处理列表数据源的数据事件，并将其显示出来的适配器。
 *
 * 1) 把数据源的事件中的 [DataItem] 转换为 [ViewBean]（非线程安全，仅在 UI 线程使用）。
 * 2) 维护显示列表。
 * 3) 在阻塞或冷却期间暂存数据事件，结束后压缩并统一处理。
 *
 * @param Key 列表项的键类型。
 * @param Raw [DataItem] 的实现。
 * @param Bean [ViewBean] 的实现。
 */
abstract class MMListAdapter<Key, Raw : DataItem<Key>, Bean : ViewBean<Key, Raw>>(
    context: Context,
    val viewOwner: MMViewOwner
) : BaseListAdapter<Bean>(context) {

    /**
     * Type codes are stored in DataEvent.type and dispatched by processDelayedUpdates; a recycled
     * event carries 0, which matches none of them and is ignored. DEBUG gates all the verbose
     * logs.
     */
    companion object {
        private const val DEBUG = false

        // 数据事件类型
        private const val TYPE_REFRESH = 0x01
        private const val TYPE_CLEAR = 0x02
        private const val TYPE_ADD = 0x03
        private const val TYPE_REMOVE = 0x04
        private const val TYPE_UPDATE = 0x05
    }

    // 视图是否处于后台
    private var paused = false

    // 视图处于后台时被丢弃的更新数量
    private var pendingViewUpdates = 0

    /**
     * When this is null, enterCooldown returns at once, so inCooldown is never set and events are
     * queued only while blocked.
     */
    private var cooldownCalculator: CooldownCalculator? = null // 冷却时间计算器 避免太密集更新

    /**
     * Read only through getFilter, which subclasses may override.
     */
    private var filter: Filter2<Raw>? = null // 可变过滤器

    /**
     * Holds a bean for every item the source has reported, keyed by item key, before any filter;
     * filtering happens only when a full list is shown in switchSubList.
     */
    private val beanMap: HashMap<Key, Bean> = hashMapOf() // 显示列表

    fun getDataObserver(): DataObserver<Key, Raw> = dataObserver

    /**
     * Each callback first hands the event to tryBlock and applies it at once only when it is
     * neither dropped nor queued; queued events are replayed later through the same handlers
     * without passing tryBlock again.
     */
    private val dataObserver: DataObserver<Key, Raw> = object : DataObserver<Key, Raw> {
        override fun onAdd(value: Raw) {
            if (tryBlock(TYPE_ADD, value)) return
            onItemAdded(value)
        }

        override fun onRemove(value: Raw) {
            if (tryBlock(TYPE_REMOVE, value)) return
            onItemRemoved(value)
        }

        override fun onClear() {
            if (tryBlock(TYPE_CLEAR)) return
            onClear2()
        }

        override fun onUpdate(value: Raw, dirty: Boolean) {
            if (tryBlock(TYPE_UPDATE, value, dirty)) return
            onItemUpdated(value, dirty)
        }

        override fun onRefresh(dataList: List<Raw>) {
            if (tryBlock(TYPE_REFRESH, dataList)) return
            switchSubList(dataList)
        }
    }

    /**
     * Set by onBlockStart and cleared by onBlockEnd or onViewPaused.
     */
    private val blocked = AtomicBoolean(false) // 阻止更新的状态

    private val inCooldown = AtomicBoolean(false) // 冷却状态

    /**
     * Set by tryBlock for any event that arrives during a cooldown; onCooldownEnd reads and clears
     * it to decide whether to cool down again at a higher level.
     */
    private val cooldownDirty = AtomicBoolean(false) // 指示在冷却期间有数据被改变

    /**
     * Holds pooled DataEvent objects in arrival order; processDelayedUpdates recycles and clears
     * them after replay, and onViewPaused drops them when deferUpdates is set.
     */
    private val pendingUpdates: MutableList<DataEvent> =
        ArrayList() // 当前阻塞或冷却的更新列表 延迟更新列表

    // 阻塞结束 会 processDelayedUpdates
    private val blockEndTask = Runnable { this.onBlockEnd() }

    // 冷却结束 会 processDelayedUpdates
    private val cooldownEndTask = Runnable { this.onCooldownEnd() }

    // 是否需要在视图处于后台时丢弃数据事件
    private val deferUpdates = shouldDeferUpdates()

    /**
     * createBeanFactory, like shouldDeferUpdates and createLogTag, runs while this base class
     * initializes, before any subclass property is set, so overrides must not read subclass state.
     */
    private val beanFactory: BeanFactory<Key, Raw, Bean> =
        createBeanFactory() // 用于从 DataItem 构建 ViewBean 的构建器

    /**
     * The hash code is appended so that logs from several adapters of the same kind can be told
     * apart.
     */
    private val logTag: String = createLogTag() + "@" + this.hashCode()

    init {
        setAutoNotify(true)
    }

    /**
     * For TYPE_UPDATE, delay carries the bean's sortKey from before the update rather than a time;
     * onItemUpdated compares it with the new sortKey.
     */
    private inner class ViewEvent(val type: Int, val bean: Bean?, val delay: Long = 0)

    protected abstract fun createLogTag(): String

    protected abstract fun createBeanFactory(): BeanFactory<Key, Raw, Bean>

    /**
     * 是否需要在视图处于后台时丢弃数据事件
     */
    protected open fun shouldDeferUpdates(): Boolean {
        // The default false keeps events flowing normally while the view is paused.
        return false
    }

    private fun typeName(type: Int): String {
        return when (type) {
            TYPE_REFRESH -> "Refresh"
            TYPE_CLEAR -> "Clear"
            TYPE_ADD -> "Add"
            TYPE_REMOVE -> "Remove"
            TYPE_UPDATE -> "Update"
            else -> "Unknown"
        }
    }

    protected fun isBlocked(): Boolean {
        return blocked.get()
    }

    // 开始阻塞
    fun onBlockStart(blockDuration: Long) {
        // A zero or negative duration is ignored and leaves the blocked state as it was.
        if (blockDuration <= 0) return

        if (DEBUG) {
            Logger2.log(logTag, "[UserEvent] onBlockStart: $blockDuration")
        }

        blocked.set(true)

        // After the duration, blockEndTask runs onBlockEnd, which clears the flag and replays the
        // queue unless a cooldown is still running.
        viewOwner.postDelayed(blockEndTask, blockDuration)
    }

    // 冷却计算器
    fun setCooldownCalculator(calculator: CooldownCalculator) {
        // Setting a calculator enables cooldowns from the next incoming event onward.
        cooldownCalculator = calculator
    }

    // 开始进入冷却
    private fun enterCooldown() {
        val cal = cooldownCalculator ?: return

        // The level is raised before delay is read, so with ExponentialCal defaults the first
        // cooldown uses level 1, giving 500 * 2 = 1000 ms.
        inCooldown.set(true)
        cal.increaseLevel()

        if (DEBUG) {
            Logger2.log(logTag, "[DataEvent] enterCooldown, level: ${cal.level}")
        }

        viewOwner.runOnUiThreadDelayed(cooldownEndTask, cal.delay)
    }

    // 停止冷却并重置等级
    private fun exitCooldown() {
        if (DEBUG) {
            Logger2.log(logTag, "[DataEvent] exitCooldown")
        }

        // Only the level is reset here; inCooldown was already cleared by onCooldownEnd.
        cooldownCalculator?.resetLevel()
    }

    private fun onBlockEnd() {
        // 阻塞结束
        if (DEBUG) {
            Logger2.log(logTag, "[UserEvent] onBlockEnd")
        }

        blocked.set(false)

        // processDelayedUpdates does nothing while a cooldown is still active; the queue then
        // waits for onCooldownEnd.
        processDelayedUpdates()
    }

    private fun onCooldownEnd() {
        // 冷却结束
        if (DEBUG) {
            Logger2.log(logTag, "[DataEvent] onCooldownEnd")
        }

        inCooldown.set(false)

        // inCooldown must be false before this call, otherwise processDelayedUpdates would return
        // without replaying anything.
        processDelayedUpdates()

        // If events came in during the cooldown that just ended, another cooldown starts at a
        // higher level, with a longer delay for ExponentialCal. A quiet cooldown ends the cycle
        // and resets the level, so the next event starts again from the shortest delay.
        val needReCool = cooldownDirty.getAndSet(false)
        if (needReCool) {
            enterCooldown()
        } else {
            exitCooldown()
        }
    }

    /**
     * Optional second map owned by a subclass. When it is non-null, add, remove, update, clear and
     * refresh are mirrored into it through transformItem or transformList, and the beans it yields
     * are sent to the view instead of beanMap's.
     */
    protected open fun getPendingMap(): MutableMap<Key, Bean>? {
        return null
    }

    /**
     * replaceBean removes this bean from the list before every add; null means nothing is removed.
     */
    protected open fun getPendingBean(): Bean? {
        return null
    }

    fun onViewPaused() {
        paused = true
        // Any user block ends at pause, so later events are held only by a cooldown or dropped by
        // the paused check in tryBlock.
        blocked.set(false)
        if (deferUpdates) {
            // Queued events are counted and discarded rather than replayed; only the count reaches
            // the log.
            pendingViewUpdates += pendingUpdates.size
            Logger2.log(
                logTag,
                "onViewPaused, clear $pendingViewUpdates pending updates",
            )
            pendingUpdates.clear()
        }
    }

    open fun onViewResumed() {
        paused = false
        Logger2.log(
            logTag,
            "onViewResumed, $pendingViewUpdates updates blocked when view in background",
        )

        // Resetting the level makes the first cooldown after resume use the shortest delay.
        cooldownCalculator?.resetLevel()
    }

    /**
     * 用 beanMap 中现有的数据重新过滤并刷新列表
     */
    protected fun refreshAll() {
        // The input order follows HashMap iteration, not the source order; switchSubList then runs
        // updateBean on each bean again and applies the current filter.
        val items = ArrayList<Raw>()
        for (bean in beanMap.values) {
            items.add(bean.data)
        }
        switchSubList(items)
    }

    open fun getFilter(): Filter2<Raw>? = filter

    /**
     * 设置过滤器
     */
    open fun setFilter(filter: Filter2<Raw>?) {
        // Only stores the filter and does not re-filter by itself; refreshAll applies it to the
        // current beans.
        this.filter = filter
    }

    // 处于阻塞或冷却时将事件加入等待队列并返回 true
    private fun tryBlock(type: Int, data: Any? = null, dirty: Boolean = false): Boolean {
        // 视图处于后台时丢弃事件
        if (deferUpdates && paused) {
            pendingViewUpdates++
            return true
        }

        // An event arriving outside a cooldown starts one but is still applied at once unless
        // blocked; only events that arrive during the cooldown are queued. Example: with a
        // calculator set, Add A runs now and starts a 1000 ms cooldown; Update A and Remove B
        // arriving within it are queued, cooldownDirty is set, and both are replayed when it ends.
        val cooldown = inCooldown.get()
        val blocked = blocked.get()

        if (DEBUG) {
            Logger2.log(
                logTag,
                "[DataEvent] Incoming: [${typeName(type)}], inCooldown: $cooldown, inBlock: $blocked",
            )
        }

        if (cooldown) {
            cooldownDirty.set(true)
        } else {
            enterCooldown()
        }

        if (cooldown || blocked) {
            // 当前处于冷却或阻塞，加入等待队列
            pendingUpdates.add(DataEvent.obtain(type, data, dirty))

            return true
        }

        return false
    }

    // 先从 pendingMap 中查找（如果存在），再从 beanMap 中查找
    protected fun findBean(key: Key): Bean? {
        // When a key is in both maps, the pending map's bean wins.
        val pending = getPendingMap()
        if (pending != null) {
            val bean = pending[key]
            if (bean != null) return bean
        }
        return beanMap[key]
    }

    // 过滤结果为空时显示的 bean
    protected open fun filterBean(filter: Filter2<Raw>): Bean? {
        // Placeholder shown when filtering leaves no bean, or when a removal empties the list
        // while a filter is set; null shows nothing.
        return null
    }

    private fun onItemAdded(item: Raw?) {
        if (item == null) return
        if (DEBUG) {
            Logger2.log(logTag, "[DataProcess] onItemAdded size: " + item.key)
        }

        var addBean: Bean? = null

        applyWithItem(item) {
            // If the key already exists, createBeanIfAbsent turns the add into an update and
            // returns null, so nothing new is posted.
            addBean = createBeanIfAbsent(beanMap, item)

            val pending = getPendingMap()
            if (pending != null) {
                // When a pending map exists, addBean is overwritten with its result, so only the
                // pending map's bean is shown; a null transform shows nothing.
                val subData = transformItem(item)
                applyWithItem(subData) {
                    addBean = if (subData != null) createBeanIfAbsent(pending, subData) else null
                }
            }
        }

        val retBean = addBean
        if (retBean != null) {
            // The bean is added on the UI thread through replaceBean, which first takes out the
            // bean returned by getPendingBean.
            viewOwner.runOnUiThread(Runnable { this.replaceBean(retBean) })
        }
    }

    // 转换写入 pendingMap 的数据项
    protected open fun transformItem(origin: Raw): Raw? {
        // The default keeps the item unchanged. Returning null keeps it out of the pending map,
        // and in onItemUpdated it removes the item's pending bean.
        return origin
    }

    // 转换写入 pendingMap 的数据列表
    protected open fun transformList(originList: List<Raw>): List<Raw>? {
        // Returning null makes updateBeans clear the pending map, so switchSubList shows either
        // the filter placeholder or an empty list.
        return originList
    }

    private fun processDelayedUpdates() {
        // Replay waits until both the block and the cooldown have ended; each end callback calls
        // this method again.
        if (inCooldown.get() || blocked.get()) return

        val count = pendingUpdates.size
        if (count == 0) return

        // compressUpdates returns the same DataEvent objects, possibly edited, so recycling the
        // whole queue after dispatch also covers them.
        val updates: List<DataEvent> = compressUpdates(pendingUpdates)
        if (DEBUG) {
            Logger2.log(
                logTag,
                "[DataEvent] processDelayedUpdates, compress $count updates to ${updates.size}"
            )
        }

        for (event in updates) {
            when (event.type) {
                // Handlers are called directly, not through tryBlock, so replayed events are never
                // queued again.
                TYPE_REFRESH -> @Suppress("UNCHECKED_CAST") switchSubList(event.data as List<Raw>)
                TYPE_CLEAR -> onClear2()
                TYPE_ADD -> onItemAdded(event.data as? Raw)
                TYPE_REMOVE -> onItemRemoved(event.data as? Raw)
                TYPE_UPDATE -> onItemUpdated(event.data as? Raw, event.dirty)
            }
        }

        // Recycling happens only after dispatch, because recycle nulls the data that the handlers
        // read.
        for (update in pendingUpdates) {
            update.recycle()
        }
        pendingUpdates.clear()
    }

    /**
     * 处理刷新数据操作，更新 bean 后按过滤器筛选并设置显示列表
     * @param items 集合列表
     */
    private fun switchSubList(items: List<Raw>) {
        var hits: List<Bean>? = null
        applyWithSubList(items) {
            // When a pending map exists, hits is overwritten by that map's beans, so the shown
            // list comes from the pending map.
            hits = updateBeans(beanMap, items)

            val pending = getPendingMap()
            if (pending != null) {
                val subItems = transformList(items)
                applyWithSubList(subItems) {
                    hits = updateBeans(pending, subItems)
                }
            }
        }

        val filter = getFilter()
        if (filter != null) {
            // Example: hits [A, B, C] with a filter accepting only B gives [B]. A filter accepting
            // none gives [], which becomes [placeholder] with its dirty flags reset if filterBean
            // returns one.
            val list = ZmListUtils.filter(hits ?: ArrayList()) { bean: Bean? -> matchesFilter(filter, bean) }

            if (list.isEmpty()) {
                val filteredBean = filterBean(filter)
                if (filteredBean != null) {
                    filteredBean.resetDirtyFlags()
                    list.add(filteredBean)
                }
            }
            hits = list
        }

        val list = hits
        // A non-empty list is handed to setData on the calling thread, while the empty case posts
        // clearData to the UI thread.
        if (list != null && list.isNotEmpty()) {
            setData(list, null)
            return
        }
        viewOwner.runOnUiThread(Runnable { clearData() })
    }

    // 处理清除
    private fun onClear2() {
        if (DEBUG) {
            Logger2.log(
                logTag,
                "[DataProcess] onClear"
            )
        }

        // Both maps are emptied before the view is cleared on the UI thread.
        beanMap.clear()
        getPendingMap()?.clear()

        viewOwner.runOnUiThread(Runnable { clearData() })
    }

    private fun onItemRemoved(item: Raw?) {
        if (item == null) return

        if (DEBUG) {
            Logger2.log(logTag, "[DataProcess] onItemRemoved: " + item.key)
        }

        // Removed beans get release(). When a pending map exists, retBean becomes that map's
        // removed bean, so a key missing there removes nothing from the view even if beanMap held
        // it.
        var retBean: Bean? = beanMap.remove(item.key)?.apply { release() }

        val pending = getPendingMap()
        if (pending != null) {
            retBean = pending.remove(item.key)?.apply { release() }
        }

        if (retBean != null) {
            // removeBean runs on the calling thread here, whereas onItemUpdated posts it to the UI
            // thread.
            removeBean(retBean)
        }
    }

    private fun removeBean(bean: Bean) {
        removeItem(bean)
        val filter = getFilter()
        // 列表为空时显示过滤器对应的 bean
        if (getDataCount() <= 0 && filter != null) {
            val filteredBean = filterBean(filter)
            if (filteredBean != null) {
                replaceBean(filteredBean)
            }
        }
    }

    private fun replaceBean(bean: Bean) {
        val pendingBean = getPendingBean()
        if (pendingBean != null) {
            // The bean from getPendingBean is taken out before every add, whether or not it is
            // currently in the list.
            removeItem(pendingBean)
        }
        addItem(bean)
    }

    private fun matchesFilter(filter: Filter2<Raw>, bean: Bean?): Boolean {
        // A null bean counts as not matching.
        return bean?.let { filter.accept(it.data) } ?: false
    }

    // 数据事件，使用对象池复用
    private class DataEvent private constructor(var type: Int, var data: Any?, var dirty: Boolean) {
        private var next: DataEvent? = null
        /**
         * buildSubMap sets this to the event's index in the queue, and the result is sorted by it;
         * recycle does not clear it.
         */
        var sequence: Int = 0

        fun recycle() {
            type = 0
            data = null
            dirty = false
            // The pool is a linked stack in the companion, shared by all adapters; at most 50 idle
            // events are kept, and extra ones are left to the garbage collector.
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool
                sPool = this
                sPoolSize++
            }
        }

        override fun toString(): String {
            return "DataEvent{type=$type}"
        }

        companion object {
            private const val MAX_POOL_SIZE = 50

            private var sPool: DataEvent? = null
            private var sPoolSize = 0

            fun obtain(type: Int, data: Any?, dirty: Boolean): DataEvent {
                // Pops the head of the pool and refills its fields, or allocates a new event when
                // the pool is empty.
                sPool?.let { e ->
                    sPool = e.next
                    e.next = null
                    e.type = type
                    e.data = data
                    e.dirty = dirty
                    sPoolSize--
                    return e
                } ?: return DataEvent(type, data, dirty)
            }
        }
    }

    // 压缩暂存的事件
    private fun compressUpdates(updates: List<DataEvent>): List<DataEvent> {
        if (updates.isEmpty()) return updates

        val list = ArrayList(updates)
        // 找到最后一个 Refresh/Clear 事件作为锚点
        var anchor = -1
        // Scanning from the end picks the last Refresh or Clear, and everything before it is
        // dropped. Example: [Add A, Refresh [B], Update B', Clear, Add C] gives anchor 3, the
        // Clear, so only Clear and Add C are kept and merged.
        for (i in list.indices.reversed()) {
            val event = list[i]
            if (event.type == TYPE_REFRESH || event.type == TYPE_CLEAR) {
                anchor = i
                break
            }
        }

        // 收集锚点之后的所有 UPDATE/ADD/REMOVE，同 ID 保留最新一条
        val latestMap = buildSubMap(list, anchor)

        // With no anchor, buildSubMap started at index 0; the result is one event per key, sorted
        // by the index of the last event merged into it.
        if (anchor < 0) {
            // 无全量事件：返回压缩后的列表
            val compressed = ArrayList(latestMap.values)
            compressed.sortBy { it.sequence } // 保持事件顺序
            return compressed
        }

        // 有全量事件：将压缩后的 UPDATE/ADD/REMOVE 合并到全量列表中
        val anchorEvent = list[anchor]
        // With an anchor, the result is always a single Refresh event.
        return expandSnapshot(anchorEvent, latestMap)
    }

    private fun buildSubMap(list: List<DataEvent>, anchor: Int): HashMap<Key, DataEvent> {
        // 收集锚点之后的所有 UPDATE/ADD/REMOVE，同 ID 保留最新一条
        val latestMap = hashMapOf<Key, DataEvent>()
        // An anchor at the last index leaves nothing after it; with anchor -1, the loop covers
        // every event.
        if (anchor == list.size - 1) return latestMap // 不存在锚点之后的事件
        for (i in anchor + 1 until list.size) {
            val event = list[i]
            event.sequence = i
            val type = event.type
            // The anchor is the last full event, so none can follow it; this check enforces that.
            if (type == TYPE_REFRESH || type == TYPE_CLEAR) {
                throw IllegalStateException("Refresh or clear event should not be handled here")
            }
            @Suppress("UNCHECKED_CAST")
            val data = event.data as? Raw
            when (type) {
                TYPE_ADD, TYPE_REMOVE -> {
                    // Events whose data is null or not a Raw are skipped.
                    data ?: continue
                    // A later ADD or REMOVE replaces whatever is held for the key, so Update B
                    // followed by Remove B leaves Remove B.
                    latestMap[data.key] = event
                }

                TYPE_UPDATE -> {
                    data ?: continue
                    val prev = latestMap[data.key]
                    if (prev != null) {
                        // An UPDATE after a REMOVE is dropped. Otherwise it folds into the earlier
                        // event, keeping that event's type and dirty flag but taking the newest
                        // data and index, so Add A followed by Update A' becomes Add A'.
                        if (prev.type == TYPE_REMOVE) continue // remove and update, ignore the update event
                        prev.sequence = i
                        prev.data = data
                    } else {
                        latestMap[data.key] = event
                    }

                }
            }
        }
        return latestMap
    }

    private fun expandSnapshot(
        anchorEvent: DataEvent,
        latestMap: MutableMap<Key, DataEvent>
    ): List<DataEvent> {
        if (latestMap.isEmpty()) return listOf(anchorEvent) // 无后续 UPDATE/ADD/REMOVE，直接返回锚点事件

        val flagMap = hashMapOf<Key, Raw>()
        val snapshotList: MutableList<Raw>
        // A Refresh anchor's own list is edited in place. A Clear anchor is turned into a Refresh
        // of an empty list, so Clear followed by Add A yields Refresh [A].
        if (anchorEvent.type == TYPE_REFRESH) {
            @Suppress("UNCHECKED_CAST")
            snapshotList = anchorEvent.data as MutableList<Raw>
            for (item in snapshotList) {
                flagMap[item.key] = item
            }
        } else {
            snapshotList = ArrayList()
            anchorEvent.type = TYPE_REFRESH
            anchorEvent.data = snapshotList
        }

        // Example: Refresh [A, B] followed by Remove A, Update B' and Add C appends C, removes A
        // and replaces B in place, giving Refresh [B', C].
        for ((key, event) in latestMap) {
            @Suppress("UNCHECKED_CAST")
            val update = event.data as Raw?
            if (!flagMap.containsKey(key)) {
                if (event.type == TYPE_ADD) {
                    snapshotList.add(update!!)
                }
                continue
            }
            if (event.type == TYPE_REMOVE) {
                flagMap[key]?.let { snapshotList.remove(it) }
                continue
            }

            // For keys in the snapshot, ADD or UPDATE replaces the item at its old position unless
            // it is the same instance.
            val origin = flagMap[key]
            if (origin === update) continue
            val index = if (origin == null) -1 else snapshotList.indexOf(origin)
            if (index >= 0) {
                snapshotList[index] = update!!
            }
        }
        return listOf(anchorEvent)
    }

    private fun onItemUpdated(item: Raw?, dirty: Boolean) {
        if (item == null) return

        if (DEBUG) {
            Logger2.log(
                logTag,
                "[DataProcess] onItemUpdated: ${item.key}, dirty: ${item.dirty}"
            )
        }

        var event: ViewEvent? = null

        applyWithItem(item) {
            // A key that is not in beanMap gives an UPDATE with a null bean, which does nothing
            // unless the pending map's outcome replaces it.
            event = buildUpdateEvent(beanMap, item)

            val pending = getPendingMap()
            if (pending != null) {
                val subData = transformItem(item)
                applyWithItem(subData) {
                    // The pending map's outcome replaces beanMap's. A null transform removes the
                    // pending bean, a known key updates it, and an unknown key creates it.
                    event = if (subData != null) {
                        if (pending.containsKey(subData.key)) {
                            // The transformed item is passed here, matching the key check.
                            buildUpdateEvent(pending, subData)
                        } else {
                            ViewEvent(TYPE_ADD, createBeanIfAbsent(pending, subData))
                        }
                    } else {
                        ViewEvent(TYPE_REMOVE, pending.remove(item.key)?.apply { release() })
                    }
                }
            }
        }

        // A missing event or bean ends here without touching the view.
        val view = event ?: return
        val viewBean = view.bean ?: return
        when (view.type) {
            TYPE_ADD -> {
                viewOwner.runOnUiThread(Runnable { this.replaceBean(viewBean) })
            }

            TYPE_REMOVE -> {
                viewOwner.runOnUiThread(Runnable { this.removeBean(viewBean) })
            }

            TYPE_UPDATE -> {
                // Re-sorting happens only when the change is dirty and sortKey moved. Example:
                // sortKey 100 before and 250 after, with dirty true, gives sortDirty true; with
                // dirty false the bean is only redrawn.
                val sortDirty = dirty && view.delay != viewBean.sortKey
                viewOwner.runOnUiThread(Runnable { this.updateView(viewBean, sortDirty) })
            }
        }
    }

    private fun updateView(bean: Bean, sortDirty: Boolean) {
        if (DEBUG) {
            Logger2.log(
                logTag,
                "[ViewUpdate] Update view bean ${bean.hashCode()} dirty: ${
                    java.lang.Long.toHexString(
                        bean.dirtyFlags
                    )
                }, sort changed: $sortDirty",
            )
        }

        // The flags are reset, and the bean is removed and added again through replaceBean.
        // Otherwise, only a dirty bean gets updateItem with its dirtyFlags, and a clean bean is
        // left as is.
        if (sortDirty) {
            // 排序变化：移除后重新加入
            bean.resetDirtyFlags()
            removeItem(bean)
            replaceBean(bean)
        } else if (bean.isDirty()) {
            updateItem(bean, bean.dirtyFlags)
        }
    }

    private fun buildUpdateEvent(map: Map<Key, Bean>, item: Raw): ViewEvent {
        val bean = map[item.key]

        var delay: Long = 0
        if (bean != null) {
            // 保留更新前的排序值，由调用方判定排序是否变化
            delay = bean.sortKey
            // The same instance means the bean already holds this item; updateBean runs either
            // way.
            if (bean.data !== item) {
                bean.updateData(item)
            }

            beanFactory.updateBean(bean)
        }

        return ViewEvent(TYPE_UPDATE, bean, delay)
    }

    // 按最新的数据列表更新 beans：移除不存在的，更新已有的，创建新的
    private fun updateBeans(
        beans: MutableMap<Key, Bean>,
        items: List<Raw>?
    ): List<Bean>? {
        // Null or empty input empties the map and returns null, which switchSubList treats as an
        // empty list.
        if (items.isNullOrEmpty()) {
            beans.clear()
            return null
        }

        // The key set of the new list lets the loop below drop beans whose keys are gone.
        val keySet: MutableSet<Key> = HashSet()
        for (item in items) {
            keySet.add(item.key)
        }
        // 移除已不存在的条目
        val beforeCount: Int = beans.size
        var removed = 0
        val iter = beans.entries.iterator()
        while (iter.hasNext()) {
            if (!keySet.contains(iter.next().key)) {
                iter.remove()
                removed++
            }
        }

        var added = 0
        val newItem = arrayListOf<Bean>()
        var updated = 0
        var newUpdated = 0

        // The returned list follows the order of items. New beans come from beanFactory and are
        // skipped when it returns null; existing beans get updateData when the instance differs
        // and updateBean every time. The counters only feed the debug log.
        for (item in items) {
            val bean = beans[item.key]
            if (bean == null) {
                val newBean = beanFactory.createBean(item)
                if (newBean != null) {
                    added++
                    beans[item.key] = newBean
                    newItem.add(newBean)
                }
            } else {
                if (bean.data !== item) {
                    newUpdated++
                    bean.updateData(item)
                }

                beanFactory.updateBean(bean)
                newItem.add(bean)

                if (bean.isDirty()) {
                    updated++
                }
            }
        }

        if (DEBUG) {
            Logger2.log(
                logTag,
                "[DataProcess] onDataSetChanged@" + beans.hashCode() + ":" + "(" + beforeCount + '-' + newItem.size + ") added: " + added + ", updated: " + updated + "(new#" + newUpdated + "), " + "removed: " + removed
            )
        }
        return newItem
    }

    private fun createBeanIfAbsent(map: MutableMap<Key, Bean>, item: Raw): Bean? {
        // 存在即更新
        if (map.containsKey(item.key)) {
            onItemUpdated(item, true)
            return null
        }

        // 不存在则创建
        val newBean = beanFactory.createBean(item)
        if (newBean != null) {
            map[item.key] = newBean
        }

        return newBean
    }

    private fun applyWithSubList(items: List<Raw>?, operation: () -> Unit) {
        // Dirty state is cleared only after the operation, so code run inside still sees the items
        // as dirty; a null list clears nothing.
        operation.invoke()
        if (items == null) return
        for (item in items) {
            item.clearDirty()
        }
    }

    /**
     * A null item is allowed here because transformItem may return null.
     */
    private fun applyWithItem(item: Raw?, operation: () -> Unit) {
        operation.invoke()
        item?.clearDirty()
    }

    /**
     * Only accept is used in this adapter, through matchesFilter.
     */
    interface Filter2<T> {
        fun isEmpty(): Boolean

        /**
         * Determines whether the specified item should be included based on the current filter criteria.
         *
         * @param item The item to be evaluated against the filter criteria.
         * @return `true` if the item matches the filter criteria; `false` otherwise.
         */
        fun accept(item: T): Boolean

        val name: String?

        val size: Int

        val count: Int
    }

    /**
     * The level starts at 0 and changes only through increaseLevel and resetLevel; delay is
     * recomputed from the level on each read.
     */
    abstract class CooldownCalculator {
        /**
         * Current level of the cooldown.
         */
        var level: Int = 0
            private set

        /**
         * Delay time in milliseconds for the current level.
         */
        val delay: Long
            get() = calculateDelay(level)

        /**
         * Increases the current level.
         */
        open fun increaseLevel() {
            level++
        }

        /**
         * Resets the current level to zero.
         */
        fun resetLevel() {
            level = 0
        }

        protected abstract fun calculateDelay(level: Int): Long
    }

    // Fixed cooldown calculator with a constant delay
    class FixedCal(private val cooldown: Long) : CooldownCalculator() {
        override fun calculateDelay(level: Int): Long {
            return cooldown
        }
    }

    // 按等级指数增长的冷却计算器，超过指数上限后线性增长，且不超过最大延迟
    class ExponentialCal @JvmOverloads constructor(
        private val baseDelay: Long = DEFAULT_BASE_DELAY,
        private val maxDelay: Long = DEFAULT_MAX_DELAY,
        private val linearStep: Long = DEFAULT_LINEAR_STEP,
        private val maxExponent: Int = DEFAULT_MAX_EXPONENT,
        private val eventsPerLevel: Int = 0
    ) : CooldownCalculator() {
        private var eventCount = 0

        /**
         * Example with defaults: levels 1, 2 and 3 give 1000, 2000 and 4000 ms; level 4 gives
         * min(8000, 2000 + 4000) = 6000; level 5 reaches 8000 and stays there. maxDelay caps only
         * the linear part.
         */
        override fun calculateDelay(level: Int): Long {
            if (level <= 0) return 0L
            if (level <= maxExponent) {
                return baseDelay * IntMath.pow(2, level)
            }
            val exponentialDelay = baseDelay * IntMath.pow(2, maxExponent)
            return Math.min(
                maxDelay.toDouble(),
                (linearStep * (level - maxExponent) + exponentialDelay).toDouble()
            ).toLong()
        }

        override fun increaseLevel() {
            // 每累积 eventsPerLevel 次才升一级
            if (eventsPerLevel <= 0 || ++eventCount >= eventsPerLevel) {
                eventCount = 0
                super.increaseLevel()
            }
        }

        companion object {
            private const val DEFAULT_BASE_DELAY = 500L
            private const val DEFAULT_MAX_DELAY = 8000L
            private const val DEFAULT_LINEAR_STEP = 2000L
            private const val DEFAULT_MAX_EXPONENT = 3
        }
    }

    /** [视图更新] 基本方法 **/
    protected open fun bindHolder(holder: BaseRecyclerAdapter.ViewHolder, position: Int, item: Bean) {
    }

    override fun onBindItem(holder: BaseRecyclerAdapter.ViewHolder, position: Int, item: Bean) {
        // A full bind clears the flags before bindHolder, so the bean counts as clean afterward.
        item.resetDirtyFlags()
        bindHolder(holder, position, item)
    }

    override fun onBindItemWithPayloads(
        holder: BaseRecyclerAdapter.ViewHolder, position: Int, item: Bean, payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindItem(holder, position, item)
        } else {
            // Assumes the first payload is a Long. A value of 0 means a full bind; any other value
            // binds without resetting the flags, so bindHolder still sees which flags are set.
            if (payloads[0] as Long == 0L) {
                onBindItem(holder, position, item)
            } else {
                bindHolder(holder, position, item)
            }
        }
    }
}
