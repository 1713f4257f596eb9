/*
 * Shows a post's replies as a threaded list where the user can write, like, delete, report and
 * reply to comments, all driven by a Mavericks view model. onCreate builds the binding inside
 * Compose, wires the views, the suggestion fragment and the state subscription, then starts the
 * first load. Each state emission reaches invalidate, which passes every Async field to a render
 * method. Those methods edit the Section list in replyList and push it to replyListAdapter.
 * Replying to a comment turns on a focus mode that restyles items, freezes layout and anchors the
 * parent above the input. Changes go back to the caller through setResult.
 */
package com.belvarex.community.connect.replies

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.imePadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.common.customcontrols.recyclerview.listeners.EndlessScrollListener
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.common.recyclerview.itemanimator.NoAlphaUpdateItemAnimator
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.connect.blockuser.BlockUserHelper
import com.belvarex.community.connect.likedusers.LikesActivity
import com.belvarex.community.connect.replies.listitems.BaseReplyListItem
import com.belvarex.community.connect.replies.listitems.ReplyListItem
import com.belvarex.community.connect.replies.listitems.ReplySkeletonListItem
import com.belvarex.community.connect.replies.listitems.SeeMoreRepliesListItem
import com.belvarex.community.connect.replies.listitems.ThreadedReplyListItem
import com.belvarex.community.connect.replies.listitems.ThreadedReplySkeletonListItem
import com.belvarex.community.connect.replies.model.ReplyItemViewState
import com.belvarex.community.connect.replies.model.ReplyRequestParam
import com.belvarex.community.connect.replies.presentation.Action
import com.belvarex.community.connect.replies.presentation.ReplyViewModel
import com.belvarex.community.connect.replies.presentation.State
import com.belvarex.community.connect.replies.views.ReplyEditText
import com.belvarex.community.connect.report.reply.ReportReplyActivity
import com.belvarex.community.connect.suggestion.SuggestionFragment
import com.belvarex.community.connect.suggestion.listeners.SuggestionListener
import com.belvarex.community.databinding.ActivityCommentBinding
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.feed.userprofile.UserProfileHalfSheetActivity
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.data.model.SuggestionSearch
import com.belvarex.community.post.presentation.helper.TextLinkHelper
import com.belvarex.community.post.presentation.widget.SuggestionTextWatcher
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.activity.requireActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.SimpleTextWatcher
import com.belvarex.foundation.ui.util.dismissLoadingFragment
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.util.showKeyboard
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.functional.removeFirst
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import java.util.UUID
import timber.log.Timber

/**
 * Implements MavericksView so that invalidate renders state, and HasAnalytics for screenName and
 * analytics. The class is open, and its two protected open hooks are marked VisibleForTesting.
 */
open class ReplyActivity : CommunityBaseActivity(), MavericksView, HasAnalytics {

    override val screenName = ConnectAnalytics.getScreenName("connect:replies_list")

    /**
     * Resolved lazily from the base application's component on first use, after the activity has a
     * context.
     */
    override val analytics: Analytics by lazy { getBaseApplication(this@ReplyActivity).appComponent.analytics() }
    private val tag = ReplyActivity::class.java.simpleName

    private var loadingFragment: LoadingFragment? = null

    /**
     * Null when the launching intent carried no group.
     */
    internal val group: Group? by lazy { intent?.getParcelableExtra<Group>("extra_key_group") }
    /**
     * The explicit string extra wins; otherwise the group's uuid is used, and the value is null
     * when neither is present.
     */
    private val groupUuid: String? by lazy { (intent?.getStringExtra("group_uuid") ?: group?.uuid) }

    /**
     * Receives each top-level Section; Groupie flattens headers, children and footers into adapter
     * positions.
     */
    private val replyListAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Holds one Section per top-level reply, plus a trailing skeleton section while more pages
     * remain. It is edited in place and pushed to the adapter with update or addAll.
     */
    private var replyList = mutableListOf<Section>()
    /**
     * The section whose children are being fetched through see-more. getMoreChildComments sets it,
     * and the delayed callbacks in renderLoadMoreChildren read it.
     */
    private var parentSection: Section? = null
    /**
     * The adapter position to scroll to after a reply is created; addNewCommentToList sets it and
     * onCommentCreated resets it to 0.
     */
    private var createdCommentPosition = 0
    /**
     * Held from the moment the report screen opens (request 1010) until its result arrives in
     * onActivityResult.
     */
    private var replyToReport: Reply? = null
    /**
     * The uuid a new reply is attached to; null or blank means the reply is top-level. It is sent
     * with Action.Create and decides where the created reply is inserted.
     */
    private var currentParentCommentUUID: String? = null
    /**
     * The comment that gets focus styling and around which the first load centres. It comes from
     * the intent or from replyComment, and clearCommentUuid resets it.
     */
    private var relevantParentCommentUuid: String? = null
    /**
     * The reply from the intent that is scrolled to and highlighted once the surrounding replies
     * arrive.
     */
    private var relevantCommentUuid: String? = null
    /**
     * The username mentioned by the latest reply action; focus mode ends once the typed text stops
     * containing it.
     */
    private var replyUsername: String? = null
    /**
     * When true, the list's layout is suppressed again after delays, which keeps the focused
     * comment anchored.
     */
    private var focusStateEnabled: Boolean = false
    /**
     * Gates the focus styling in setFocusedStateOnItems and setFocusWhenDismissKeyboard.
     * enableFocusState sets this flag and dismissFocusState clears it, always together with
     * focusStateEnabled.
     */
    private var setFocusState: Boolean = false
    /**
     * Runs the staged UI steps below on the main thread after fixed delays, in milliseconds.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Assigned in setSuggestionContainer, which has to run before any text reaches the suggestion
     * watcher or listener.
     */
    private lateinit var suggestionFragment: SuggestionFragment
    internal val viewModel: ReplyViewModel by viewModel()
    /**
     * The post passed in at launch. Its replies and totalComments are updated locally and returned
     * to the caller as the result.
     */
    var post: Post? = null
        private set
    /**
     * Assigned inside the AndroidViewBinding factory; no method that touches views may run before
     * that.
     */
    internal lateinit var binding: ActivityCommentBinding

