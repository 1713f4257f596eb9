/*
 * Hosts the account info editors in Compose. It has three Mavericks view models, one each for
 * username or email, password and contact number. Each composable helper collects its view model's
 * state and builds a content object from that state, the view model and this activity. onCreate
 * keeps the user in a Ref that UpdateUser and OnCreateContent share, and calls UpdateUser once
 * before the content is built.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.viewModel
import com.belvarex.accountmanagement.analytics.AccountManagementTags
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.presentation.UpdateContactNumberViewModel
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.presentation.UpdatePasswordViewModel
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation.UpdateUsernameOrEmailAction
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation.UpdateUsernameOrEmailViewModel
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui.UpdateUsernameOrEmail
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import kotlin.jvm.internal.Ref

/**
 * The account info screens: the tabs of [OnCreateContent] and the editors of email, username,
 * password and contact number that it routes to.
 */
class ManageAccountInfoActivity : AppCompatActivity(), MavericksView, HasAnalytics {

    /**
     * Mavericks binds each view model to this activity, so its state survives configuration
     * changes.
     */
    private val updateUsernameOrEmailViewModel: UpdateUsernameOrEmailViewModel by viewModel()
    private val updatePasswordViewModel: UpdatePasswordViewModel by viewModel()
    private val updateContactNumberViewModel: UpdateContactNumberViewModel by viewModel()

    override val analytics: Analytics by lazy { application.getAppComponent().analytics() }

    override val screenName: ScreenName = ScreenName(AccountManagementTags.Screen.ACCOUNT_INFO.value)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ObjectRef is a mutable box that both objects see; its element starts as null.
        val user = Ref.ObjectRef<User>()
        val updateUser = UpdateUser(user, this)
        updateUser()
        val content = OnCreateContent(this, user, OnNavigationClick(this), updateUser)
        setContent { content() }
    }

    @Composable
    internal fun CreateUpdateViewFor(updateWhat: UpdateUsernameOrEmail, onUpdated: () -> Unit) {
        // The returned State changes whenever the view model emits, which recomposes the readers.
        val state = updateUsernameOrEmailViewModel.collectAsState()
        // Each visit starts from the stored value of the field being edited.
        LaunchedEffect(updateWhat) {
            updateUsernameOrEmailViewModel.dispatch(UpdateUsernameOrEmailAction.InitializeView(updateWhat))
        }
        // The content is rebuilt only when the edited field or the callback changes, and it reads
        // later state through the State object. A caller that passes a new lambda on each
        // recomposition causes a rebuild every time.
        val content = remember(updateWhat, onUpdated) {
            CreateUpdateViewForContent(state, updateUsernameOrEmailViewModel, updateWhat, analytics, onUpdated, this)
        }
        content()
    }

    @Composable
    internal fun UpdatePassword() {
        val state = updatePasswordViewModel.collectAsState()
        // With no keys, the content is built once and kept for as long as this composable stays in
        // place.
        val content = remember { UpdatePasswordContent(state, updatePasswordViewModel, this) }
        content()
    }

    @Composable
    internal fun UpdateContactInfo(
        user: User?,
        analytics: Analytics,
        screenData: ScreenData.Immutable,
        onPhoneNumberUpdated: () -> Unit,
    ) {
        val state = updateContactNumberViewModel.collectAsState()
        // This content is created again on every recomposition and called at once, so it always
        // sees the current user and callback.
        UpdateContactInfoContent(
            state, updateContactNumberViewModel, analytics, screenData, user, this, onPhoneNumberUpdated
        )()
    }

    /**
     * There is nothing to do here, because the composables read state through collectAsState.
     */
    override fun invalidate() = Unit
}
