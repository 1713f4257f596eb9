/*
 * Restores the newest non-empty text draft of a session into an observable string on the view
 * model's coroutine scope, and UI reads it through getDraftText.
 */
package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.ObservableLiveData
import us.zoom.proguard.StringUtil2

class ThreadDraftViewModel(
    private val draftsRepository: DraftsRepository,
) : ViewModel() {

    private val draftText = ObservableLiveData<String>()

    fun getDraftText() = draftText

    fun loadLastDraft(sessionId: String?) = viewModelScope.launch {

        // Nothing is posted when drafts are disabled, when the repository returns null, or when
        // the list is empty.
        if (draftsRepository.isEnabled() == false) {
            return@launch
        }

        val drafts = draftsRepository.getDrafts(sessionId) ?: return@launch
        if (drafts.isEmpty()) {
            return@launch
        }

        // Drafts are split by whether their text is empty or null, and the newest of each group is
        // picked by timestamp.
        val lastAttachmentDraft = drafts.filter { StringUtil2.isEmptyOrNull(it.text) }
            .maxByOrNull { it.timestamp }

        val lastTextDraft = drafts.filter { !StringUtil2.isEmptyOrNull(it.text) }
            .maxByOrNull { it.timestamp }

        // Nothing is restored when the newest draft without text is newer than the newest text draft.
        if (lastAttachmentDraft != null && lastTextDraft != null) {
            // For example, an attachment draft at 200 and a text draft at 150 restore nothing,
            // while equal timestamps restore the text.
            if (lastAttachmentDraft.timestamp > lastTextDraft.timestamp) {
                return@launch
            }
        }

        lastTextDraft?.text?.let { draftText.postValue(it) }
    }
}