    /**
     * Every step of setup runs inside the binding factory, so it happens only once the view
     * hierarchy exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // imePadding keeps the bound layout, including the comment input, above the soft
            // keyboard.
            val modifier = Modifier.imePadding()
            AndroidViewBinding({ inflater, parent, _: Boolean ->
                ActivityCommentBinding.inflate(inflater, parent, false).also {
                    binding = it
                    // The order matters. setPassedData has to come before loadComments because the
                    // load reads post and relevantParentCommentUuid. initViews attaches the
                    // adapter and watchers before any state is rendered into them.
                    setPassedData()
                    initViews()
                    setSuggestionContainer()
                    configureViewModel()
                    loadComments()
                }
            }, modifier)
        }
    }

    /**
     * Subscribes once under a fixed subscription id; every state emission only schedules
     * invalidate through postInvalidate.
     */
    internal fun configureViewModel() {
        viewModel.onEach(UniqueOnly("reply_activity")) {
            postInvalidate()
        }
    }

    /**
     * Renders all nine state fields on every call, in this fixed order; each render method acts
     * only on the cases it matches.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            renderShowActionDialog(state.showActionDialog)
            renderBlockUser(state.blockedUser)
            renderRepliesLoaded(state.repliesLoaded)
            renderLoadMoreChildren(state.replyChildrenLoaded)
            renderRepliesAroundSelectedReplyLoaded(state.surroundRepliesLoaded)
            renderCreateReply(state.replyCreated)
            renderRemoveReply(state.replyRemoved)
            renderLikeReply(state.replyLikeCreated)
            renderRemoveLikeComment(state.replyLikeRemoved)
        }
    }

    /**
     * On success, only a top-level reply, one with no parent uuid, is added to post.replies and
     * raises totalComments, for example from 4 to 5, before the result is prepared. Threaded
     * replies change only the visible list.
     */
    private fun renderCreateReply(state: Async<State.ReplyCreated>) {
        when (state) {
            is Success -> {
                val newReply = state.invoke().reply
                // Has to be read before onCommentCreated, which clears currentParentCommentUUID.
                if (currentParentCommentUUID.isNullOrEmpty()) {
                    post?.replies?.add(newReply)
                    post?.totalComments = post?.totalComments?.plus(1) ?: 0L
                    prepareResultData(post)
                }
                // addNewCommentToList sets createdCommentPosition, and onCommentCreated then
                // scrolls there, so the two calls keep this order.
                addNewCommentToList(newReply)
                onCommentCreated()
            }
            is Fail -> {
                // The submit button was disabled on click; enabling it again lets the user retry
                // after a failure.
                binding.commentButton.isEnabled = true
                Timber.tagged(tag).e(state.error) { "createComment" }
            }
            else -> Unit
        }
    }

    private fun renderLikeReply(state: Async<State.ReplyLikeCreated>) {
        when (state) {
            is Fail -> Timber.tagged(tag).e(state.error) { "likeComment" }
            else -> Unit
        }
    }

    /**
     * Children arrive sorted newest first, are tagged with their parent uuid and marked OPAQUE. At
     * 300 ms they replace the skeleton that getMoreChildComments added at 150 ms. At 600 ms the
     * OPAQUE marks are reset, and a see-more row returns if more children remain.
     */
    private fun renderLoadMoreChildren(state: Async<State.ReplyChildrenLoaded>) {
        when (state) {
            is Success -> {
                val list = state.invoke().replies.sortedByDescending { it.createdAt }
                    .map {
                        it.parentUuid = state.invoke().parentUuid
                        ThreadedReplyListItem(it, group, groupUuid, replyListAdapterListener).also {
                            it.extras["reply_item_view_state"] = ReplyItemViewState.OPAQUE
                        }
                    }
                // Adds the loaded children, then removes the first ThreadedReplySkeletonListItem
                // still in the section.
                handler.postDelayed({
                    parentSection?.addAll(list)
                    parentSection?.groups?.firstOrNull { it is ThreadedReplySkeletonListItem }?.let { parentSection?.remove(it) }
                }, 300)

                // Runs after the 300 ms step, so the OPAQUE items it resets are already in the
                // section.
                handler.postDelayed({
                    parentSection?.let {
                        for (i in 0 until it.groupCount) {
                            if (it.getItem(i).isThreadedReply()) {
                                val item = it.getItem(i) as ThreadedReplyListItem
                                if ((ReplyItemViewState.OPAQUE == item.extras["reply_item_view_state"])) {
                                    item.extras["reply_item_view_state"] = ReplyItemViewState.UNDEFINED
                                }
                            }
                        }
                        // groupCount includes the footer reply, so it is left out when counting
                        // the loaded children against totalCount.
                        if (state.invoke().totalCount > it.groupCount - 1) {
                            // Worked example: 10 children were shown, 10 more were loaded, and the
                            // footer makes groupCount 21. A totalCount of 25 is greater than 20,
                            // so see-more is added. The random UUID only gives the placeholder its
                            // own identity, and the parent uuid ties it to this thread.
                            val reply = Reply(UUID.randomUUID().toString()).also { it.parentUuid = state.invoke().parentUuid }
                            it.add(SeeMoreRepliesListItem(reply, replyListAdapterListener))
                        }
                        // Rebinds the whole section so that items reset to UNDEFINED redraw.
                        replyListAdapter.notifyItemRangeChanged(replyListAdapter.getAdapterPosition(it), it.itemCount)
                    }
                }, 600)
            }

            is Fail -> Timber.tagged(tag).e(state.error) { "seeMoreComments" }
            else -> Unit
        }
    }

    private fun renderRemoveLikeComment(state: Async<State.ReplyLikeRemoved>) {
        when (state) {
            is Fail -> Timber.tagged(tag).e(state.error) { "removeCommentLike" }
            else -> Unit
        }
    }

