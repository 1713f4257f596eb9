/*
 * Shows a session's starred messages in a list and keeps that list in step with the messenger.
 * When the activity is created, BookmarkHelper loads the bookmarks and fills sessionMessageIds, a
 * map the adapter and isMessageBookmarked also read. The bookmarks are then posted to the
 * main-looper handler as BatchLoadTask runnables of 50 items each. Each task queues an
 * MSG_LOAD_BATCH message, and the last one also queues MSG_SYNC_STAR, which asks the messenger to
 * sync whatever pendingBookmarks holds; the reply arrives in notify_StarMessagesData and is
 * appended to the adapter. Listener callbacks for pins, star updates and session changes reload
 * the data, and most of them use a 500 ms debounced refresh.
 */
package us.zoom.zimmsg.chats

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos.PinMessageCallBackInfo
import com.belrozo.videobox.ptapp.IMProtos.StarredGuidList
import com.belrozo.videobox.ptapp.PTAppProtos.PerfMetricsEvents
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry

import java.util.UUID

import us.zoom.proguard.BizPreviewDownloader
import us.zoom.proguard.BookmarkAdapter
import us.zoom.proguard.BookmarkHelper
import us.zoom.proguard.BookmarkItem
import us.zoom.proguard.BundleHelper
import us.zoom.proguard.ChatOption
import us.zoom.proguard.DefaultMsgOpMenuManager
import us.zoom.proguard.FileMenuItem
import us.zoom.proguard.IMChatOption
import us.zoom.proguard.IMHelper
import us.zoom.proguard.ItemActionParams
import us.zoom.proguard.LinkPreviewDownloader
import us.zoom.proguard.Logger2
import us.zoom.proguard.MenuContextFactory
import us.zoom.proguard.MenuItem2
import us.zoom.proguard.MessageItemHelper
import us.zoom.proguard.MessageListHost
import us.zoom.proguard.MessageManager
import us.zoom.proguard.MessageMenuArgs
import us.zoom.proguard.MsgListComponent
import us.zoom.proguard.MsgListPresenter
import us.zoom.proguard.NavigationContext
import us.zoom.proguard.PageTrackConfig
import us.zoom.proguard.SettingsStore
import us.zoom.proguard.StringUtil2
import us.zoom.proguard.TrackConfig
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter
import us.zoom.videomeetings.R
import us.zoom.zimmsg.model.IMPage
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.MMMessageItem
import us.zoom.zmsg.view.mm.MessageItemAction
import us.zoom.zmsg.view.mm.message.menus.DiscountPercentFormatter
import us.zoom.zmsg.view.mm.message.menus.MsgOpMenuManager

open class MMBookmarkFragment() : MMCommMsgListFragment(), MessageListHost {

    /**
     * Created lazily on first use with the fragment's context, so it must not be touched before
     * the fragment is attached; it also serves as the messageManager and messageList source.
     */
    private val adapter: BookmarkAdapter by lazy { BookmarkAdapter(context) }
    private var bookmarks: List<BookmarkItem> = ArrayList()
    private var pendingBookmarks: List<BookmarkItem> = ArrayList()
    /**
     * Filled in place by every BookmarkHelper.loadBookmarks call and shared with the adapter
     * through setStarredIds, so reloading it changes what the adapter and isMessageBookmarked see
     * without a new reference.
     */
    private val sessionMessageIds = HashMap<String, Set<Long>>()
    /**
     * Links the start telemetry event in onDataStart to the end event in onDataFinished; each data
     * start replaces it with a fresh UUID.
     */
    private var traceId: String = ""

