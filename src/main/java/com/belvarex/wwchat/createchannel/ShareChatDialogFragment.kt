/*
 * Shows a bottom sheet that either starts a new chat or shares a link to an existing one,
 * depending on whether a channel URL was supplied. The companion show method sets the four texts
 * and, when a channel id is given, builds the URL with a token query parameter before showing the
 * sheet. The Compose content renders those texts, and its primary button calls onShareClicked.
 * That method either creates a channel through ChatCreator and opens ChannelActivity, or launches
 * a share intent carrying the URL. The texts and URL go into the saved-state bundle and are read
 * back in onCreate, so a recreated fragment shows the same sheet.
 */
package com.belvarex.wwchat.createchannel

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sendbird.uikit.activities.ChannelActivity
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.datamanager.iaf.di.IafComponent
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.designsystem.titles.TitleTextAlign
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetFooterModel
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.wwchat.R
import com.belvarex.wwchat.analytics.WWChatAnalytics
import com.belvarex.wwchat.common.share.ChatCreator
import com.belvarex.wwchat.common.util.ChatShareUtils
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import timber.log.e

/**
 * Bundle keys shared by onSaveInstanceState and onCreate; each write and read must use the same
 * key for state to survive recreation.
 */
private const val CHANNEL_URL = "channelUrl"
private const val HEADER_TEXT = "headerText"
private const val TITLE_TEXT = "titleText"
private const val DESCRIPTION_TEXT = "descriptionText"
private const val BUTTON_TEXT = "buttonText"

class ShareChatDialogFragment : BottomSheetDialogFragment(), HasAnalytics {

    /**
     * Null means no channel exists yet, which drives isNewChat, the analytics screen name and the
     * branch taken in onShareClicked.
     */
    private var channelUrl: String? = null
    /**
     * These four are set by show before the dialog is attached, or restored in onCreate; reading
     * one before either has happened throws.
     */
    lateinit var headerText: String
    lateinit var titleText: String
    lateinit var descriptionText: String
    lateinit var buttonText: String
    private val isNewChat: Boolean
        get() = channelUrl == null
    /**
     * Kept so that both createChat callbacks can dismiss the loading fragment and then clear the
     * reference.
     */
    private var loadingDialog: LoadingFragment? = null
    override val analytics: Analytics by lazy { getAppComponent().analytics() }
    /**
     * Both the close and the send-invite actions are tracked under this name, so it switches
     * together with isNewChat.
     */
    override val screenName: ScreenName
        get() = if (isNewChat) ScreenName("ww_chat_start_a_chat") else ScreenName("ww_chat_add_a_friend")

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null channelUrl is stored as null and read back as null, so isNewChat stays true after
        // recreation.
        outState.putString(CHANNEL_URL, channelUrl)
        outState.putString(HEADER_TEXT, headerText)
        outState.putString(TITLE_TEXT, titleText)
        outState.putString(DESCRIPTION_TEXT, descriptionText)
        outState.putString(BUTTON_TEXT, buttonText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the bundle is null and the fields keep the values set by show; on
        // recreation a missing key falls back to an empty string, so the lateinit fields are
        // always initialized.
        savedInstanceState?.let {
            channelUrl = it.getString(CHANNEL_URL)
            headerText = it.getString(HEADER_TEXT, "")
            titleText = it.getString(TITLE_TEXT, "")
            descriptionText = it.getString(DESCRIPTION_TEXT, "")
            buttonText = it.getString(BUTTON_TEXT, "")
        }
    }

    override fun getTheme() = R.style.TransparentBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle owner is destroyed, tying it to
        // the fragment's view rather than to the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // rememberSaveable takes the field values on first composition and restores them from
            // saved state afterwards, so later recompositions don't read the fields again.
            val header = rememberSaveable { headerText }
            val title = rememberSaveable { titleText }
            val description = rememberSaveable { descriptionText }
            val button = rememberSaveable { buttonText }

