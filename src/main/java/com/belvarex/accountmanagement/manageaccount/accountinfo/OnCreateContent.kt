/*
 * Hosts the account-info flow as a themed navigation graph. The start route shows sub-tabs for
 * email, username, password and contact number. Each tab navigates to a route that delegates to a
 * composable on the activity, and most tabs also log an analytics action. The user lives in a
 * shared Ref whose element the updateUser callback replaces, so each read of user.element sees the
 * value current at the time it runs. The email, username and contact-number routes receive
 * updateUser, so a successful change reloads the user; the password route does not.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.belvarex.accountmanagement.analytics.AccountManagementTags
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui.UpdateUsernameOrEmail
import com.belvarex.accountmanagement.newmanageaccount.ui.AccountUpdateConfig
import com.belvarex.accountmanagement.newmanageaccount.ui.AccountUpdateSubTabs
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.screen
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.theme.WWTheme
import kotlin.jvm.internal.Ref

internal class OnCreateContent(
    private val activity: ManageAccountInfoActivity,
    private val user: Ref.ObjectRef<User>,
    private val onNavigationClick: () -> Unit,
    private val updateUser: () -> Unit,
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        // remember keeps one controller across recompositions; a fresh controller on each
        // recomposition would drop the back stack and return to the start route.
        val navController = rememberNavController()
        
        // Read once during composition because the click callbacks below run outside composition
        // and cannot read composition locals themselves.
        val screenData = LocalAnalyticsScreenData.current
        return WWTheme {
            // Route strings registered here must match the navigate calls exactly, since
            // navigating to an unregistered route fails at runtime.
            NavHost(
                navController = navController,
                startDestination = "UPDATE_ACCOUNT_INFO"
            ) {
                composable("UPDATE_ACCOUNT_INFO") {
                    // The tab view is wrapped in screen with the activity's analytics and the
                    // account-info screen name.
                    screen(
                        activity.analytics,
                        ScreenName(AccountManagementTags.Screen.ACCOUNT_INFO.value)
                    ) {
                        // The password callback navigates before logging, while the others log
                        // first; back logs and then calls onNavigationClick. Only the first email
                        // and phone value is shown, with an empty string when the user is null or
                        // has no entries: a user with phone values [a, b] shows a, and a null user
                        // shows three empty fields.
                        AccountUpdateSubTabs(
                            config = AccountUpdateConfig(),
                            onNavigationClick = {
                                AccountManagementTags.trackAccountInfoAction(
                                    activity.analytics,
                                    AccountManagementTags.AccountInfoAction.BACK,
                                    screenData
                                )
                                onNavigationClick()
                            },
                            onEmailClick = {
                                AccountManagementTags.trackAccountInfoAction(
                                    activity.analytics,
                                    AccountManagementTags.AccountInfoAction.EMAIL,
                                    screenData
                                )
                                navController.navigate(route = "UPDATE_EMAIL")
                            },
                            onUsernameClick = {
                                AccountManagementTags.trackAccountInfoAction(
                                    activity.analytics,
                                    AccountManagementTags.AccountInfoAction.USERNAME,
                                    screenData
                                )
                                navController.navigate(route = "UPDATE_USERNAME")
                            },
                            onPasswordClick = {
                                navController.navigate(route = "UPDATE_PASSWORD")
                                AccountManagementTags.trackAccountInfoAction(
                                    activity.analytics,
                                    AccountManagementTags.AccountInfoAction.PASSWORD,
                                    screenData
                                )
                            },
                            onContactNumberClick = {
                                AccountManagementTags.trackAccountInfoAction(
                                    activity.analytics,
                                    AccountManagementTags.AccountInfoAction.CONTACT_NUMBER,
                                    screenData
                                )
                                navController.navigate(route = "UPDATE_CONTACT_NUMBER")
                            },
                            email = user.element?.email?.values?.firstOrNull() ?: "",
                            username = user.element?.username ?: "",
                            phone = user.element?.phone?.values?.firstOrNull() ?: "",
                            showContactNumber = true
                        )
                    }
                }
                composable(route = "UPDATE_EMAIL") {
                    // updateUser runs after a successful email change, so user.element holds the
                    // reloaded user afterwards.
                    activity.CreateUpdateViewFor(updateWhat = UpdateUsernameOrEmail.Email, onUpdated = updateUser)
                }
                composable(route = "UPDATE_USERNAME") {
                    activity.CreateUpdateViewFor(
                        updateWhat = UpdateUsernameOrEmail.Username,
                        onUpdated = updateUser
                    )
                }
                composable(route = "UPDATE_PASSWORD") {
                    // No callback is passed, so a password change leaves the shared user
                    // untouched.
                    activity.UpdatePassword()
                }
                composable(route = "UPDATE_CONTACT_NUMBER") {
                    // user.element is read when this route composes and may be null; updateUser
                    // refreshes the Ref after a saved number.
                    activity.UpdateContactInfo(
                        user = user.element,
                        analytics = activity.analytics,
                        screenData = screenData,
                        onPhoneNumberUpdated = updateUser,
                    )
                }
            }
        }
    }
}
