/*
 * Shows a list of chat messages in a fragment and keeps it in step with messenger events, while
 * subclasses supply the list, its MessageManager, the title and the context-menu items.
 * onCreateView inflates the binding, title bar, empty view and swipe refresh. onViewCreated then
 * starts the flow collectors, attaches the fragment modules, builds the menus, and registers with
 * the event bus and three messenger listener sets. onDestroyView removes all of those
 * registrations. Between those two calls, messenger callbacks, template callbacks and bus events
 * all end in MessageManager calls that reload, re-render or remove single messages or whole
 * sessions.
 */
package us.zoom.zmsg.fragment.comm

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.common.eventbus.Subscribe
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import java.util.Collections
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.chat.IIMChatService
import us.zoom.proguard.BizPreviewDownloader
import us.zoom.proguard.BuddyInfoHelper
import us.zoom.proguard.ClickHandler
import us.zoom.proguard.CommContextMenuHandler
import us.zoom.proguard.CommMsgListBinding
import us.zoom.proguard.CommonEvent
import us.zoom.proguard.CommonEventPayload
import us.zoom.proguard.EventBusHelper
import us.zoom.proguard.ForwardParamHelper
import us.zoom.proguard.ForwardUtil
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.IMessengerInst
import us.zoom.proguard.InputHandler
import us.zoom.proguard.InputHandlerBase
import us.zoom.proguard.ItemActionHandler
import us.zoom.proguard.JoinChannelEvent
import us.zoom.proguard.JumpEvent
import us.zoom.proguard.LinkOpenEvent
import us.zoom.proguard.LinkOpenHelper
import us.zoom.proguard.LinkRouter
import us.zoom.proguard.Logger2
import us.zoom.proguard.MenuConfigBuilder
import us.zoom.proguard.MenuItem2
import us.zoom.proguard.MenuSupportProvider
import us.zoom.proguard.MessageActionData
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.MessageItemData
import us.zoom.proguard.MessageListModule
import us.zoom.proguard.MessageManager
import us.zoom.proguard.MessageManagerModule
import us.zoom.proguard.MessengerUtil
import us.zoom.proguard.NavDialogHolder
import us.zoom.proguard.NavEvent
import us.zoom.proguard.RouteHelper
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.SharedSpaceUtil
import us.zoom.proguard.StringFormatUtil
import us.zoom.proguard.StringUtil2
import us.zoom.proguard.ZmFileActionEvent
import us.zoom.proguard.ZmListUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.dataflow.MMFragmentModule
import us.zoom.zmsg.dataflow.MMViewOwner
import us.zoom.zmsg.fragment.MMCommonMsgFragment
import us.zoom.zmsg.message.handler.impl.base.CommClickMessageHandler
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.util.launchInViewScope
import us.zoom.zmsg.util.showEmptyViewWhen
import us.zoom.zmsg.view.mm.MMMessageItem
import us.zoom.zmsg.view.mm.MessageItemAction
import us.zoom.zmsg.view.mm.message.AbsMessageView

/**
 * Subclasses must provide messageList, messageManager, titleResId and buildContextMenuItems. As
 * the MessageViewCallback for message views, it sends their actions to clickMessageHandler and
 * their lookups to messageManager.
 */
abstract class MMCommMsgListFragment : MMCommonMsgFragment(), AbsMessageView.MessageViewCallback {
    companion object {
        private const val TAG: String = "MMCommMsgListFragment"
    }

    /**
     * Assigned in onCreateView, so any use before the view exists throws
     * UninitializedPropertyAccessException. The flow collectors and title-bar observer read it
     * later.
     */
    protected lateinit var binding: CommMsgListBinding

    /**
     * If this is set and the inflated empty view is a TextView, the view shows this string;
     * otherwise the layout's own text stays.
     */
    protected open val emptyViewTextResId: Int? = null

    /**
     * Null falls back to R.layout.zm_default_empty_view when the stub is inflated.
     */
    protected open val emptyViewLayoutResId: Int? = null

    /**
     * Set once per onCreateView from the inflated stub. initStateFlow toggles it against the list
     * view.
     */
    private lateinit var emptyView: View

    /**
     * When null or empty, onJoinChannelEvent accepts every event. It is also compared in
     * onFileActionEvent and used to look up the session in withPinMessage.
     */
    protected var sessionId: String? = null

    /**
     * Chooses between the pin-mode context-menu values and the star-mode value in showMessageMenu,
     * and is passed to the menu builder through withPinMode.
     */
    open val isPinPending: Boolean = false

    /**
     * Drives the swipe-refresh spinner and hides the empty view while true.
     */
    protected val refreshingFlow = MutableStateFlow(false)

    /**
     * Read as "the list is empty" when combined with refreshingFlow. Its true start value with
     * refreshingFlow false means the empty view is wanted before any data arrives.
     */
    protected val visibilityFlow = MutableStateFlow(true)

    /**
     * Holds true only on a tablet in landscape. It stays unset on phones, so its observer in
     * initTitleBar never runs there and the buttons keep their layout visibility.
     */
    private val isTabletLiveData = MutableLiveData<Boolean>()