    /**
     * Every handler message and posted task runs on the main thread, so adapter and flow updates
     * here need no locking.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_LOAD_BATCH -> {
                    val messageItems = msg.obj as List<MMMessageItem>
                    // The empty state is shown only when nothing is displayed yet and this batch
                    // adds nothing, so an empty later batch never hides items that are already on
                    // screen.
                    visibilityFlow.value = adapter.itemCount == 0 && messageItems.isEmpty()
                    adapter.addMessages(messageItems, false)
                    scrollToBottom()
                }

                MSG_SYNC_STAR -> {
                    val zoomMessenger: ZoomMessenger = getMessengerInst().getZoomMessenger() ?: return
                    // With nothing pending, loading is complete: the spinner stops and the load is
                    // reported as successful.
                    if (pendingBookmarks.isEmpty()) {
                        refreshingFlow.value = false
                        onDataFinished(true)
                        return
                    }
                    // Group the pending bookmarks by session before syncing them
                    val syncStars = hashMapOf<String?, MutableList<Long>>()
                    // For example, pending items (A,100), (A,200) and (B,50) become {A: [100,
                    // 200], B: [50]}, which gives one entry per session for the sync request.
                    pendingBookmarks.forEach {
                        if (syncStars.containsKey(it.sessionId))
                            syncStars[it.sessionId]?.add(it.serverTime)
                        else syncStars[it.sessionId] = mutableListOf(it.serverTime)
                    }
                    val reqID: String? = zoomMessenger.starMessageSyncMessages(syncStars)
                    Logger2.log(getLogTag(), "starMessageSyncMessages, reqId$reqID")
                    // A null request ID means the sync was not started, so the load ends as a
                    // failure; otherwise the spinner is shown only if the list is still empty, and
                    // the reply arrives later in notify_StarMessagesData.
                    if (reqID == null) {
                        refreshingFlow.value = false
                        onDataFinished(false)
                    } else if (adapter.itemCount <= 0) {
                        refreshingFlow.value = true
                    }
                }

                // Used when a reload finds no bookmarks at all: the list is emptied, the empty
                // state is shown and the spinner is stopped.
                MSG_CLEAR -> {
                    adapter.clear()
                    visibilityFlow.value = true
                    refreshingFlow.value = false
                }
            }
        }
    }

    companion object {
        private const val TAG: String = "MMBookmarkFragment"
        private const val MSG_LOAD_BATCH: Int = 1
        private const val MSG_SYNC_STAR: Int = 2
        private const val MSG_CLEAR: Int = 3
        /**
         * Number of bookmarks each BatchLoadTask turns into message items.
         */
        private const val BATCH_SIZE: Int = 50