    /**
     * The reply already left the visible list when the delete was confirmed. Here the loading
     * dialog closes and the post copy is updated, for example totalComments goes from 5 to 4.
     */
    private fun renderRemoveReply(state: Async<State.ReplyRemoved>) {
        when (state) {
            is Success -> {
                supportFragmentManager.dismissLoadingFragment()
                ConnectAnalytics.trackAction(this, "connect:reply_delete")
                try {
                    post?.let {
                        // When this removal throws IndexOutOfBoundsException, the catch below
                        // skips the decrement and the result update, and only logs.
                        it.replies.removeFirst { reply -> reply.uuid == state.invoke().replyId }
                        it.totalComments = it.totalComments - 1
                        prepareResultData(it)
                    }
                } catch (e: IndexOutOfBoundsException) {
                    Timber.tagged(tag).e { "Threaded reply does not exist in the preview list." }
                }
            }
            is Fail -> {
                supportFragmentManager.dismissLoadingFragment()
                Timber.e(state.error) { "deleteComment" }
            }
            else -> Unit
        }
    }

    /**
     * since is null here, so processReplyResponse treats the response as a first page and removes
     * no trailing skeleton.
     */
    private fun renderRepliesAroundSelectedReplyLoaded(state: Async<State.SurroundRepliesLoaded>) {
        when (state) {
            is Success -> {
                loadingFragment?.dismiss()
                onCommentsRetrieved(0)
                processReplyResponse(since = null, page = null, replies = state.invoke().replies, hasMore = state.invoke().hasMore)
                // Posted so it runs after the adapter has taken in the new sections. A position of
                // -1 means relevantCommentUuid is not in the list, and nothing scrolls.
                handler.post {
                    relevantCommentUuid?.let {
                        val commentPosition = findRelevantCommentPosition(it)
                        if (commentPosition != -1) {
                            binding.recyclerView.smoothScrollToPosition(commentPosition)
                            highlightReplyItem(commentPosition)
                        }

                    }
                }
            }
            is Fail -> {
                loadingFragment?.dismiss()
                Timber.tagged(tag).e(state.error) { "getComments" }
            }
            else -> Unit
        }
    }

    /**
     * sinceId is read from the adapter before the new sections are added. It is null on the first
     * load and the last reply's uuid when paging, and processReplyResponse uses that to decide
     * whether to drop the trailing skeleton.
     */
    private fun renderRepliesLoaded(state: Async<State.RepliesLoaded>) {
        when (state) {
            is Success -> {
                loadingFragment?.dismiss()
                onCommentsRetrieved(0)
                processReplyResponse(since = sinceId, page = null, replies = state.invoke().replies, hasMore = state.invoke().hasMore)
            }
            is Fail -> {
                loadingFragment?.dismiss()
                Timber.tagged(tag).e(state.error) { "getComments" }
            }
            else -> Unit
        }
    }

    /**
     * A null dialog state or an empty action list shows nothing.
     */
    private fun renderShowActionDialog(state: State.ShowActionDialog?) {
        if (state == null) return

        val list: List<String> = state.getActionListString(resources)
        if (list.isNotEmpty()) with(AlertDialog.Builder(requireActivity())) {
            setTitle(R.string.community_comment_action_title)

            // The tapped label is matched, ignoring case, against the localized delete and report
            // strings; any other label just closes the dialog.
            setItems(list.toTypedArray()) { dialog: DialogInterface, item: Int ->
                when {
                    list[item].equals(getString(R.string.community_comment_action_delete), ignoreCase = true) -> {
                        showDeleteConfirmationAlert(state.reply)
                    }
                    list[item].equals(getString(R.string.community_comment_action_report), ignoreCase = true) -> {
                        reportComment(state.reply)
                    }
                    else -> {
                        dialog.dismiss()
                    }
                }
            }
            setCancelable(true)
            show()
        }
    }

    /**
     * Cannot be cancelled by tapping outside; only the two buttons close it.
     */
    private fun showDeleteConfirmationAlert(reply: Reply) {
        AlertDialog.Builder(this)
            .setTitle(R.string.community_comment_delete_title)
            .setMessage(R.string.community_comment_delete_message)
            .setCancelable(false)
            .setNegativeButton(R.string.community_comment_action_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.community_comment_delete_button) { _, _ ->
                removeFromListByReply(reply)
                deleteComment(reply.uuid)
                Toast.makeText(requireActivity(), R.string.community_deleted_message, Toast.LENGTH_SHORT).show()
            }
            .show()
    }

    /**
     * The report screen's result may carry a block_user flag. When it is true, the author's uuid
     * is dispatched as BlockUser after the user confirms; a reply without a user uuid dispatches
     * nothing.
     */
    private fun blockAuthorOfReply(reply: Reply, data: Intent) {
        val blockUser = data.getBooleanExtra("block_user", false)
        if (blockUser) {
            BlockUserHelper.showBlockUserConfirmationAlert(this, {
                reply.user?.uuid?.let { viewModel.dispatch(Action.BlockUser(it)) }
            })
        }
    }

    /**
     * Change animations are turned off, so the frequent rebinds for view-state changes redraw
     * without animating.
     */
    internal fun initViews() {
        binding.recyclerView.itemAnimator = NoAlphaUpdateItemAnimator().also { it.supportsChangeAnimations = false }
        // The endless listener loads older pages; the second listener keeps layout suppressed
        // while focus mode is on.
        binding.recyclerView.addOnScrollListener(endlessScrollListener)
        binding.recyclerView.addOnScrollListener(onScrollListener)
        binding.recyclerView.adapter = replyListAdapter
        // Two watchers share the input: one ends focus mode, the other drives suggestions and the
        // submit button.
        binding.commentEditText.addTextChangedListener(replyFocusStateTextWatcher)
        binding.commentEditText.addTextChangedListener(suggestionTextWatcher)
        binding.commentEditText.setKeyboardDismissListener(keyboardDismissListener)
        binding.commentButton.setOnClickListener(commentSubmitOnClickListener)
    }

