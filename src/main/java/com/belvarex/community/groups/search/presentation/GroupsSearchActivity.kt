package com.belvarex.community.groups.search.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.common.popups.FirstGroupJoinedDialog
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Searches groups (in the category given as intent_group_category_id, else in all), by text or by voice; a group found
 * opens, and can be joined from the list.
 */
class GroupsSearchActivity : AppCompatActivity() {

    /**
     * The last query spoken; the search runs it.
     */
    val voiceQuery: MutableState<String> = mutableStateOf("")

    private val voiceInput = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let { voiceQuery.value = it }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { GroupsSearchActivityContent(this).invoke() }
    }

    fun promptForVoiceInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        if (intent.resolveActivity(packageManager) != null) voiceInput.launch(intent)
    }

    /**
     * The sheet after a member's first group: the group joined (the one joined group of the list) opens from it.
     */
    internal fun createFirstGroupJoinedDialog(
        viewModel: GroupsSearchViewModel,
        groups: Set<GroupUiModel>,
        analytics: GroupsAnalytics,
    ): BottomSheetDialog = FirstGroupJoinedDialog(
        this,
        FirstGroupJoinedDialogShownCallback(viewModel),
        FirstGroupJoinedDialogConfirmCallback(
            groups.firstOrNull { it.joinedStatus == GroupUiModel.GroupJoinedStatus.JOINED },
            this,
            analytics,
        ),
    )

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, GroupsSearchActivity::class.java)
    }
}
