/*
 * Holds the state of a user profile half sheet in three StateFlows: the selected user, a
 * confirmation dialog and a toast. loadUser and updateRelationship call UserFeedUseCase in
 * viewModelScope and publish the user it returns. Their failures are logged. A failed relationship
 * change also raises an error toast. The UI resets the toast with clearToast and closes the dialog
 * with hideConfirmationDialog.
 */
package com.belvarex.community.feed.userprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvarex.community.R
import com.belvarex.community.feed.userprofile.domain.UserFeedUseCase
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class UserProfileHalfSheetViewModel(
    private val userFeedUseCase: UserFeedUseCase
) : ViewModel() {

    private val _confirmationDialogState = MutableStateFlow(ConfirmationDialogState())
    val confirmationDialogState: StateFlow<ConfirmationDialogState> = _confirmationDialogState

    /**
     * This holds a default CommunityUser until loadUser, updateSelectedUser or updateRelationship
     * replaces it.
     */
    private val _selectedUserFlow = MutableStateFlow(CommunityUser())
    val selectedUserFlow: StateFlow<CommunityUser> = _selectedUserFlow

    private val _toastFlow = MutableStateFlow<ToastState>(ToastState.None)
    val toastFlow: StateFlow<ToastState> = _toastFlow

    /**
     * If loading fails, the error is only logged, and the selected user keeps its previous value.
     */
    fun loadUser(username: String) {
        viewModelScope.launch {
            try {
                val communityUser = userFeedUseCase.loadUser(username)
                _selectedUserFlow.value = communityUser
            } catch (e: Exception) {
                Timber.tagged(TAG).e { "Unable to load user $username: ${e.message}" }
            }
        }
    }

    fun showConfirmationDialog(type: ConfirmationDialogState.Type) {
        _confirmationDialogState.value = ConfirmationDialogState(type = type, isShowing = true)
    }

    fun hideConfirmationDialog() {
        // copy keeps the current type and changes only isShowing.
        _confirmationDialogState.value = _confirmationDialogState.value.copy(isShowing = false)
    }

    fun updateSelectedUser(user: CommunityUser) {
        _selectedUserFlow.value = user
    }

    /**
     * On success, the user returned by the use case replaces the selected user.
     */
    fun updateRelationship(user: CommunityUser, relationship: CommunityUserRelationship) {
        viewModelScope.launch {
            try {
                val communityUser = userFeedUseCase.updateRelationship(relationship, user)
                _selectedUserFlow.value = communityUser
            } catch (e: Exception) {
                // The log line names both the starting relationship and the requested
                // relationship.
                Timber.tagged(TAG).e { "Unable to update relationship from ${user.relationship} to $relationship for user: $user" }
                _toastFlow.value = ToastState.Error(R.string.community_toast_error)
                // The starting relationship is read from the passed user. The REQUESTED value is
                // applied to whatever user is currently selected.
                if (user.relationship == CommunityUserRelationship.BLOCKED) {
                    _selectedUserFlow.value = _selectedUserFlow.value.copy(
                        relationship = CommunityUserRelationship.REQUESTED)
                }
            }
        }
    }

    fun clearToast() {
        _toastFlow.value = ToastState.None
    }

    companion object {
        private val TAG = UserProfileHalfSheetViewModel::class.java.simpleName
    }
}