        @JvmStatic
        fun show(fragment: Fragment, sessionId: String?) {
            // The session ID is stored under "sessionID", the same key that onCreate,
            // onActivityCreated and onDestroyView read back.
            val args: Bundle = BundleHelper.createStringBundle("sessionID", sessionId)
            SimpleActivity.show(fragment, MMBookmarkFragment::class.java.name, args, 0, 0, false, 1)
        }
    }

    private fun initListView() {
        binding.cmlListView.adapter = adapter
        binding.cmlListView.setHasFixedSize(true)
        binding.cmlListView.layoutManager = object : LinearLayoutManager(binding.cmlListView.context) {}
    }

    /**
     * Called after each batch and each sync reply so that the newest entry at the end stays in
     * view.
     */
    private fun scrollToBottom() {
        binding.cmlListView.scrollToPosition(adapter.itemCount - 1)
    }

    private fun updateTopPin() {
        withPinMessage {
            adapter.setTopPinMessage(it)
        }
    }

    /**
     * Updates are skipped while the fragment is not resumed; onResume runs the same refresh, so
     * changes missed in the background show up on return.
     */
    private fun refreshIfResumed() {
        if (this.isResumed) {
            adapter.refreshItems()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDataStart() {
        super.onDataStart()
        // Each data start gets a new trace ID so that its end event in onDataFinished can be
        // matched to it.
        traceId = UUID.randomUUID().toString()
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
            PerfMetricsEvents.newBuilder()
                .setPlatformEvent(11).build(), traceId
        )
    }


    override val bizPreviewDownloader: BizPreviewDownloader
        get() = LinkPreviewDownloader(adapter.linkPreviewReqIds, getMessengerInst())

    override val emptyViewTextResId: Int
        get() = R.string.zm_mm_starred_message_empty_owp40_283018

    override val messageList: List<MMMessageItem>
        get() = adapter.data

    override fun onDataFinished(success: Boolean) {
        super.onDataFinished(success)
        // The end event is recorded only on success, so a failed load leaves its trace without an
        // end.
        if (!success)
            return
        ZoomPerfTelemetry.addPerfTelemetryEndWStack(
            PerfMetricsEvents.newBuilder()
                .setPlatformEvent(11).build(), traceId
        )
    }

    override val messageManager: MessageManager
        get() = adapter

    override val titleResId: Int
        get() = R.string.zm_mme_starred_message_title_name_274700

    override fun getChatOption(): ChatOption {
        return IMChatOption.getInstance()
    }

    override fun getMessengerInst(): SettingsStore {
        return IMHelper.getMessengerInst()
    }

    override fun getNavContext(): NavigationContext {
        return IMHelper.getNavContext()
    }

    override fun getTrackConfig(): TrackConfig {
        return PageTrackConfig(IMPage.BOOKMARK, true)
    }


    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // sessionId must be set before loadBookmarks and the adapter setters below, because both
        // use it.
        sessionId = arguments?.getString("sessionID")
        bookmarks = BookmarkHelper.loadBookmarks(sessionId, sessionMessageIds, this::onDataStart)
        // A fresh pending list is created before the batches are posted, so the tasks and the
        // later MSG_SYNC_STAR all share this one instance.
        pendingBookmarks = mutableListOf()
        adapter.setHost(this)
        adapter.setSessionId(sessionId)
        adapter.setNavContext(getNavContext())
        adapter.setMessengerInst(getMessengerInst())
        adapter.setStarredIds(sessionMessageIds)
        adapter.setOnRecyclerViewListener(object : BaseRecyclerAdapter.OnRecyclerViewListener {
            // A tap on an item is handled as the "more options" action for that item.
            override fun onItemClick(view: View?, position: Int) {
                val item = adapter.getItem(position)
                handleItemAction(MessageItemAction.MessageItemClickMoreOptions, ItemActionParams(item))
            }

            override fun onItemLongClick(view: View?, position: Int): Boolean {
                return false
            }
        })
        // Before any batch runs, an empty bookmark list shows the empty state and a non-empty one
        // shows the spinner, and the two flags always have opposite values.
        visibilityFlow.value = bookmarks.isEmpty()
        refreshingFlow.value = bookmarks.isNotEmpty()
        postBookmarkBatches(bookmarks, pendingBookmarks)
        if (IMHelper.getZoomMessenger()?.isPinMessageEnabled() == true) {
            updateTopPin()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the session for outdated-message checks with purpose 1; onDestroyView removes
        // the same registration, and the listener acts only on purpose 1 notifications.
        IMHelper.getZoomMessenger()?.addSessionForOutdatedMsgCheck(arguments?.getString("sessionID"), 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val onCreateView: View = super.onCreateView(inflater, container, savedInstanceState)
        // The listener is added here and removed in onDestroyView, so callbacks arrive only while
        // the view and its binding exist.
        getMessengerInst().messengerUIListenerMgr.addListener(messengerUIListener)
        binding.cmlSwipeRefresh.isEnabled = false
        initListView()
        return onCreateView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (findComponent(MsgListComponent::class.java) as? MsgListComponent)?.release()
        IMHelper.getZoomMessenger()?.removeSessionForOutdatedMsgCheck(arguments?.getString("sessionID"), 1)
        getMessengerInst().messengerUIListenerMgr.removeListener(messengerUIListener)
        // Drops queued batch tasks, load messages and debounced refreshes so that none of them run
        // against a destroyed view.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        adapter.refreshItems()
        adapter.notifyDataSetChanged()
    }

    private val messengerUIListener: SimpleZoomMessengerUIListener =
        object : SimpleZoomMessengerUIListener() {
            override fun Indicate_TopPinMessage(
                pinMessageCallBackInfo: PinMessageCallBackInfo?,
                sessionId: String?,
            ) {
                onPinInfoChanged(pinMessageCallBackInfo)
            }

            override fun Indicate_UnTopPinMessage(
                pinMessageCallBackInfo: PinMessageCallBackInfo?,
                sessionId: String?,
            ) {
                onPinInfoChanged(pinMessageCallBackInfo)
            }

            override fun Indicate_RemovePinMessage(
                pinMessageCallBackInfo: PinMessageCallBackInfo?, sessionId: String?,
            ) {
                onPinInfoChanged(pinMessageCallBackInfo)
            }

            // When the outdated-message check for purpose 1 ends, only the starred-ID map is
            // reloaded (the returned list is discarded) and the visible items are refreshed.
            override fun Notify_RemovedSessionForOutdatedMsgCheck(
                sessionId: String?,
                purpose: Int,
            ) {
                if (purpose != 1)
                    return
                BookmarkHelper.loadBookmarks(
                    this@MMBookmarkFragment.sessionId,
                    sessionMessageIds,
                    this@MMBookmarkFragment::onDataStart
                )
                // Debounce: a pending refresh is cancelled before a new one is posted, so a burst
                // of notifications produces a single refresh 500 ms after the last one.
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 500)
            }

            override fun notify_StarMessageDataUpdate() {
                // Unlike the other reload paths, this one keeps the returned list, because it
                // decides what stays on screen.
                bookmarks = BookmarkHelper.loadBookmarks(
                    this@MMBookmarkFragment.sessionId,
                    sessionMessageIds,
                    this@MMBookmarkFragment::onDataStart
                )
                if (bookmarks.isEmpty()) {
                    handler.sendEmptyMessage(MSG_CLEAR)
                    return
                }
                // Drop shown items whose bookmark no longer exists
                val notBookmarkedDelete: Boolean =
                    adapter.removeMessagesIf { item ->
                        !bookmarks.contains(BookmarkItem(item?.sessionId, item?.serverSideTime ?: 0L))
                    }
                pendingBookmarks = mutableListOf()
                // New batches are posted only when removeMessagesIf returns false; when it returns
                // true, the current bookmarks are not re-posted.
                if (!notBookmarkedDelete) {
                    postBookmarkBatches(bookmarks, pendingBookmarks)
                }

            }

            override fun notify_StarMessagesData(
                starReqID: String?,
                result: Int,
                data: ByteArray?
            ) {
                Logger2.log(getLogTag(), "notify_StarMessagesData: reqID = [$starReqID], result = [$result]")
                // Only result 0 is parsed; for any other result the code still stops the spinner,
                // scrolls and logs telemetry below.
                if (result == 0) {
                    var emptyData = false
                    try {
                        val starredGuidList = StarredGuidList.parseFrom(data)
                            ?: return
                        val msgList: MutableList<MMMessageItem> = mutableListOf()
                        val starredGuidInfoList = starredGuidList.starredGuidInfoList
                        // Each entry maps a session ID (key) to message IDs (values); IDs the
                        // message manager cannot find are skipped, and each found item is prepared
                        // before it is added.
                        for (starredGuidInfo in starredGuidInfoList) {
                            for (msgId in starredGuidInfo.valueList) {
                                val messageItem = messageManager.getMessageById(
                                    starredGuidInfo.key, msgId
                                )
                                if (messageItem == null) {
                                    continue
                                }
                                MessageItemHelper.prepare(
                                    context,
                                    getMessengerInst(),
                                    messageItem.sessionId,
                                    messageItem.messageId,
                                    messageItem.threadId,
                                    messageItem.threadTime
                                )
                                msgList.add(messageItem)
                            }
                        }
                        visibilityFlow.value = adapter.itemCount == 0 && msgList.isEmpty()
                        adapter.addMessages(msgList, false)
                    } catch (e: Exception) {
                        // If parsing fails, the empty state is shown only when nothing is
                        // displayed yet.
                        emptyData = adapter.itemCount == 0
                        visibilityFlow.value = emptyData
                    }
                }

                refreshingFlow.value = false
                scrollToBottom()
                ZoomPerfTelemetry.addPerfTelemetry(
                    PerfMetricsEvents.newBuilder()
                        .setPlatformEvent(12).build()
                )
            }

            override fun onNotify_ChatSessionUpdate(sessionId: String?) {
                // Session updates with a null or empty ID are ignored; all others share the same
                // 500 ms debounced refresh.
                if (sessionId != null && sessionId.length != 0) {
                    handler.removeCallbacks(refreshRunnable)
                    handler.postDelayed(refreshRunnable, 500)
                }
            }
        }

    private val refreshRunnable = Runnable {
        refreshIfResumed()
    }

    override fun getPresenterClassName(): String? {
        return MsgListPresenter::class.qualifiedName
    }

    override fun getLogTag(): String {
        return TAG
    }

    /**
     * Each batch covers one offset. For example, 120 bookmarks produce tasks at offsets 0, 50 and
     * 100. All tasks are posted before any of them runs, so every task executes before its
     * MSG_LOAD_BATCH messages are handled, and those messages are handled in order.
     */
    private fun postBookmarkBatches(bookmarks: List<BookmarkItem>, pendingBookmarks: List<BookmarkItem>) {
        for (offset in bookmarks.indices step BATCH_SIZE)
            handler.post(BatchLoadTask(bookmarks, pendingBookmarks, offset, BATCH_SIZE))
    }

    private fun onPinInfoChanged(i: PinMessageCallBackInfo?) {
        // Pin callbacks for other sessions are ignored; only a change in this fragment's session
        // reloads the top pin.
        if (i != null && StringUtil2.isSame(sessionId, i.getSessionID())) {
            updateTopPin()
        }
    }

    override fun isMessageBookmarked(messageItem: MMMessageItem): Boolean {
        return BookmarkHelper.isBookmarked(messageItem, sessionMessageIds)
    }

    override fun handleGroupAction(groupAction: GroupAction) {
        Logger2.logFormat(
            getLogTag(),
            "onGroupAction: %s, isMeInBuddies: %s",
            groupAction.actionType,
            groupAction.isMeInBuddies,
        )
        // Only action type 4 that includes the current user triggers a reload of the starred-ID
        // map and a debounced refresh.
        if (groupAction.actionType == 4 && groupAction.isMeInBuddies) {
            BookmarkHelper.loadBookmarks(
                sessionId,
                sessionMessageIds,
                this::onDataStart
            )
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, 500)
        }
    }

    override fun buildFileMenuItems(
        messageItem: MMMessageItem, activity: FragmentActivity?, zoomFile: MMZoomFile
    ): List<FileMenuItem>? {
        // The file menu is built only inside a ZMActivity; any other host gets no menu.
        if (activity !is ZMActivity) return null
        return DefaultMsgOpMenuManager(MenuContextFactory.create(messageItem, this)).createFileMenu(
            DiscountPercentFormatter.FileMenuArgs(messageItem, activity, zoomFile)
        ).get()

    }

    override fun buildContextMenuItems(
        activity: FragmentActivity,
        messageItem: MMMessageItem?,
    ): ArrayList<MenuItem2>? {
        // A missing message or a host that is not a ZMActivity yields no context menu.
        if (null == messageItem) {
            return null
        }
        val provider = MenuContextFactory.create(messageItem, this)
        if (activity is ZMActivity) {
            val manager: MsgOpMenuManager = DefaultMsgOpMenuManager(provider)
            return manager.createMessageMenu(
                MessageMenuArgs.create(
                    messageItem.getMessageType(),
                    messageItem,
                    activity,
                    getDeepLinkViewModel()?.isFromDeepLink()
                )
            ).get()

        }
        return null
    }

    /**
     * Always reports true for this list.
     */
    override val isPinPending: Boolean
        get() = true

    /**
     * Loads one slice of bookmarks into message items and hands them to the handler as
     * MSG_LOAD_BATCH.
     */
    inner class BatchLoadTask(
        private val bookmarks: List<BookmarkItem>,
        private val pendingBookmarks: List<BookmarkItem>,
        private val offset: Int,
        private val batchSize: Int,
    ) : Runnable {
        override fun run() {
            handler.obtainMessage(
                MSG_LOAD_BATCH,
                BookmarkHelper.loadMessageItems(
                    bookmarks, pendingBookmarks, offset, offset + batchSize, context, sessionId, messageManager
                )
            ).sendToTarget()
            // Only the last slice meets this test (offset + batchSize reaches the list size), so
            // MSG_SYNC_STAR is queued once, right after that slice's load message.
            if (bookmarks != null && bookmarks.isNotEmpty() && offset + batchSize >= bookmarks.size) {
                handler.obtainMessage(MSG_SYNC_STAR).sendToTarget()
            }
        }
    }
}
