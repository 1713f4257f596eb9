/*
 * Edits the member tags of one category and a privacy switch on a Compose screen, with an MvRx
 * view model doing the loading and saving. Intent extras choose the category to load and the
 * starting privacy value. Each view-model state emitted during composition goes to invalidate.
 * invalidate merges the loaded tags into config, starts a privacy save after a tags save succeeds,
 * and closes the screen once that privacy save succeeds. Every UI change replaces config through
 * copy and then recomputes canSave, so the sequence is tags save, then privacy save, then finish.
 */
package com.belvarex.community.common.settings.editprofile.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.settings.editprofile.presentation.Action
import com.belvarex.community.common.settings.editprofile.presentation.EditProfileViewModel
import com.belvarex.community.common.settings.editprofile.presentation.State
import com.belvarex.community.common.settings.editprofile.ui.model.EditMemberTagsConfig
import com.belvarex.community.feed.userprofile.analytics.ProfileAnalytics
import com.belvarex.community.feed.userprofile.network.models.FieldFeature
import com.belvarex.community.feed.userprofile.network.models.MemberTagCategoryName
import com.belvarex.community.feed.userprofile.views.compose.UserProfileEditTagsScreen
import com.belvarex.community.feed.userprofile.views.compose.theme.UserProfileTheme
import com.belvarex.coop.PendingSnackbar
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.ui.activity.BaseActivity

class EditMemberTagsActivity : BaseActivity(), HasAnalytics {

    private val viewModel: EditProfileViewModel by viewModel()

    /**
     * Holds all the screen's UI state. It is always replaced through copy, never mutated field by
     * field, so Compose sees a new value and recomposes.
     */
    private val config: MutableState<EditMemberTagsConfig> = mutableStateOf(EditMemberTagsConfig())

    /**
     * Privacy value from the intent, kept as the baseline that setCanSave compares against.
     */
    private var initialIsPrivate = false

    /**
     * Holds the SavedTags result that already started a privacy save. renderSavedTags compares by
     * reference, so the same Success delivered again does not start a second save.
     */
    private var handledSavedTags: Async<State.SavedTags>? = null

    override val analytics: Analytics by lazy {
        baseApplication.appComponent.analytics()
    }

    override val screenName = ScreenName("edit_profile_dietary_pref")