    /**
     * Acts only once blocking has finished and a user is set. It removes that user's replies and
     * replaces the activity intent with one that carries the blocked uuid, which finish returns as
     * the result.
     */
    private fun renderBlockUser(state: State.BlockingUser) {
        if (!state.isBlocking && state.user != null) {
            ConnectAnalytics.trackAction(this, "connect:user_block")
            PendingSnackbar(state.getMessage(resources).toString()).scope(this).queue()
            removeFromListByUuid(state.user.uuid)

            val intent = Intent().apply {
                putExtra("uuid_blocked_from_profile_extra", state.user.uuid)
            }
            setIntent(intent)
        }
    }

    /**
     * Without a parent_comment_uuid extra, the parent falls back to comment_uuid, so a launch with
     * only a comment uuid still loads the replies around it.
     */
    internal fun setPassedData() {
        post = intent.extras?.getParcelable("comment_post_extra")
        relevantCommentUuid = intent.extras?.getString("comment_uuid")
        relevantParentCommentUuid = intent.extras?.getString("parent_comment_uuid") ?: relevantCommentUuid
    }

    /**
     * Shows the loading indicator and loads the comments.
     */
    internal fun loadComments() {
        loadingFragment = supportFragmentManager.showLoadingFragment()
        getThreadedComments()
    }

    /**
     * Scans the flattened adapter items in order and compares uuids ignoring case. It returns the
     * adapter position of the first ReplyListItem with a matching uuid, or -1 when none matches.
     */
    private fun findRelevantCommentPosition(commentUuid: String): Int {
        for (index in 0 until replyListAdapter.itemCount) {
            val replyItem = replyListAdapter.getItem(index)
            if (replyItem.isReplyOrThreadedReply()) {
                val replyUuid = (replyItem as? ReplyListItem)?.getReply()?.uuid
                if (!replyUuid.isNullOrEmpty() && commentUuid.equals(replyUuid, ignoreCase = true)) {
                    return replyListAdapter.getAdapterPosition(replyItem)
                }
            }
        }
        return -1
    }

    private fun Item<*>.isReplyOrThreadedReply() = this is ReplyListItem
    private fun Item<*>.isThreadedReply() = this is ThreadedReplyListItem

    /**
     * The adapter is updated with the list the helper returns; replyList itself is not reassigned
     * here.
     */
    private fun removeFromListByUuid(uuid: String) {
        replyListAdapter.update(ReplyActivityHelper.removeFromListByUuid(replyList, uuid))
    }

    /**
     * The helper works on replyList itself, which is then pushed to the adapter.
     */
    private fun removeFromListByReply(reply: Reply) {
        ReplyActivityHelper.removeFromListByReplyItem(replyList, reply)
        replyListAdapter.update(replyList)
    }

    /**
     * Nothing happens when the parent uuid is null. An empty uuid, or one not found in the list,
     * anchors position 0.
     */
    private fun setFocusStateAndAnchorCommentAboveKeyboardInput() {
        relevantParentCommentUuid?.let { parentCommentUuid ->
            val focusedItemPosition = if (parentCommentUuid.isEmpty()) 0 else findRelevantCommentPosition(parentCommentUuid)
            setFocusedStateOnItems(if (focusedItemPosition != -1) focusedItemPosition else 0)
        }
    }