            WWTheme {
                // The footer button runs onShareClicked; dismissing the sheet tracks a close
                // action first, then dismisses while allowing state loss, so it won't throw after
                // state is saved.
                BottomSheet(
                    bottomSheetModel = BottomSheetModel(
                        BottomSheetType.WRAP_CONTENT,
                        dataType = BottomSheetDataType.Action,
                        headerModel = BottomSheetHeaderModel(header),
                        footerModel = BottomSheetFooterModel(
                            button,
                            primaryButtonCallback = { onShareClicked() }
                        ),
                        onBottomSheetDismissed = {
                            WWChatAnalytics.trackAction(
                                analytics,
                                screenName,
                                "close"
                            )
                            dismissAllowingStateLoss()
                        }
                    )
                ) {

                    Column(
                        modifier = Modifier.padding(horizontal = Spacing16.dimen),
                        verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Adds top space on top of the 16 spacing that the column already puts
                        // between its children.
                        VerticalSpace(Spacing16.dimen)

                        TitleLarge(
                            titleText = title,
                            titleTextAlign = TitleTextAlign.CENTER
                        )

                        WWText(
                            text = description,
                            textStyle = WWTextStyle.bodyLarge,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }

    /**
     * On success it opens the new channel with SHOW_SHARE_ON_LAUNCH set to true, then closes the
     * sheet and the loading fragment. On failure it logs, shows a toast and closes only the
     * loading fragment, so the sheet stays open and the button can be tapped again.
     */
    private fun createChat(coroutineScope: CoroutineScope) {
        loadingDialog = parentFragmentManager.showLoadingFragment()
        ChatCreator.createChat(
            coroutineScope,
            requireContext(),
            null,
            onSuccess = { channelUrl ->
                startActivity(
                    ChannelActivity.newIntent(requireContext(), channelUrl)
                        .putExtra("SHOW_SHARE_ON_LAUNCH", true)
                )
                dismiss()
                loadingDialog?.dismiss()
                loadingDialog = null
            },
            onFailure = { e ->
                Timber.tagged("ShareChatDialogFragment").e(e) { "Unable to create chat channel" }
                context?.let {
                    // context is null once the fragment has detached while the channel was being
                    // created, and in that case no toast is shown.
                    Toast.makeText(it, getString(R.string.create_chat_failed_desc), Toast.LENGTH_LONG).show()
                }
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        )
    }

    internal fun onShareClicked() {
        WWChatAnalytics.trackAction(
            analytics,
            screenName,
            "tap_send_invite"
        )

        // Without an existing channel a new chat is created first
        when (channelUrl) {
            // Passes the fragment's lifecycleScope for the creation work. For an existing channel,
            // the URL is first formatted into the share-url string, and that result is formatted
            // into the share message.
            null -> createChat(lifecycleScope)
            else -> ChatShareUtils.launchShareIntent(
                context = requireContext(),
                title = getString(R.string.create_chat_share_title),
                text = getString(R.string.create_chat_share_message, getString(R.string.create_chat_share_url, channelUrl))
            )
        }
    }

    companion object {
        /**
         * A null channelUuid makes this a new-chat sheet, with channelUrl left null.
         */
        fun show(
            context: Context,
            fragmentManager: FragmentManager,
            headerText: String,
            titleText: String,
            descriptionText: String,
            buttonText: String,
            channelUuid: String?,
        ) {
            val dialog = ShareChatDialogFragment().apply {
                val appContext = context.applicationContext
                // The token is fetched on every call, even when channelUuid is null and the token
                // goes unused.
                val iafToken = IafComponent(appContext).tokenUseCase().getRecurlyIafResponse().token
                // The shared link carries the IAF token as a query parameter
                channelUuid?.let {
                    // For example, a channelUuid of abc becomes abc?iafToken= followed by the
                    // encoded token; if the value already has a query, the parameter is appended
                    // after it.
                    this.channelUrl = Uri.parse(channelUuid)
                        .buildUpon()
                        .appendQueryParameter("iafToken", iafToken)
                        .build().toString()
                }
                this.headerText = headerText
                this.titleText = titleText
                this.descriptionText = descriptionText
                this.buttonText = buttonText
            }

            // The fixed tag lets callers find the shown sheet in the fragment manager by that
            // name.
            dialog.show(fragmentManager, "ShareChatDialogFragment")
        }
    }
}