    companion object {
        // This intent carries no extras, so onCreate dispatches no load and privacy stays false.
        fun newIntent(context: Context) =
            Intent(context, EditMemberTagsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated screen gets the view model's state back; a tags save it holds was handled
        // by the screen before.
        handledSavedTags = withState(viewModel) { it.savedTags }

        setContent {
            UserProfileTheme {
                // The switch callback stores the inverse of the value it receives, so a checked
                // switch means public. canSave is recomputed before tracking, so the tracked value
                // is the new one.
                UserProfileEditTagsScreen(
                    config = config.value,
                    onPrivacySwitchChecked = { setSwitchState ->
                        config.value = config.value.copy(isPrivate = !setSwitchState)
                        setCanSave()
                        trackSwitchToggle()
                    },
                    onNavigationClick = { showConfirmationDialog() },
                    onSaveClick = { saveTags() },
                    onTagSelected = { pair ->
                        setCanSave()
                        trackTagSelected(pair.first, pair.second)
                    }
                )
            }

            // Collecting state here ties the block to view-model emissions. invalidate can run
            // again on any recomposition with an unchanged state, so each render step must
            // tolerate repeats.
            viewModel.collectAsState().value.also(::invalidate)
        }

        intent?.extras?.let {

            // valueOf throws if the string matches no MemberTagCategoryName constant.
            it.getString("category")?.let { category ->
                viewModel.dispatch(action = Action.LoadMemberTags(MemberTagCategoryName.valueOf(category)))
            }

            // getBoolean returns false when the key is absent.
            val isPrivate = it.getBoolean("is_private")
            config.value = config.value.copy(isPrivate = isPrivate)
            initialIsPrivate = isPrivate
        }
    }

    private fun invalidate(state: State) {
        renderTags(state.loadedMemberTags)
        renderSavedTags(state.savedTags)
        renderSavedPrivacy(state.savedPrivacy)
    }

    private fun saveTags() {
        viewModel.dispatch(Action.SaveTags(tagsConfig = config.value))
    }

    private fun savePrivacy() {
        viewModel.dispatch(Action.SavePrivacy(FieldFeature.DIETARY_TAGS, config.value.isPrivate))
    }

    private fun renderTags(state: Async<State.LoadedMemberTags>) {
        when (state) {
            is Success -> {
                val tags = state.invoke().tags
                // The server's selected flags seed the selection only while the local selection is
                // empty. For example, if tags 1 (selected), 2 and 3 load, the selection becomes
                // [1]. After the user picks 2, [1, 2] survives later renders.
                val selectedTags =
                    if (config.value.selectedTagIds.isEmpty()) tags.filter { tag -> tag.selected }
                        .map { tag -> tag.id }
                        .toMutableList()
                    else
                        config.value.selectedTagIds
                config.value = config.value.copy(tags = tags, selectedTagIds = selectedTags)
            }
            else -> {
            }
        }
    }

    private fun renderSavedTags(state: Async<State.SavedTags>) {
        when (state) {
            is Success -> {
                // The reference check stops a repeated render of the same Success from dispatching
                // SavePrivacy again.
                if (state !== handledSavedTags) {
                    handledSavedTags = state
                    // Privacy is saved only after the tags save succeeds, so the screen never
                    // finishes with tags unsaved.
                    savePrivacy()
                }
            }
            else -> {}
        }
    }

    private fun renderSavedPrivacy(state: Async<State.SavedPrivacy>) {
        when (state) {
            is Success -> {
                // This has no repeat guard. finish ends the screen on the first successful privacy
                // save.
                showSavedTagsMessage()
                finish()
            }
            else -> {}
        }
    }

    private fun showSavedTagsMessage() {
        // The message depends on the privacy value being saved, not on the tags.
        if (config.value.isPrivate) {
            PendingSnackbar(getString(R.string.user_profile_dietary_preferences_private)).queue()
        } else {
            PendingSnackbar(getString(R.string.user_profile_dietary_preferences_updated)).queue()
        }
    }

    private fun trackSwitchToggle() {
        // The "public" parameter is "on" when the config is not private.
        ProfileAnalytics.trackAction(
            this,
            ProfileAnalytics.EditEvent.EDIT_PROFILE_CHANGE_PRIVACY_EVENT,
            paramKey = "public",
            paramValue = if (config.value.isPrivate) "off" else "on"
        )
    }

    private fun showConfirmationDialog() {
        // Keep editing only records analytics. Discard records analytics and finishes without
        // dispatching any save.
        AlertDialog.Builder(this, R.style.EditProfileDialog)
            .setTitle(R.string.edit_profile_dialog_title)
            .setMessage(R.string.edit_profile_dialog_body)
            .setNegativeButton(R.string.edit_profile_dialog_cancel) { _, _ ->
                ProfileAnalytics.trackAction(
                    this,
                    ProfileAnalytics.EditEvent.EDIT_PROFILE_DIETARY_PREFERENCES_KEEP_EDITING_EVENT
                )
            }
            .setPositiveButton(R.string.edit_profile_dialog_discard) { _, _ ->
                ProfileAnalytics.trackAction(
                    this,
                    ProfileAnalytics.EditEvent.EDIT_PROFILE_DIETARY_PREFERENCES_DISCARD_EVENT
                )
                finish()
            }
            .show()
    }

    private fun trackTagSelected(name: String, isSelected: Boolean) {
        ProfileAnalytics.trackAction(
            this,
            ProfileAnalytics.EditEvent.EDIT_PROFILE_DIETARY_PREFERENCES_TAG_EVENT,
            params = mutableMapOf(
                "name" to name,
                "selected" to isSelected
            )
        )
    }

    private fun setCanSave() {
        // Both comparisons use sets, so order and duplicates are ignored. For example, with a
        // baseline of {1, 2}, the selection [2, 1] is equal to it, so nothing counts as changed
        // unless privacy was toggled.
        val isPrivacyNotSame = initialIsPrivate != config.value.isPrivate
        val isTagsListNotSame = config.value.tags.filter { it.selected }.map { it.id }.toSet() !=
            config.value.selectedTagIds.toSet()

        // Saving is only possible while at least one tag is selected
        val canSave = (isPrivacyNotSame || isTagsListNotSame) && config.value.selectedTagIds.isNotEmpty()
        config.value = config.value.copy(canSave = canSave)
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before the activity attaches to it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin is notified first, then normal view inflation continues unchanged.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
