/*
 * After a login, this plugin fetches the remote assessment completion statuses, picks out two
 * food-program variants and saves a "block my day" flag. When the fetch succeeded, it also saves
 * the user's completion flags. launchJob runs updateAssessmentCompletionStatuses in a coroutine
 * and logs any failure. That chain turns network errors into an unsuccessful result, then branches
 * on it. On success the flag is cleared and the stored user may be rewritten. On failure the flag
 * is worked out from the stored user.
 */
package com.belvarex.onboarding.tutorial.plugin

import android.content.Context
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.FoodProgramTypeSlug
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.common.getSignUpProgramType
import com.belvarex.onboarding.common.shouldUpdateAssessmentCompletionStatus
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.welcome.data.models.entities.AssessmentStatus
import com.belvarex.onboarding.welcome.data.models.entities.RemoteAssessmentCompletionStatus
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import timber.log.Timber
import timber.log.error

class AssessmentSyncLoginPlugin : LoginPlugin.Sync() {

    private val tag = AssessmentSyncLoginPlugin::class.java.simpleName

    /**
     * The Completable is awaited, so errors from getUser or updateUser are thrown here, logged and
     * swallowed, and the job still completes normally.
     */
    override fun CoroutineScope.launchJob(context: Context, input: User): Job {
        return launch {
            try {
                updateAssessmentCompletionStatuses(context, input).await()
            } catch (error: Throwable) {
                Timber.tagged(tag).error(error) { "" }
            }
        }
    }

    /**
     * Returns a cold Completable: nothing is fetched or written until something subscribes.
     */
    internal fun updateAssessmentCompletionStatuses(
        context: Context,
        input: User
    ): Completable {
        return fetchFoodAssessmentRemoteStatuses(context, input)
            .flatMapCompletable { (foodAssessment, food2022Assessment, didSucceed) ->
                getAppComponent(context)
                    .tempPreferencesManager()
                    .run {
                        // A variant that is absent from the response counts as not completed,
                        // because a null status maps to false.
                        when (didSucceed) {
                            true -> {
                                // The flag is cleared before the user update runs, so it stays
                                // false even if that update later fails.
                                putBoolean("SHOULD_BLOCK_MY_DAY_KEY", false)
                                updateUserCompletionStatuses(
                                    context,
                                    foodAssessment?.isCompleted ?: false,
                                    food2022Assessment?.isCompleted ?: false
                                )
                            }
                            // Here the whole result is unsuccessful, so the completion flags on
                            // the stored user are left untouched.
                            false -> {
                                // Remote statuses unavailable: decide from the stored user instead
                                getAppComponent(context)
                                    .userManager()
                                    .getUser()
                                    .flatMapCompletable {
                                        // This runs only once getUser emits. If getUser fails, the
                                        // flag is not written and the error reaches launchJob.
                                        putBoolean("SHOULD_BLOCK_MY_DAY_KEY", shouldBlockMyDay(it))
                                        Completable.complete()
                                    }
                            }
                        }
                    }
            }
    }

    /**
     * For example, a null or empty zpfMix gives true (block), and any non-empty value gives false.
     */
    private fun shouldBlockMyDay(user: User): Boolean {
        return user.zpfMix.isNullOrEmpty()
    }

    /**
     * Errors from the API call become a result with isSuccessful false, so this Single does not
     * fail on a network error.
     */
    private fun fetchFoodAssessmentRemoteStatuses(
        context: Context,
        user: User
    ): Single<RemoteAssessmentCompletionStatus> {
        return ProfileComponent.Module
            .getComponent(context)
            .welcomeApi()
            .getAssessmentCompletionStatuses()
            .map { responseBody ->
                val signUpProgramType = getSignUpProgramType(user.hasDiabetes)
                val signUpProgramTypeString = FoodProgramTypeSlug.toString(signUpProgramType)
                val food2022AssessmentTypeString =
                    FoodProgramTypeSlug.toString(SignupProgramType.FOOD_2022_CURRENT)
                var foodCurrentAssessmentStatus: AssessmentStatus? = null
                var food2022CurrentAssessmentStatus: AssessmentStatus? = null
                // When a slug repeats, the later entry overwrites the earlier one. If both slug
                // strings are equal, `when` takes only the first branch, so the second status
                // stays null.
                for (status in responseBody.variants) {
                    when (status.slug) {
                        signUpProgramTypeString -> foodCurrentAssessmentStatus = status
                        food2022AssessmentTypeString -> food2022CurrentAssessmentStatus = status
                    }
                }
                // isSuccessful = true marks the response as received, even when neither variant slug
                // was present.
                RemoteAssessmentCompletionStatus(
                    food2022Assessment = foodCurrentAssessmentStatus,
                    food2022CurrentUserAssessment = food2022CurrentAssessmentStatus,
                    isSuccessful = true
                )
            }
            .onErrorReturnItem(
                RemoteAssessmentCompletionStatus(
                    food2022Assessment = null,
                    food2022CurrentUserAssessment = null,
                    isSuccessful = false
                )
            )
    }

    private fun updateUserCompletionStatuses(
        context: Context,
        isFood2022AssessmentComplete: Boolean,
        isFood2022CurrentUserAssessmentComplete: Boolean
    ): Completable {
        return getAppComponent(context)
            .userManager()
            .getUser()
            .flatMapCompletable { user ->
                val additionalSettings = user.additionalSettings
                // The extension decides whether a write is needed. When it returns false, the
                // stored user is not changed.
                if (user.shouldUpdateAssessmentCompletionStatus(
                        isFood2022AssessmentComplete,
                        isFood2022CurrentUserAssessmentComplete
                    )
                ) {
                    val updatedUser = user.copy(
                        additionalSettings = additionalSettings.copy(
                            hasCompletedFoodProgram2022Assessment = isFood2022AssessmentComplete,
                            hasCompletedFoodProgram2022CurrentUserAssessment = isFood2022CurrentUserAssessmentComplete
                        )
                    )
                    // Dispatchers.Unconfined starts the suspending updateUser on the thread that
                    // subscribes, without switching threads.
                    rxCompletable(Dispatchers.Unconfined) {
                        getAppComponent(context).userManager().updateUser(
                            updatedUser
                        )
                    }
                } else {
                    Completable.complete()
                }
            }
    }

}