    /**
     * Built while the fragment is constructed, so messengerInst must already be readable at that
     * point.
     */
    private val fragmentModule = MessageListModule(messengerInst)

    /**
     * Created on first read of bizPreviewDownloader. A subclass that overrides that property never
     * creates this instance.
     */
    private val _bizPreviewDownloader by lazy {
        BizPreviewDownloader(messengerInst)
    }

    /**
     * Registered in onViewCreated and removed in onDestroyView. Each callback turns a messenger
     * notification into a MessageManager or module call for the affected messages.
     */
    private val messengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_DownloadGIFFromGiphyResultIml(
            result: Int,
            provider: String?,
            trackingId: String?,
            searchKey: String?,
            giphyId: String?,
            localPath: String?,
        ) {
            // Passes the current messageList so the module can find the items that show this GIF.
            fragmentModule.onGiphyDownloaded(messageList, result, giphyId, localPath)
        }

        override fun Indicate_EditMessageResultIml(
            reqId: String?,
            sessionId: String?,
            messageId: String?,
            serverTime: Long,
            editTime: Long,
            success: Boolean,
            messengerInst: IMessengerInst,
        ) {
            // The success flag is not checked. onMessageUpdate reloads the message and removes it
            // if the reload returns null.
            messageManager.onMessageUpdate(sessionId, messageId)
        }

        override fun Indicate_RevokeMessageResult(
            reqId: String?,
            sessionId: String?,
            messageId: String?,
            xmppGuid: String?,
            status: Long,
            revokeTime: Long,
            revoked: Boolean,
            list: List<String>?,
            reason: Bundle?,
            messengerInst: IMessengerInst,
        ) {
            // Failed revocations leave the list unchanged.
            if (revoked) {
                onMessageRevoked(sessionId, messageId, revokeTime)
            }
        }

        override fun Notify_FetchHistoryMessagesByIDExpress(
            reqId: String?,
            sessionId: String?,
            messageIds: List<String>?,
        ) {
            fetchHistoryMessages(sessionId, messageIds)
        }

        override fun On_DestroyGroup(info: IMProtos.ReducedGroupCallBackInfo) {
            // Merges the group ID with its subgroup IDs so messages of subgroups are removed as
            // well.
            val groupIds = ZmListUtils.union(info.groupID, info.subGroupsList)
            messageManager.removeMessagesBySessionIds(groupIds)
        }

        override fun On_NotifyGroupDestroyV2(info: IMProtos.GroupCallBackInfo?) {
            // Only a result of 0 removes messages. A null info is ignored.
            if (info != null && info.result == 0) {
                val groupIds = ZmListUtils.union(info.groupID, info.subGroupsList)
                messageManager.removeMessagesBySessionIds(groupIds)
            }
        }

        override fun indicate_BuddyBlockedByIB(buddyJids: List<String>?) {
            if (!buddyJids.isNullOrEmpty()) {
                messageManager.removeMessagesByBuddyJids(buddyJids)
            }
        }

        override fun onConfirmPreviewPicFileDownloaded(
            sessionId: String?,
            messageId: String?,
            fileIndex: Long,
            result: Int,
        ) {
            fragmentModule.onPreviewPicDownloaded(sessionId, messageId, result)
        }

        override fun onGroupAction(
            result: Int,
            group: GroupAction?,
            s: String?,
            messengerInst: IMessengerInst,
        ) {
            if (group == null) {
                return
            }
            // Subclasses can override handleGroupAction to react to more action types.
            handleGroupAction(group)
        }

        override fun onIndicateInfoUpdatedWithJID(jid: String?) {
            // Every loaded item whose sender matches the JID gets a new screen name and avatar.
            updateBuddyInfo(jid, messageList)
        }

