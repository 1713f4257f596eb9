/*
 * Shows a one-time chat onboarding bottom sheet when one of the listed fragments is first created,
 * and records a "join later" choice if the user cancels it. The class registers itself for
 * fragment callbacks on every FragmentActivity. When a matching fragment is created and the chat
 * feature is on, a coroutine in that fragment's lifecycleScope loads chat init data. It then
 * checks the server flag and a stored preference before showing the sheet. The
 * tempPreferencesManager field and the checked flag are shared between these steps, so the manager
 * must be assigned before the coroutine reads it.
 */
package com.belvarex.wwchat.onboarding

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.belvarex.appcallbacks.AppCallbacks
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.wwchat.R
import com.belvarex.wwchat.chat.di.ChatComponent
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.common.data.model.ChatGroupStatus
import com.belvarex.wwchat.common.data.model.GroupItem
import com.belvarex.wwchat.common.data.model.InitializationData
import com.belvarex.wwchat.common.domain.UpdateGroupChatMembershipUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class AbstractChatOnboardingAppCallbacks : FragmentManager.FragmentLifecycleCallbacks(),
    SimpleActivityLifecycleCallbacks, AppCallbacks {

    /**
     * Matched against the fragment's exact runtime class, so subclasses of listed fragments do not
     * start the check.
     */
    abstract val myDayFragments: Set<Class<out Fragment>>

    /**
     * Set only after a coroutine run finishes without throwing, so a failed run leaves it false
     * and the next matching fragment tries again.
     */
    private var checkedChatOnboardingPopup = false
    /**
     * Assigned in onFragmentCreated before the coroutine launches; showChatOnboardingDialog reads
     * it and depends on that order.
     */
    private lateinit var tempPreferencesManager: TempPreferencesManager

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            // Passing true makes the callbacks fire for nested child fragments as well as
            // top-level ones.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        }
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        if (myDayFragments.contains(f.javaClass)) {
            // Reassigned on each matching fragment creation, even when the check is skipped
            // afterwards.
            tempPreferencesManager = getAppComponent(f).tempPreferencesManager()

            val chatComponent = ChatSingleton.getComponent(f.requireContext())
            val sendbirdSessionUseCase = chatComponent.sendbirdSessionUseCase
            val wwChatFeature = chatComponent.wwChatFeature

            if (wwChatFeature.isChatFeatureEnabled() && !checkedChatOnboardingPopup) {
                f.lifecycleScope.launch {
                    try {
                        // Cached init data is used when present; only when it is null is a session
                        // fetched and converted.
                        val chatInitData = sendbirdSessionUseCase.getChatInitData()
                            ?: InitializationData.fromSessionResponse(sendbirdSessionUseCase.fetchChatSession())
                        val localChaptersGroup = chatInitData.firstLocalChapter
                        val showChatOnboarding = chatInitData.showOnboardingLocalChaptersPopup

                        // The flag is nullable, and null counts as no. The stored key blocks the
                        // popup across app runs, while checkedChatOnboardingPopup only covers this
                        // instance.
                        if (showChatOnboarding == true &&
                            !tempPreferencesManager.getBoolean("HAS_SEEN_CHAT_ONBOARDING_POPUP_KEY", false)
                        ) {
                            showChatOnboardingDialog(
                                coroutineScope = f.lifecycleScope,
                                chatComponent = chatComponent,
                                chatOnboardingTitle = f.getString(
                                    R.string.chat_local_chapters_default_onboarding_title
                                ),
                                chatOnboardingDesc = f.getString(
                                    R.string.chat_local_chapters_default_onboarding_description
                                ),
                                groupItem = localChaptersGroup,
                                childFragmentManager = f.childFragmentManager
                            )
                        }
                        checkedChatOnboardingPopup = true
                    } catch (error: Throwable) {
                        // The Throwable catch covers both the fetch and the dialog setup; the
                        // message is written only when the tagged tree accepts ERROR.
                        val tree = Timber.tagged("AbstractChatOnboardingAppCallbacks")
                        if (tree.isLoggable(Log.ERROR, null)) {
                            tree.rawLog(Log.ERROR, null, error, "Failed to show chat onboarding popup")
                        }
                    }
                }
            }
        }
    }

    private fun showChatOnboardingDialog(
        coroutineScope: CoroutineScope,
        chatComponent: ChatComponent,
        chatOnboardingTitle: String,
        chatOnboardingDesc: String,
        groupItem: GroupItem?,
        childFragmentManager: FragmentManager
    ) {
        // Written before the null check, so a missing group still marks the popup as seen and it
        // is not attempted again.
        tempPreferencesManager.putBoolean("HAS_SEEN_CHAT_ONBOARDING_POPUP_KEY", true)

        if (groupItem != null) {
            ChatOnboardingFragment.newInstance(
                chatOnboardingTitle,
                chatOnboardingDesc,
                chatGroupUUid = groupItem.uuid,
                analyticsAttributeType = "local_workshop_group"
            ) {
                // This runs when the sheet is cancelled, and it marks the group's membership as
                // JOIN_LATER.
                onChatOnboardingBottomSheetCancel(
                    coroutineScope,
                    chatComponent.updateGroupChatMembershipUseCase(),
                    groupItem.uuid
                )
            }.show(
                childFragmentManager,
                "CHAT_ONBOARDING_FRAGMENT"
            )
        } else {
            // Reached when init data had no first local chapter; nothing is shown, but the seen
            // key was already stored.
            val tree = Timber.tagged("AbstractChatOnboardingAppCallbacks")
            if (tree.isLoggable(Log.DEBUG, null)) {
                tree.rawLog(Log.DEBUG, null, null, "Failed to launch WW Chat onboarding popup \n " + groupItem)
            }
        }
    }

    private fun onChatOnboardingBottomSheetCancel(
        coroutineScope: CoroutineScope,
        updateGroupChatMembershipUseCase: UpdateGroupChatMembershipUseCase,
        uuid: String
    ) {
        // Launched in the fragment scope passed in, so the update is cancelled if that fragment is
        // destroyed before it completes.
        coroutineScope.launch {
            try {
                updateGroupChatMembershipUseCase.updateChatGroupMembershipStatus(
                    groupUuid = uuid,
                    status = ChatGroupStatus.JOIN_LATER
                )
            } catch (error: Throwable) {
                val tree = Timber.tagged("AbstractChatOnboardingAppCallbacks")
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, error, "Failed to update chat group membership status")
                }
            }
        }
    }

}