    /**
     * Does nothing unless setFocusState is true. The focused view's bottom is measured now and is
     * null if that view is not laid out, in which case no scroll happens. The keyboard opens at
     * 500 ms, the list scrolls at 1000 ms and layout is frozen at 2000 ms.
     */
    private fun setFocusedStateOnItems(focusedCommentPosition: Int) {
        if (setFocusState) {
            setFocusState()
            val recyclerLayoutManager = binding.recyclerView.layoutManager
            val focusedCommentView = recyclerLayoutManager?.findViewByPosition(focusedCommentPosition)
            val targetDy = focusedCommentView?.bottom

            handler.postDelayed({
                if (!binding.commentEditText.isFocused) {
                    binding.commentEditText.requestFocus()
                }
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.commentEditText, InputMethodManager.SHOW_IMPLICIT)
            }, 500)

            handler.postDelayed({
                targetDy?.let {
                    // The input's top is read when this runs, after the keyboard has opened.
                    // Example: a bottom of 900 and an input top of 600 scroll the list 300 px, so
                    // the comment sits just above the input.
                    binding.recyclerView.scrollBy(0, targetDy - binding.commentInputContainer.top)
                }
            }, 1000)

            handler.postDelayed({ binding.recyclerView.suppressLayout(focusStateEnabled) }, 2000)
            binding.commentInputContainer.setBackgroundResource(R.drawable.reply_input_shadow_focused)
        }
    }

    /**
     * Waits 500 ms after the keyboard closes, unfreezes layout, restyles the items now visible and
     * freezes again if focus mode is still on.
     */
    private fun setFocusWhenDismissKeyboard() {
        if (setFocusState) {
            handler.postDelayed({
                binding.recyclerView.suppressLayout(false)
                setFocusStateForVisibleItems()
                binding.recyclerView.suppressLayout(focusStateEnabled)
            }, 500)
        }
    }

    /**
     * Requires every adapter item to be a BaseReplyListItem, since each one is cast. The parent
     * comment becomes FOCUSED and all others UNFOCUSED, and every item is rebound.
     */
    private fun setFocusState() {
        relevantParentCommentUuid?.let { parentCommentUuid ->
            for (index in 0 until replyListAdapter.itemCount) {
                val replyItem = replyListAdapter.getItem(index) as BaseReplyListItem
                if (parentCommentUuid.equals(replyItem.getReply()?.uuid, ignoreCase = true)) {
                    replyItem.extras["reply_item_view_state"] = ReplyItemViewState.FOCUSED
                } else {
                    replyItem.extras["reply_item_view_state"] = ReplyItemViewState.UNFOCUSED
                }
            }
            replyListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Like setFocusState, but only for the positions the LinearLayoutManager reports as visible.
     */
    private fun setFocusStateForVisibleItems() {
        relevantParentCommentUuid?.let { parentCommentUuid ->
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            for (position in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                val replyItem = replyListAdapter.getItem(position) as BaseReplyListItem
                if (parentCommentUuid.equals(replyItem.getReply()?.uuid, ignoreCase = true)) {
                    replyItem.extras["reply_item_view_state"] = ReplyItemViewState.FOCUSED
                } else {
                    replyItem.extras["reply_item_view_state"] = ReplyItemViewState.UNFOCUSED
                }
            }
            replyListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Clears both flags, releases the suppressed layout, sets every item back to UNDEFINED and
     * restores the normal input background. The parent uuids are left untouched.
     */
    private fun dismissFocusState() {
        focusStateEnabled = false
        setFocusState = false
        binding.recyclerView.suppressLayout(focusStateEnabled)
        for (index in 0 until replyListAdapter.itemCount) {
            val replyItem = replyListAdapter.getItem(index) as BaseReplyListItem
            replyItem.extras["reply_item_view_state"] = ReplyItemViewState.UNDEFINED
        }
        replyListAdapter.notifyDataSetChanged()
        binding.commentInputContainer.setBackgroundResource(R.drawable.reply_input_shadow)
    }

    private val keyboardDismissListener = object : ReplyEditText.KeyboardDismissListener {

        override fun onKeyboardDismissed() {
            setFocusWhenDismissKeyboard()
        }
    }

    /**
     * While focus mode is on, layout is frozen again one second after the list stops scrolling.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(newRecyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(newRecyclerView, newState)
            if (focusStateEnabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
                handler.postDelayed({ newRecyclerView.suppressLayout(focusStateEnabled) }, 1000)
            }
        }
    }

    internal fun setSuggestionContainer() {
        // One restored with the activity is reused rather than a second one added over it.
        suggestionFragment = supportFragmentManager.findFragmentById(R.id.suggestionContainer) as? SuggestionFragment
            ?: SuggestionFragment.newInstance(intent.extras).also {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.suggestionContainer, it)
                    .commit()
            }
        // Set on the restored fragment as well as a new one, because the listener reference
        // belongs to this activity instance.
        suggestionFragment.setSuggestionListener(suggestionListener)
    }

    private val replyFocusStateTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable) {
            replyUsername?.let { username ->
                if (focusStateEnabled && editable.isNotEmpty() && !editable.toString().contains(username)) {
                    dismissFocusState()
                    clearCommentUuid()
                }
            }
        }
    }

    private val suggestionTextWatcher = object : SuggestionTextWatcher() {

        // Computed once, on the first mention search, and reused for every mention search after
        // that.
        private val facetFilter: String? by lazy {
            ReplyFacetFilter(this@ReplyActivity)()
        }

        override fun onHashTagMentionFound(hashTagFound: SuggestionSearch?, mentionFound: SuggestionSearch?) {
            // A non-empty hashtag search takes precedence over a mention; when neither has a
            // search string, the suggestions are hidden.
            when {
                hashTagFound != null && hashTagFound.searchString?.isNotEmpty() == true -> {
                    suggestionFragment.search(hashTagFound)
                }

                mentionFound != null && mentionFound.searchString?.isNotEmpty() == true -> {
                    suggestionFragment.search(mentionFound, facetFilter)
                }

                else -> hideSuggestions()
            }
        }

        override fun onMatchingIndexFound(matchingIndexWordPair: Pair<Int, String>) {
            val matchingIndex = matchingIndexWordPair.first
            val stringToReplace = matchingIndexWordPair.second
            // The replace edits the same Editable that is being watched. justUpdated makes the
            // call that follows a replace skip it and reset the flag, so one match is not styled
            // twice in a row.
            if (matchingIndex != -1 && stringToReplace.isNotEmpty() && !justUpdated) {
                justUpdated = true
                binding.commentEditText.text?.replace(matchingIndex, matchingIndex + stringToReplace.length,
                    TextLinkHelper.getMediumSpannable(this@ReplyActivity, stringToReplace))
            } else {
                justUpdated = false
            }
        }

        override fun onTextChanged(editable: CharSequence, start: Int, deletedLetters: Int, insertedLetters: Int) {
            // Forwards the cursor position from the edit text to the base class overload.
            onTextChanged(editable, start, binding.commentEditText.selectionStart, deletedLetters, insertedLetters)
        }

        // The submit button and the wrapper's accessibility follow whether the input has text;
        // clearing the input also hides the suggestions.
        override fun afterTextChanged(editable: Editable) {
            if (editable.isNotEmpty()) {
                if (binding.commentButton.visibility == View.GONE) {
                    binding.commentButton.visibility = View.VISIBLE
                    binding.commentEditTextWrapper.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
            } else {
                if (binding.commentButton.visibility == View.VISIBLE) {
                    binding.commentButton.visibility = View.GONE
                }
                hideSuggestions()
                binding.commentEditTextWrapper.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
    }

    /**
     * Empty input is ignored. The button stays disabled until renderCreateReply enables it again
     * after success or failure.
     */
    private val commentSubmitOnClickListener = View.OnClickListener {
        val content = binding.commentEditText.text

        if (!content.isEmpty()) {
            binding.commentButton.isEnabled = false
            // dismissFocusState leaves currentParentCommentUUID set, so the reply created next is
            // still attached to its parent.
            dismissFocusState()
            createComment()
        }
    }

    private val replyListAdapterListener = object : ReplyAdapterListener {

        // Tapping the dimmed overlay ends focus mode, forgets the reply target and empties the
        // input.
        override fun overlayClicked() {
            dismissFocusState()
            clearCommentUuid()
            binding.commentEditText.setText("")
        }

        // The user's own profile always opens the full profile for a result. Other users open the
        // half sheet when that feature is enabled.
        override fun onUsernameClick(user: CommunityUser) {
            if (viewModel.isUserSelf(user)) {
                navigateToConnect(user)
            } else if (CommunityFeature.PROFILE_HALF_SHEET.isEnabled()) {
                startActivity(UserProfileHalfSheetActivity.newIntent(this@ReplyActivity, user))
            } else {
                navigateToConnect(user)
            }
        }

        override fun seeMoreComments(position: Int, parentCommentUuid: String) {
            getMoreChildComments(position, parentCommentUuid)
        }

        // Only dispatches; the dialog itself appears when renderShowActionDialog sees the new
        // state.
        override fun showCommentActions(reply: ReplyListItem) {
            viewModel.dispatch(Action.ShowActionDialog(reply.getReply(), post))
        }

        // commentUuid becomes the focused comment, and parentCommentUuid is where the new reply
        // will attach. enableFocusState has to run before the anchor step, because
        // setFocusedStateOnItems checks setFocusState.
        override fun replyComment(username: String, commentUuid: String, parentCommentUuid: String?) {
            trackGroupMemberEvent()
            replyUsername = username
            relevantParentCommentUuid = commentUuid
            currentParentCommentUUID = parentCommentUuid
            enableFocusState()
            setFocusStateAndAnchorCommentAboveKeyboardInput()
            appendUserMentionToComment(username)
        }

        private fun enableFocusState() {
            this@ReplyActivity.focusStateEnabled = true
            this@ReplyActivity.setFocusState = true
        }

        // Adds a separating space when needed, plus the mention unless the text already holds it
        // followed by a space. Example: "hi" becomes "hi @ana ", and "hi @ana " stays as it is.
        private fun appendUserMentionToComment(username: String) {
            val comment = binding.commentEditText.text.toString()
            val userMention = "@$username"
            val appendedComment = when {
                comment.isNotEmpty() && !comment.endsWith(" ") -> " "
                else -> ""
            } + when {
                !comment.contains(userMention + " ") -> "$userMention "
                else -> ""
            }
            binding.commentEditText.append(appendedComment)
            binding.commentButton.visibility = View.VISIBLE
        }

        // The parent id extra is put explicitly as a null String.
        override fun viewLikes(commentUuid: String) {
            ConnectAnalytics.trackAction(this@ReplyActivity, "connect:likers_list")
            Intent(this@ReplyActivity, LikesActivity::class.java).apply {
                putExtra("arg_comment_id", commentUuid)
                putExtra("arg_parent_id", null as String?)
                startActivity(this)
            }
        }

        // hasLiked is the new state after the tap: true dispatches a like with analytics, false
        // removes the like.
        override fun userLikedComment(reply: ReplyListItem, hasLiked: Boolean) {
            if (hasLiked) {
                ConnectAnalytics.trackAction(this@ReplyActivity, "connect:reply_like")
                likeComment(reply.getReply())
            } else {
                removeReplyLike(reply.getReply())
            }
        }
    }

    /**
     * Request 1004 lets onActivityResult remove the replies of a user who was blocked from the
     * profile.
     */
    private fun navigateToConnect(user: CommunityUser) {
        val intent = UserProfileActivity.newIntent(this)
        intent.putExtra("ARG_USER", user)
        startActivityForResult(intent, 1004)
    }

    /**
     * Adds the group id to the event only when a group with a uuid was passed in.
     */
    private fun trackGroupMemberEvent() {
        group?.uuid?.let {
            ConnectAnalytics.trackAction(this, "connect:reply_to_member", mutableMapOf("connect_group_id" to it))
        } ?: ConnectAnalytics.trackAction(this, "connect:reply_to_member")
    }

    private fun clearCommentUuid() {
        relevantParentCommentUuid = null
        currentParentCommentUUID = null
    }

    /**
     * position is the see-more row. Within its section, the item just above that row is the last
     * child shown, and that child's uuid goes with LoadChildren. The see-more row is swapped for a
     * skeleton after 150 ms, and parentSection records where the children will land.
     */
    private fun getMoreChildComments(position: Int, parentCommentUuid: String) {
        val parent = replyListAdapter.getItem(position - 1) as BaseReplyListItem
        parent.getReply()?.uuid?.let { uuid ->
            if ((replyListAdapter.getItem(position) is SeeMoreRepliesListItem)) {
                val seeMoreListItem = replyListAdapter.getItem(position) as SeeMoreRepliesListItem
                val skeletonListItem = ThreadedReplySkeletonListItem(replyListAdapterListener)
                val section = replyListAdapter.getGroup(seeMoreListItem) as Section
                section.remove(seeMoreListItem)
                handler.postDelayed({ section.add(skeletonListItem) }, 150)
                viewModel.dispatch(Action.LoadChildren(parentCommentUuid, uuid))
                parentSection = section
            }
        }
    }

    /**
     * Suggestions show only when the fragment has results and the query still matches the text;
     * otherwise they are hidden.
     */
    private val suggestionListener = object : SuggestionListener {
        override fun searchCompleted(searchObject: SuggestionSearch?) {
            if (suggestionFragment.hasSearchResults() && searchObject?.queryChanged() == false) {
                showSuggestions()
            } else {
                hideSuggestions()
            }
        }

        // Compares the text after the trigger character with the search string. Example: text "hi
        // @an" with start 3 and end 6 gives "an", so a search for "an" is still current.
        private fun SuggestionSearch.queryChanged(): Boolean {
            val commentText = binding.commentEditText.text
            return startPosition < 0 || // Starting position is invalid
                    endPosition < 0 || // Ending position is invalid
                    startPosition >= commentText.length || // Starting position is out of bounds
                    endPosition >  commentText.length || // Ending position is out of bounds
                    commentText.subSequence(startPosition + 1, endPosition).toString() != searchString // Query Changed
        }

        // Replaces the trigger through the end position with the suggestion plus a space, but only
        // while both positions fit the current text. The text is then set again and the cursor
        // moved to its end.
        override fun suggestionSelected(suggestion: String, searchObject: SuggestionSearch) {
            val commentText = binding.commentEditText.text
            if (commentText.isNotEmpty() &&
                    searchObject.startPosition < commentText.length &&
                    searchObject.endPosition <= commentText.length) {
                commentText.replace(searchObject.startPosition, searchObject.endPosition, String.format("%s ", suggestion))
            }
            binding.commentEditText.setText(commentText)
            binding.commentEditText.setSelection(commentText.length)
            hideSuggestions()
        }
    }

    /**
     * The fade runs while the container is still INVISIBLE. Only the end action shows it and hides
     * the list behind it.
     */
    private fun showSuggestions() {
        if (binding.suggestionContainer.visibility != View.VISIBLE) {
            binding.suggestionContainer
                .animate()
                .alpha(1.0f)
                .setDuration(300)
                .withEndAction {
                    binding.suggestionContainer.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.INVISIBLE
                }
        }
    }

    internal fun hideSuggestions() {
        // A fade-in still running (the container stays INVISIBLE until it ends) is stopped with
        // its end action, so it cannot show the suggestions after this hide.
        if (binding.suggestionContainer.visibility == View.INVISIBLE) binding.suggestionContainer.animate().cancel()
        // Fades the container out, then shows the list again.
        if (binding.suggestionContainer.visibility != View.INVISIBLE) {
            binding.suggestionContainer
                .animate()
                .alpha(0.0f)
                .setDuration(300)
                .withEndAction {
                    binding.suggestionContainer.visibility = View.INVISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                }
        }
    }

    /**
     * Nothing is dispatched while post is null.
     */
    private fun createComment() {
        post?.let { viewModel.dispatch(Action.Create(it.uuid, binding.commentEditText.text.toString(), currentParentCommentUUID)) }
    }

    /**
     * A top-level reply becomes a new section at index 0 with itself as the footer. A threaded
     * reply goes first among the children of the section whose last group is the parent, matching
     * the newest-first order. The position is read after the update so it reflects the flattened
     * list.
     */
    private fun addNewCommentToList(comment: Reply?) {
        comment?.let {
            if (currentParentCommentUUID.isNullOrBlank()) {
                val section = Section()
                val itemAdapter = ReplyListItem(it, group, groupUuid, replyListAdapterListener)
                section.setFooter(itemAdapter)

                replyList.add(0, section)
                replyListAdapter.update(replyList)
                createdCommentPosition = 0
            } else {
                for (index in replyList.indices) {
                    val replySection = replyList[index]
                    val replyItem = replySection.getGroup(replySection.groupCount - 1) as ReplyListItem
                    if (currentParentCommentUUID == replyItem.getReply().uuid) {
                        comment.parentUuid = currentParentCommentUUID
                        val data = ThreadedReplyListItem(it, group, groupUuid, replyListAdapterListener)
                        replySection.add(0, data)
                        replyList[index] = replySection
                        replyListAdapter.update(replyList)
                        createdCommentPosition = replyListAdapter.getAdapterPosition(data)
                        break
                    }
                }
            }
            binding.commentButton.hideKeyboard()
        }
    }

    @VisibleForTesting
    protected open fun onCommentCreated() {
        binding.recyclerView.smoothScrollToPosition(createdCommentPosition)
        binding.commentEditText.setText("")
        binding.commentButton.isEnabled = true
        replyUsername = null
        createdCommentPosition = 0
        clearCommentUuid()
        trackGroupMemberEvent()
    }

    /**
     * A null sinceId asks for the first page; otherwise it asks for replies older than that uuid,
     * in descending order.
     */
    private fun getCommentsV3(sinceId: String?) {
        post?.let { viewModel.dispatch(Action.LoadReplies(ReplyRequestParam.GetOlderRepliesInDesc(it.uuid, sinceId))) }
    }

    private val endlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore() {
            // No load is requested while sinceId is null, for example when the list is empty.
            sinceId?.let { getCommentsV3(it) }
        }
    }

    /**
     * A trailing reply gives its own uuid; a trailing skeleton gives the uuid of the item just
     * before it, but only when more than two items exist. Example: [..., reply X, skeleton] yields
     * X.
     */
    private val sinceId: String?
        get() {
            return when {
                replyListAdapter.itemCount > 0 -> {
                    val lastListItem = replyListAdapter.getItem(replyListAdapter.itemCount - 1)
                    val replyItem = lastListItem as? BaseReplyListItem
                    when (replyItem) {
                        is ReplyListItem -> replyItem.getReply().uuid
                        is ReplySkeletonListItem -> {
                            if (replyListAdapter.itemCount > 2) {
                                (replyListAdapter.getItem(replyListAdapter.itemCount - 2) as? BaseReplyListItem)?.getReply()?.uuid
                            } else {
                                null
                            }
                        }
                        else -> null
                    }
                }
                else -> null
            }
        }

    private fun getThreadedComments() {
        when {
            // The surrounding-replies load is used only when both the parent uuid and the post
            // uuid are known; otherwise the first page loads.
            relevantParentCommentUuid != null && post != null && post?.uuid != null -> {
                viewModel.dispatch(Action.LoadSurroundReplies(post?.uuid!!, relevantParentCommentUuid!!))
            }
            else -> getCommentsV3(null)
        }
    }

    /**
     * Scrolls to the top only while the adapter is still empty; page is not read.
     */
    @VisibleForTesting
    protected open fun onCommentsRetrieved(page: Int) {
        if (replyListAdapter.itemCount == 0) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Example of a second page: replyList holds 10 sections plus a skeleton, so its size is 11.
     * The skeleton at index 10 is removed and 10 new sections are appended. A skeleton section is
     * added again only if hasMore is true.
     */
    private fun processReplyResponse(since: String?, page: Int?, replies: List<Reply>, hasMore: Boolean) {
        val newReplyList = generateReplySections(replies).toMutableList()

        when {
            // The keyboard opens only for an empty first load, so the user can write the first
            // reply; any other response keeps it hidden.
            since == null && ((page == null || page == 0) && replies.isEmpty()) -> {
                binding.commentEditText.showKeyboard()
            }
            else -> window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }

        val lastThreadedReplyIndex = replyList.size
        if (since != null && replySkeletonVisible()) {
            replyList.removeAt(lastThreadedReplyIndex - 1)
        }

        if (hasMore) newReplyList.add(Section(ReplySkeletonListItem(replyListAdapterListener)))

        replyList.addAll(newReplyList)

        // The first fill adds sections directly; later pages go through update, which diffs
        // against what the adapter already shows.
        if (lastThreadedReplyIndex == 0) {
            replyListAdapter.addAll(replyList)
        } else {
            replyListAdapter.update(replyList)
        }
    }

    /**
     * True when the last section's first item is the paging skeleton.
     */
    private fun replySkeletonVisible(): Boolean = replyList.lastOrNull()?.getItem(0) is ReplySkeletonListItem

    /**
     * Each reply becomes one section. Its children come first, newest first and tagged with the
     * reply's uuid, and the reply itself is the footer, so it renders below its thread.
     */
    private fun generateReplySections(replies: List<Reply>): List<Section> {
        val newReplyList = mutableListOf<Section>()
        replies.iterator().forEach { reply ->
            val sortedThreadComment = mutableListOf<Item<*>>()
            val section = Section()

            if (!reply.children.isNullOrEmpty()) {
                for (child in reply.children!!.sortedByDescending { it.createdAt }) {
                    child.parentUuid = reply.uuid
                    sortedThreadComment.add(ThreadedReplyListItem(child, group, groupUuid, replyListAdapterListener))
                }
                section.addAll(sortedThreadComment)

                // Ten or more children add a see-more row; for example, 9 children add none.
                if (sortedThreadComment.size >= 10) {
                    val seeMoreReplyObject = Reply(UUID.randomUUID().toString()).also { it.parentUuid = reply.uuid }
                    section.add(SeeMoreRepliesListItem(seeMoreReplyObject, replyListAdapterListener))
                }
            }

            section.setFooter(ReplyListItem(reply, group, groupUuid, replyListAdapterListener))
            newReplyList.add(section)
        }

        return newReplyList
    }

    /**
     * The highlight lasts three seconds and is cleared at the same position and on the same item
     * captured here.
     */
    private fun highlightReplyItem(position: Int) {
        val listAdapter = replyListAdapter
        val replyItem = listAdapter.getItem(position) as? ReplyListItem
        replyItem?.setHighlightItem(true)
        listAdapter.notifyItemChanged(position)

        handler.postDelayed({
            replyItem?.setHighlightItem(false)
            listAdapter.notifyItemChanged(position)
        }, 3000)
    }

    private fun likeComment(reply: Reply) {
        reply.uuid?.let { viewModel.dispatch(Action.Like(it)) }
    }

    private fun removeReplyLike(comment: Reply) {
        comment.uuid?.let { viewModel.dispatch(Action.RemoveLike(it)) }
    }

    /**
     * The loading dialog shown here is dismissed in renderRemoveReply; a null post or id
     * dispatches nothing.
     */
    private fun deleteComment(commentId: String?) {
        supportFragmentManager.showLoadingFragment()
        post?.let {
            if (commentId != null) viewModel.dispatch(Action.Remove(it.uuid, commentId))
        }
    }

    private fun reportComment(reply: Reply) {
        // The post is attached to the reply before it is handed to the report screen, and the
        // reply is kept for the result.
        reply.post = post
        replyToReport = reply
        startActivityForResult(ReportReplyActivity.newIntent(baseContext, reply), 1010)
    }

    override fun onBackPressed() {
        post?.let {
            // Sends back the updated post on the current intent.
            intent.putExtra("comment_post_extra", it)
            setResult(RESULT_OK, intent)
            finish()
        }
        super.onBackPressed()
    }

    override fun finish() {
        // The blocked uuid is put there by renderBlockUser or by a 1004 result. When it is
        // present, this result replaces one set earlier by prepareResultData.
        if (intent.hasExtra("uuid_blocked_from_profile_extra")) {
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }

    private fun prepareResultData(post: Post?) {
        // A new result intent holding only the post; each call replaces the previous result.
        val data = Intent().apply {
            putExtra("comment_post_extra", post)
        }
        setResult(RESULT_OK, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // A confirmed report removes the reply from the list. If the result asks for it,
                // the author may also be blocked.
                1010 -> {
                    replyToReport?.let {
                        removeFromListByReply(it)
                        data?.let { intentData ->
                            blockAuthorOfReply(it, intentData)
                        }
                        replyToReport = null
                    }
                }
                1004 -> {
                    if (data != null && data.extras != null) {
                        // An empty or missing uuid means nobody was blocked from the profile.
                        val blockedUserUuid = data.extras?.getString("uuid_blocked_from_profile_extra", "")
                        if (blockedUserUuid != null && blockedUserUuid.isNotEmpty()) {
                            removeFromListByUuid(blockedUserUuid)
                            // Keeping the profile's result as the activity intent lets finish pass
                            // the blocked uuid on.
                            intent = data
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These extra keys match the ones read in setPassedData and by the group and groupUuid
         * properties.
         */
        private fun getIntent(context: Context?, post: Post?, commentUuid: String?, parentUuid: String?, group: Group?, groupUuid: String?) =
                Intent(context, ReplyActivity::class.java)
                        .putExtra("comment_post_extra", post)
                        .putExtra("comment_uuid", commentUuid)
                        .putExtra("parent_comment_uuid", parentUuid)
                        .putExtra("extra_key_group", group)
                        .putExtra("group_uuid", groupUuid)

        /**
         * Always passes a null parent, so setPassedData falls back to commentUuid as the parent. A
         * requestCode of 0 or less starts the screen without expecting a result.
         */
        fun startWith(fragment: Fragment, post: Post, commentUuid: String?, group: Group?, requestCode: Int, groupUuid: String? = null) {
            val intent = getIntent(fragment.activity, post, commentUuid, null, group, groupUuid)
            if (requestCode > 0) fragment.startActivityForResult(intent, requestCode)
            else fragment.startActivity(intent)
        }

        /**
         * Same as the fragment variant, but the caller may pass an explicit parent comment uuid.
         */
        fun startWith(activity: Activity, post: Post, commentUuid: String?, parentCommentUuid: String?, group: Group?, requestCode: Int, groupUuid: String? = null) {
            val intent = getIntent(activity, post, commentUuid, parentCommentUuid, group, groupUuid)
            if (requestCode > 0) activity.startActivityForResult(intent, requestCode)
            else activity.startActivity(intent)
        }
    }
}