        override fun onIndicateMessageReceived(
            sessionId: String?,
            senderId: String?,
            messageId: String?,
        ): Boolean {
            // The base onMessageReceived returns false; subclasses decide what to return.
            return onMessageReceived(sessionId, messageId)
        }
    }

    /**
     * Re-renders loaded messages of the session tied to a shared space when that space's
     * properties change.
     */
    private val sharedSpacesCallback = object : SharedSpaceHelperUI.SharedSpacesUICallback() {
        override fun NotifySharedSpacePropertyUpdate(
            result: Int,
            updatedInfo: IMProtos.SharedSpacesResultInfo?,
        ) {
            updatedInfo ?: return
            val updatedSharedSpaceId = updatedInfo.sharedSpaceID
            val updatedName = updatedInfo.propertyInfo.sharedSpacesName
            Logger2.info(
                getLogTag(),
                StringFormatUtil.concat(
                    "NotifySharedSpacePropertyUpdate updatedSharedSpaceId=",
                    updatedSharedSpaceId,
                    " updatedName",
                    updatedName
                )
            )
            // Maps the shared-space ID to its channel session ID; items are matched on that
            // session ID, not the space ID.
            val sharedChannelSessionId = SharedSpaceUtil.getSessionIdOfSharedSpace(
                messengerInst,
                updatedSharedSpaceId
            )
            // filter builds a new list, so updateMessage calls below can change messageList
            // without disturbing this loop.
            val itemsToUpdate = messageList.filter { item ->
                StringUtil2.isSameString(sharedChannelSessionId, item.sessionId)
            }
            itemsToUpdate.forEach { item ->
                messageManager.updateMessage(item, false)
            }
        }
    }

    /**
     * Template callbacks pass onlyIfLoaded true, so a message that is not already in the manager
     * is never added by them.
     */
    private val templateListener: ZoomMessageTemplateUI.IZoomMessageTemplateUIListener =
        object : ZoomMessageTemplateUI.SimpleZoomMessageTemplateUIListener() {
            override fun Notify_EditRobotMessage(sessionId: String?, messageId: String?) {
                messageManager.onMessageUpdate(sessionId, messageId, true)
            }

            override fun Notify_RevokeRobotMessage(
                sessionId: String?,
                messageId: String?,
                result: String?,
            ) {
                if (sessionId != null && messageId != null) {
                    messageManager.removeMessage(sessionId, messageId)
                }
            }

            override fun notifyCheckBoxsCommandResponse(
                sessionId: String?,
                messageId: String?,
                eventId: String?,
                checkBoxInfoJson: String?,
                success: Boolean
            ) {
                if (success) {
                    messageManager.onMessageUpdate(sessionId, messageId, true)
                }
            }

            override fun notifyDatepickerCommandResponse(
                sessionId: String?,
                messageId: String?,
                eventId: String?,
                datepickerInfoJson: String?,
                success: Boolean
            ) {
                // On success the message is reloaded. On failure the matching date-picker state is
                // marked failed and the same item is re-rendered (with true passed to
                // updateMessage), so the card can show the failed input. Any missing ID, message,
                // card block or picker ends the call quietly.
                if (success) {
                    messageManager.onMessageUpdate(sessionId, messageId, true)
                    return
                }
                if (sessionId == null || messageId == null) {
                    return
                }
                val messageItem = messageManager.findMessage(sessionId, messageId) ?: return
                val cardBlock = messageItem.messageCardBlock ?: return
                val datePickerState = cardBlock.findDatePicker(eventId) ?: return
                datePickerState.setFailed(true)
                messageManager.updateMessage(messageItem, true)
            }

            override fun notifyRadioButtonCommandResponse(
                sessionId: String?,
                messageId: String?,
                eventId: String?,
                radioInfoJson: String?,
                success: Boolean,
            ) {
                // Same success and failure handling as the date picker, applied to the radio
                // button found by eventId.
                if (success) {
                    messageManager.onMessageUpdate(sessionId, messageId, true)
                    return
                }
                if (sessionId == null || messageId == null) {
                    return
                }
                val messageItem = messageManager.findMessage(sessionId, messageId) ?: return
                val cardBlock = messageItem.messageCardBlock ?: return
                val radioButtonState = cardBlock.findRadioButton(eventId) ?: return
                radioButtonState.setFailed(true)
                messageManager.updateMessage(messageItem, true)
            }

            override fun notifyTextAreaCommandResponse(
                sessionId: String?,
                messageId: String?,
                eventId: String?,
                value: String?,
                success: Boolean,
            ) {
                // Reloaded whether or not the command succeeded, unlike the picker and
                // radio-button handlers.
                messageManager.onMessageUpdate(sessionId, messageId, true)
            }

            override fun notifyTimepickerCommandResponse(
                sessionId: String?,
                messageId: String?,
                eventId: String?,
                timepickerInfoJson: String?,
                success: Boolean,
            ) {
                // Same success and failure handling as the date picker, applied to the time picker
                // found by eventId.
                if (success) {
                    messageManager.onMessageUpdate(sessionId, messageId, true)
                    return
                }
                if (sessionId == null || messageId == null) {
                    return
                }
                val messageItem = messageManager.findMessage(sessionId, messageId) ?: return
                val cardBlock = messageItem.messageCardBlock ?: return
                val timePickerState = cardBlock.findTimePicker(eventId) ?: return
                timePickerState.setFailed(true)
                messageManager.updateMessage(messageItem, true)
            }

            // The callback carries the XMPP GUID of the unfurl message. Its linkMsgID names the
            // message that is actually in the list, so that ID is the one updated.
            override fun notify_EditLinkUnfuringMessage(sessionId: String?, xmppGuid: String?) {
                val zoomMessenger = messengerInst.zoomMessenger ?: return
                val sessionById = zoomMessenger.getSessionById(sessionId) ?: return
                val messageByXMPPGuid = sessionById.getMessageByXMPPGuid(xmppGuid) ?: return
                val linkMsgID = messageByXMPPGuid.linkMsgID
                messageManager.onMessageUpdate(sessionId, linkMsgID, true)
            }

            override fun notify_RevokeLinkUnfuringMessage(sessionId: String?, xmppGuid: String?) {
                val zoomMessenger = messengerInst.zoomMessenger ?: return
                val sessionById = zoomMessenger.getSessionById(sessionId) ?: return
                val messageByXMPPGuid = sessionById.getMessageByXMPPGuid(xmppGuid) ?: return
                val linkMsgID = messageByXMPPGuid.linkMsgID
                // Nothing is removed when the looked-up message has no link message ID.
                if (sessionId != null && linkMsgID != null) {
                    messageManager.removeMessage(sessionId, linkMsgID)
                }
            }

            override fun Notify_SelectCommandResponse(
                success: Boolean,
                selectParam: IMProtos.SelectParam?,
            ) {
                val messageId: String
                val sessionId: String
                if (selectParam != null) {
                    messageId = selectParam.messageId
                    sessionId = selectParam.sessionId
                } else {
                    messageId = ""
                    sessionId = ""
                }
                messageManager.onMessageUpdate(sessionId, messageId, true)
            }
        }

    /**
     * On tablets, sends a close route action to the fragment manager returned for type 1; if none
     * is returned, nothing happens. On phones, the fragment finishes itself.
     */
    private fun closeFragment() {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            getFragmentManagerByType(1)?.let { fragmentManager ->
                RouteHelper.sendRouteAction(
                    "route_action",
                    "fragment_route_close",
                    fragmentManager,
                    "tablet_chats_fragment_route"
                )
            }
        } else {
            finishFragment(true)
        }
    }

    private fun initFragmentModules() {
        // Uses viewLifecycleOwner, so this may only run once the view exists, as it does from
        // onViewCreated.
        val owner = MMViewOwner(viewLifecycleOwner, null)
        // Attaches whatever the fragmentModules getter returns now. Modules that implement
        // MessageManagerModule also receive the subclass's messageManager.
        for (module in fragmentModules) {
            module.attach(this, owner)
            if (module is MessageManagerModule) {
                module.setMessageManager(messageManager)
            }
        }
    }

    private fun initEmptyView() {
        // A ViewStub can be inflated only once. This works because each onCreateView makes a new
        // binding with a new stub.
        emptyView = binding.cmlVsEmpty.run {
            layoutResource = emptyViewLayoutResId ?: R.layout.zm_default_empty_view
            inflate()
        }
        (emptyView as? TextView)?.let { textView ->
            emptyViewTextResId?.let { textView.setText(it) }
        }
    }

    private fun initSwipeRefresh() {
        binding.cmlSwipeRefresh.apply {
            setDistanceToTriggerSync(360)
            setOnRefreshListener {
                // With 0, the spinner stays on until refreshingFlow changes. StateFlow skips equal
                // values, so a subclass must set refreshingFlow to true and then false; writing
                // false while it is already false does not clear the spinner.
                if (requestRefresh() != 0) {
                    isRefreshing = false
                }
            }
        }
    }

    private fun initStateFlow() {
        // The empty view is shown only while the list is empty and not refreshing.
        launchInViewScope(this) {
            showEmptyViewWhen(
                visibilityFlow.combine(refreshingFlow) { isEmpty, isRefreshing -> isEmpty && !isRefreshing },
                emptyView,
                binding.cmlListView
            )
        }
        launchInViewScope(this) {
            // Keeps the spinner in step with refreshingFlow, including spins started from code
            // rather than by a swipe.
            refreshingFlow.collect {
                binding.cmlSwipeRefresh.isRefreshing = it
            }
        }
    }

    private fun showMessageMenu(messageItem: MMMessageItem?) {
        if (messageItem == null) {
            return
        }
        // Example: with isPinPending true and a top-pinned item the mode is 54, and with a pin
        // pending but no top pin it is 51. With no pin pending, a starred item gives 42 and any
        // other item gives 0, which shows no menu.
        val contextMenuMode: Int = if (isPinPending) {
            if (messageItem.isTopPinned) {
                54
            } else {
                51
            }
        } else if (messageItem.isStarMessage) {
            42
        } else {
            0
        }
        if (contextMenuMode == 0) {
            return
        }
        // Nothing appears while contextMenuProvider is still null.
        contextMenuProvider?.showContextMenu(this, contextMenuMode, messageItem)
    }

    private fun forwardMessage(messageItem: MMMessageItem) {
        // Without a messenger nothing is forwarded.
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        val bundle = Bundle()
        bundle.putString("forward_session_id", messageItem.sessionId)
        // The forward key carries the XMPP GUID, not messageId.
        bundle.putString("forward_message_id", messageItem.messageXMPPGuid)
        // true only when the item has more than one file attached.
        val hasMultipleFiles = messageItem.fileList.size > 1
        ForwardUtil.showForwardFragment(
            this,
            bundle,
            ForwardParamHelper.getForwardContent(zoomMessenger, messageItem),
            false,
            zoomMessenger.isEnableMyNotes(),
            0,
            true,
            117,
            false,
            hasMultipleFiles,
            messageItem.sessionId,
            messageItem.messageXMPPGuid,
            null,
        )
    }

    private fun showNavigationDialog(sessionId: String?, url: String?) {
        // Uses the deprecated fragmentManager property, which is null when the fragment is not
        // attached.
        val fragmentManager = fragmentManager ?: return
        navContext.getNavDialogContract().showSuspiciousLinkDialog(fragmentManager, sessionId, url)
    }

    override fun initMenuConfig() {
        // Builds the provider only once. Later calls keep the first one, along with the
        // isPinPending value read then.
        if (contextMenuProvider != null) {
            return
        }
        val builder = MenuConfigBuilder(this)
        // The lambdas passed here are kept by the built provider and run later, when a menu is
        // shown or an item is picked.
        builder.withCopy().withStar().withShare().withForward().withReaction()
            .withNavDialogFactory { messageId: String?, sessionId: String? ->
                getNavDialogContext(messageId, sessionId)
            }
            .withPin().withSharedSpaceCheck { isSharedSpaceEnabled() }
            .withReply().withEdit().withDelete().withMarkUnread()
            .withForwardAction { msg: MMMessageItem -> forwardMessage(msg) }
            .withPinMode(isPinPending)
            .withJumpAction { msg: MMMessageItem -> jumpToMessage(msg) }
            .withTopPinChecks(::isTopPinMessage, ::isTopPinMessage)
            .withUnpinCheck(::isTopPinMessage)
        contextMenuProvider = builder.build()
    }

    protected open val bizPreviewDownloader: BizPreviewDownloader
        get() = _bizPreviewDownloader

    /**
     * The getter makes a new list on each read. Subclasses add modules by overriding it, and
     * initFragmentModules attaches whatever it returns.
     */
    protected open val fragmentModules: ArrayList<MMFragmentModule>
        get() = arrayListOf<MMFragmentModule>(fragmentModule, bizPreviewDownloader)

    override fun getMenuConfig(): MenuSupportProvider? {
        return contextMenuProvider
    }

    /**
     * Only the star-click action is handled. It opens the mode-based menu from showMessageMenu and
     * returns false.
     */
    override fun createItemActionHandler(): ItemActionHandler {
        return object : ItemActionHandler() {
            override fun getSupportedActions(): List<MessageItemAction> {
                return Collections.singletonList(MessageItemAction.MessageItemClickStar)
            }

            override fun handleAction(
                fragment: Fragment,
                bus: AbsMessageView.MessageViewCallback,
                action: MessageItemAction,
                data: MessageActionData,
            ): Boolean {
                showMessageMenu(data.getMessageItem())
                return false
            }
        }
    }

    protected open fun initMenuOptionConfig() {
        getMenuOptions().getPolicy().apply {
            setEnabled(true)
            // Item IDs and conflict sets are handed to the menu policy unchanged.
            addConflict(listOf(0, 1, 35, 34), setOf(18, 21))
            addConflict(listOf(60, 59), setOf(18, 21))
            addConflict(listOf(10, 11), setOf(9, 19, 57))
            addConflict(listOf(4, 5, 27, 28), setOf(9, 27, 30))
            addConflict(listOf(2, 57, 3, 56), setOf(9))
            addConflict(listOf(33, 32), setOf(27, 30))
            // 51 and 54 are the same values showMessageMenu uses as context-menu modes for
            // pinned-message cases.
            getExcludedItems().add(51)
            getExcludedItems().add(54)
            getExcludedItems().add(72)
            // Adds a "jump to message" item with ID 297 for every message; the item argument is
            // ignored.
            getExtraItemProviders().add { _: MMMessageItem ->
                MenuItem2(getString(R.string.zm_mm_jump_to_message_210513), 297)
            }
        }
    }

    /**
     * Sets up the option policy first, then builds the context-menu provider. Subclasses can
     * override either step.
     */
    protected open fun initMenusAndOptions() {
        initMenuOptionConfig()
        initMenuConfig()
    }

    override fun createClickHandler(): ClickHandler {
        // Reads messageList on each call, so the handler always sees the subclass's current list.
        return object : CommClickMessageHandler(this) {
            override fun getMessageList(): List<MMMessageItem> {
                return this@MMCommMsgListFragment.messageList
            }

            override fun isCommentMode(): Boolean {
                return false
            }
        }
    }

    override fun createContextMenuHandler(): CommContextMenuHandler {
        // Takes the provider value at this moment. A provider built later in initMenuConfig does
        // not reach this handler.
        val menuProvider = contextMenuProvider
        val menuOptions = getMenuOptions()
        return object : MMCommMsgListContextMenuHandler(this, menuProvider, menuOptions) {
            override fun getMenuItems(
                activity: FragmentActivity,
                item: MMMessageItem?,
            ): ArrayList<MenuItem2>? {
                // Menu contents come from the subclass's buildContextMenuItems.
                return this@MMCommMsgListFragment.buildContextMenuItems(activity, item)
            }
        }
    }

    /**
     * Uses the same tablet route-close and phone finish logic as closeFragment.
     */
    override fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            getFragmentManagerByType(1)?.let { fragmentManager ->
                RouteHelper.sendRouteAction(
                    "route_action",
                    "fragment_route_close",
                    fragmentManager,
                    "tablet_chats_fragment_route"
                )
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Reloads each requested message. Empty IDs are skipped, and items rejected by
     * shouldDisplayMessage are skipped. When a reloaded item is not yet marked fetched, a fetch
     * notice is sent before the item is re-rendered without scrolling. A missing context stops the
     * whole batch before any reload.
     */
    open fun fetchHistoryMessages(sessionId: String?, messageIds: List<String>?) {
        if (sessionId.isNullOrEmpty() || messageIds.isNullOrEmpty()) {
            return
        }
        val context = context ?: return
        for (messageId in messageIds) {
            if (StringUtil2.isEmptyOrNull(messageId)) {
                continue
            }
            val messageItem = messageManager.reloadMessage(sessionId, messageId)
            if (messageItem != null && shouldDisplayMessage(messageItem)) {
                if (!messageItem.isFetched) {
                    MessengerUtil.notifyMessageFetched(
                        context,
                        messengerInst,
                        sessionId,
                        messageId,
                        messageItem.fetchRequestId,
                        messageItem.fetchRequestType
                    )
                }
                updateMessageItem(messageItem, false)
            }
        }
    }

    override fun createInputHandler(): InputHandlerBase {
        return object : InputHandler(this) {
            /**
             * Text sent through this handler is dropped, and it exposes no message list.
             */
            override fun onSendText(text: String?) {}

            override fun getMessageList(): List<MMMessageItem>? {
                return null
            }
        }
    }

    /**
     * Refreshes sender name and avatar for every item from jid. For group messages from others,
     * the name comes from the buddy scoped to the item's session. Other messages use the buddy
     * alone. Each changed item is updated with shouldScrollToTop true.
     */
    fun updateBuddyInfo(jid: String?, messageList: List<MMMessageItem>) {
        if (StringUtil2.isEmptyOrNull(jid)) {
            return
        }
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        val buddyWithJID = zoomMessenger.getBuddyWithJID(jid) ?: return
        if (ZmListUtils.isEmpty(messageList)) {
            return
        }
        for (messageItem in messageList) {
            if (StringUtil2.isSameString(messageItem.fromJid, jid)) {
                if (!messageItem.isFromMyself && messageItem.isGroupMessage()) {
                    messageItem.setFromScreenName(
                        BuddyInfoHelper.getScreenName(
                            buddyWithJID,
                            messengerInst.getBuddyRepository().getBuddyByJid(messageItem.sessionId, true)
                        )
                    )
                } else {
                    messageItem.setFromScreenName(BuddyInfoHelper.getScreenName(buddyWithJID, null))
                }
                messageItem.fromBuddyMetaInfo?.setAvatarPath(buddyWithJID.localPicturePath)
                updateMessageItem(messageItem, true)
            }
        }
    }

    /**
     * Matches on server time only. An item counts as the top pin when its serverSideTime equals
     * the session's top-pin message svrTime.
     */
    protected fun isTopPinMessage(item: MMMessageItem?): Boolean {
        if (item == null) {
            return false
        }
        val session = messengerInst.zoomMessenger?.getSessionById(item.sessionId)
        val message = session?.topPinMessage?.message
        return message != null && item.serverSideTime == message.svrTime
    }

    /**
     * Does nothing when no IIMChatService is registered.
     */
    protected open fun jumpToMessage(msg: MMMessageItem) {
        val service = ServiceLocator.getInstance().getService(IIMChatService::class.java)
        service?.commonMsgListItemJumpToMessage(requireActivity(), msg, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, so this is true only on a
        // tablet in landscape.
        isTabletLiveData.value = ZmDeviceUtils.isTabletNew(context) &&
                resources.configuration.orientation == 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentResultTargetId = getFragmentResultTargetId()
        // Registers this fragment for fragment results under the target ID returned by
        // getFragmentResultTargetId.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container; the framework adds the returned root.
        val commMsgListBinding = CommMsgListBinding.inflate(inflater, container, false)
        commMsgListBinding.initTitleBar()
        binding = commMsgListBinding
        // Must follow the binding assignment, because initEmptyView reads binding.
        initEmptyView()
        initSwipeRefresh()
        return binding.root
    }

    /**
     * Undoes every registration made in onViewCreated, so callbacks stop before the view and
     * binding are replaced.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.getInstance().unregister(this)
        messengerInst.messengerUIListenerMgr.removeListener(messengerUIListener)
        messengerInst.getSharedSpaceHelperUI().removeListener(sharedSpacesCallback)
        messengerInst.getZoomMessageTemplateUI().removeListener(templateListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, because emptyView and binding are read here. Listeners are
        // added last, so callbacks find the modules attached and the menus built.
        initStateFlow()
        initFragmentModules()
        initMenusAndOptions()
        EventBusHelper.getInstance().register(this)
        messengerInst.messengerUIListenerMgr.addListener(messengerUIListener)
        messengerInst.getSharedSpaceHelperUI().addListener(sharedSpacesCallback)
        messengerInst.getZoomMessageTemplateUI().addListener(templateListener)
    }

    override fun findMessageItem(sessionId: String?, messageId: String?): MMMessageItem? {
        val manager = messageManager
        if (sessionId == null || messageId == null) {
            return null
        }
        // Returns null when either ID is null.
        return manager.findMessage(sessionId, messageId)
    }

    override fun showLinkDialog(sessionId: String, linkId: String) {
        val dialog = navContext.getNavDialogContract().createLinkDialog(sessionId, linkId)
        // No dialog is shown when the contract returns null. The tag is the dialog's class name.
        dialog?.show(childFragmentManager, dialog.javaClass.name)
    }

    protected fun getNavDialogContext(messageId: String?, sessionId: String?): NavDialogHolder {
        return navContext.getNavDialogContract().createNavDialog(messageId, sessionId)
    }

    open fun onMessageReceived(sessionId: String?, messageId: String?): Boolean {
        messageManager.onMessageUpdate(sessionId, messageId)
        // false is the base return value for the received-message callback.
        return false
    }

    /**
     * revokeTime is not used here; the message is just removed when both IDs are present.
     */
    open fun onMessageRevoked(sessionId: String?, messageId: String?, revokeTime: Long) {
        val manager = messageManager
        if (sessionId == null || messageId == null) {
            return
        }
        manager.removeMessage(sessionId, messageId)
    }

    private fun CommMsgListBinding.initTitleBar() {
        cmlTitle.setText(titleResId)
        cmlBtnBack.setOnClickListener { closeFragment() }
        cmlBtnClose.setOnClickListener { closeFragment() }
        // Tablet landscape hides Back and shows Close; any other state does the reverse.
        isTabletLiveData.observe(viewLifecycleOwner) { isTabletLandscape ->
            cmlBtnBack.visibility = if (isTabletLandscape) View.GONE else View.VISIBLE
            cmlBtnClose.visibility = if (!isTabletLandscape) View.GONE else View.VISIBLE
        }
        // Checks the device with the application context. On tablets this sets the first value
        // from the current orientation (2 is landscape), which triggers the observer above.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getContext())) {
            cmlTitleBar.setBackgroundColor(resources.getColor(R.color.zm_white, null))
            cmlTitle.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
            cmlBtnBack.setImageDrawable(resources.getDrawable(R.drawable.zm_ic_back_tablet, null))
            isTabletLiveData.value = resources.configuration.orientation == 2
        }
    }

    override fun revokeMessageItem(item: MMMessageItem) {
        val manager = messageManager
        val sessionId = item.sessionId
        // Items without a messageId are not removed.
        val messageId = item.messageId ?: return
        manager.removeMessage(sessionId, messageId)
    }

    override fun updateMessageItem(item: MMMessageItem, shouldScrollToTop: Boolean) {
        messageManager.updateMessage(item, shouldScrollToTop)
    }

    override fun createMessageItem(message: ZoomMessage): MMMessageItem? {
        return messageManager.createMessageItem(message)
    }

    override fun onMessageAction(action: MessageItemAction?, data: MessageItemData): Boolean {
        // Every message action is sent to clickMessageHandler.
        return clickMessageHandler.handleAction(action, data)
    }

    /**
     * Guava EventBus subscriber. The isAdded and isResumed check means detached or paused
     * instances ignore the event.
     */
    @Subscribe
    open fun onJumpEvent(event: JumpEvent) {
        if (isAdded && isResumed) {
            val service = ServiceLocator.getInstance().getService(IIMChatService::class.java)
            service?.commonMsgListItemJumpToMessage(requireActivity(), event.getMessageItem(), false)
        }
    }

    @Subscribe
    fun onJoinChannelEvent(event: JoinChannelEvent) {
        if (isAdded && isResumed) {
            val currentSessionId: CharSequence? = sessionId
            // With a session set, the event is handled only when the session ID equals the item's
            // session ID. With no session set, every event is accepted.
            if (!currentSessionId.isNullOrEmpty()) {
                if (sessionId != event.getMessageItem()?.sessionId) {
                    return
                }
            }
            val service = ServiceLocator.getInstance().getService(IIMChatService::class.java)
            service?.showJoinPublicChannelByPreview(this, event.getPreviewInfo())
        }
    }

    @Subscribe
    open fun onNavEvent(event: NavEvent) {
        if (isAdded && isResumed) {
            val target = event.getTarget()
            if (TextUtils.isEmpty(target)) {
                return
            }
            // The contract gets this fragment's sessionId, which may be null.
            navContext.getNavDialogContract().navigate(this, sessionId, target)
        }
    }

    /**
     * Opening order: the suspicious-link dialog, when the link is flagged and the remind
     * preference is still false; then deep links; then internal, meeting and scheme links, each
     * tried only if the one before returns false; then the browser.
     */
    @Subscribe
    open fun onLinkOpenEvent(event: LinkOpenEvent?) {
        if (!isAdded || !isResumed) {
            return
        }
        if (event != null && !event.handled) {
            // Returns without setting handled when there is no messenger, so another subscriber
            // can still take the event.
            val zoomMessenger = messengerInst.zoomMessenger ?: return
            val suspiciousWhenOpenLink = zoomMessenger.isSuspiciousWhenOpenLink(event.url, event.sessionId)
            val readBooleanValue = PreferenceUtil.readBooleanValue(
                MessengerUtil.getUserScopedKey("FTE_SUSPICIOUS_LINK_REMIND", messengerInst),
                false
            )
            if (suspiciousWhenOpenLink && !readBooleanValue) {
                showNavigationDialog(event.sessionId, event.url)
            } else if (messengerInst.isDeepLink(event.url)) {
                getLinkHandler().openDeepLink(event.url)
            } else if (!LinkRouter.openInternalLink(messengerInst, event.url) &&
                !LinkRouter.openMeetingLink(event.url) &&
                !LinkRouter.openSchemeLink(event.url)
            ) {
                LinkOpenHelper.openInBrowser(context, event.url)
            }
            // Marks the event handled, so other subscribers that check the flag skip it.
            event.handled = true
        }
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent?) {
        // Unlike the other subscribers, this one also runs while the fragment is not resumed.
        if (isAdded && event != null) {
            messageManager.refreshMessage(event.sessionId, event.messageId, true)
        }
    }

    /**
     * Example: with onlyIfLoaded true and the message not found, nothing happens. Otherwise the
     * message is reloaded: a non-null item is re-rendered without scrolling, and a null item is
     * removed from the list.
     */
    protected fun MessageManager.onMessageUpdate(
        sessionId: String?,
        messageId: String?,
        onlyIfLoaded: Boolean = false,
    ) {
        if (sessionId == null || messageId == null) {
            return
        }
        if (onlyIfLoaded && findMessage(sessionId, messageId) == null) {
            return
        }
        val messageItem = reloadMessage(sessionId, messageId)
        if (messageItem != null) {
            updateMessage(messageItem, false)
        } else {
            removeMessage(sessionId, messageId)
        }
    }

    /**
     * Type 4 removes the group and subgroup messages when isMeInBuddies is true. Type 5 removes
     * them when the action owner's JID equals my own. Any other type, or a null group ID, does
     * nothing.
     */
    protected open fun handleGroupAction(action: GroupAction) {
        val groupId = action.groupId ?: return
        when (action.actionType) {
            4 -> {
                if (action.isMeInBuddies) {
                    messageManager.removeMessagesBySessionIds(ZmListUtils.union(groupId, action.subGroupIds))
                }
            }
            5 -> {
                val zoomMessenger = messengerInst.zoomMessenger ?: return
                val myself = zoomMessenger.myself ?: return
                if (StringUtil2.isSameString(myself.jid, action.actionOwnerId)) {
                    messageManager.removeMessagesBySessionIds(ZmListUtils.union(groupId, action.subGroupIds))
                }
            }
        }
    }

    /**
     * The block runs only when the messenger, the session for sessionId and its top-pin message
     * all exist.
     */
    protected fun withPinMessage(block: (IMProtos.PinMessageInfo) -> Unit) {
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        val session = zoomMessenger.findSessionById(sessionId)
        session?.topPinMessage?.let { block(it) }
    }

    @Subscribe
    fun onFileActionEvent(zmFileAction: ZmFileActionEvent) {
        val fileSessionId = zmFileAction.getSessionId()
        val messageId = zmFileAction.getMessageId()
        val action = zmFileAction.getAction()
        // Events for other sessions are ignored.
        if (!StringUtil2.isEqual(fileSessionId, sessionId)) {
            return
        }
        // Actions 1, 2 and 3 reload the message only if it is already loaded; any other action
        // value does nothing.
        if (action == 1 || action == 2 || action == 3) {
            messageManager.onMessageUpdate(fileSessionId, messageId, true)
        }
    }

    private fun isSharedSpaceEnabled(): Boolean {
        return false
    }

    override fun onDataCleared() {}

    override fun onPositionChanged(position: Int) {}

    /**
     * Read by the listeners, the click handler and the buddy refresh, so it should be the list
     * currently on screen.
     */
    protected abstract val messageList: List<MMMessageItem>

    /**
     * Handles every reload, update and removal made here, and is handed to each
     * MessageManagerModule.
     */
    protected abstract val messageManager: MessageManager

    /**
     * Set as the title text in initTitleBar.
     */
    protected abstract val titleResId: Int

    /**
     * Default has no top-pin info.
     */
    protected open fun getTopPinMessageInfo(): IMProtos.PinMessageInfo? {
        return null
    }

    // A non-zero result stops the refresh indicator right away.
    protected open fun requestRefresh(): Int {
        return 0
    }

    /**
     * Called by the context-menu handler from createContextMenuHandler each time a menu is built.
     * Returning null or an empty list is left to the handler.
     */
    abstract fun buildContextMenuItems(activity: FragmentActivity, item: MMMessageItem?): ArrayList<MenuItem2>?

    override fun onCommonEvent(event: CommonEvent<CommonEventPayload>) {}

    /**
     * Used by fetchHistoryMessages to skip items. The default keeps every item.
     */
    open fun shouldDisplayMessage(item: MMMessageItem): Boolean {
        return true
    }
}
