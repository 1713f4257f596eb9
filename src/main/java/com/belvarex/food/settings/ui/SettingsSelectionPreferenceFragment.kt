/*
 * Hosts one food setting's selection screen, chosen by the preference key passed in its arguments.
 * onCreate injects dependencies, reads the arguments and tells a SettingTypeFactory which setting
 * type to use. Once onActivityCreated subscribes to updateSubject, each FoodSettings pushed into
 * it is saved through the use case behind a loading fragment. A successful save invalidates caches
 * and pops the back stack, and a failed one shows a network error alert. The save subscriptions
 * are held in compositeDisposable and disposed in onDestroy.
 */
package com.belvarex.food.settings.ui

import android.app.Activity
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.forScreen
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.settings.data.model.FoodSettings
import com.belvarex.food.settings.data.model.SettingTypeFactory
import com.belvarex.food.settings.data.model.SwappingMode
import com.belvarex.food.settings.domain.usecase.UserSettingUseCase
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.dismissLoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.functional.unwrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber
import timber.log.e

class SettingsSelectionPreferenceFragment : PreferenceFragmentCompat(), SettingsSelection {
    @Inject
    lateinit var analytics: Analytics

    /**
     * Read from the arguments in onCreate; it is null only when there are no arguments, and it is
     * 0.0 when no BMI was given.
     */
    var currentBmi: Double? = null
        private set
    /**
     * The selection string passed to newInstance, or null when none was passed.
     */
    override var currentSelection: String? = null
        private set

    private val loggingTag = SettingsSelectionPreferenceFragment::class.java.simpleName

    private val compositeDisposable = CompositeDisposable()
    /**
     * Pushes are handled only after onActivityCreated subscribes; a PublishSubject does not
     * replay, so earlier pushes are dropped.
     */
    override val updateSubject = PublishSubject.create<FoodSettings>()

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var userSettingsUseCase: UserSettingUseCase

    @Inject
    lateinit var modelManagerTracking: ModelManagerTracking

    /**
     * Shows the alert only when the context unwraps to an Activity that is not finishing;
     * otherwise nothing is shown.
     */
    private fun showErrorMessage() {
        context?.unwrap(Activity::class.java)?.let { activity ->
            if (!activity.isFinishing) {
                context?.alert(getString(R.string.networkError),
                        getString(R.string.networkErrorMessage), { dialogInterface, i ->
                    dialogInterface.dismiss()
                })
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection is skipped when there is no context, and the lateinit fields would then throw
        // when first used.
        context?.let {
            FoodSingleton
                    .getComponent(it)
                    .plusFoodSettingsSubComponent()
                    .inject(this)
        }
        currentSelection = arguments?.getString(SELECTION)
        currentBmi = arguments?.getDouble(USER_BMI, 0.0)
        // No setting type is chosen when the key argument is missing.
        arguments?.getString(PREFERENCE_KEY)?.let {
            loadPreference(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val listView = listView
        listView?.setPadding(0, 0, 0, 0)
        // Each emitted FoodSettings starts a save; after onError the observer receives nothing
        // more, so later pushes are ignored.
        updateSubject.subscribe(object : DisposableObserver<FoodSettings>() {
            override fun onError(e: Throwable) {
                Timber.tagged(loggingTag).e(e) { "Error pushing foodSetting in updateSubject" }
            }

            override fun onNext(settings: FoodSettings) {
                updateFoodSettings(settings)
            }

            override fun onComplete() {
                // Nothing to do on complete
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // As a Fragment, we don't currently need to inflate XML or create a PreferenceScreen
    }

    /**
     * Matches the key against string resources and hands the factory this fragment as its
     * SettingsSelection; a key that matches no resource leaves the factory without a setting type.
     */
    private fun loadPreference(preference: String) {
        val settingFactory = SettingTypeFactory(this)
        when (preference) {
            getString(R.string.key_tracker_food_pref_objective) -> {
                settingFactory.setSettingType(SettingTypeFactory.SettingType.OBJECTIVE_SETTINGS)
            }

            getString(R.string.key_tracker_food_pref_technique) -> {
                settingFactory.setSettingType(SettingTypeFactory.SettingType.TECHNIQUE_SETTINGS)
            }

            getString(R.string.key_tracker_food_pref_swapping) -> {
                settingFactory.setSettingType(SettingTypeFactory.SettingType.SWAPPING_SETTINGS)
            }

            getString(R.string.key_tracker_food_pref_nursing) -> {
                settingFactory.setSettingType(SettingTypeFactory.SettingType.NURSING_SETTINGS)
            }
        }
    }

    /**
     * Exposes the framework's findPreference through the SettingsSelection interface.
     */
    override fun findPreferenceFromString(key: CharSequence): Preference? {
        return super.findPreference(key)
    }

    private fun finishFragment() {
        fragmentManager?.popBackStack()
    }

    /**
     * Analytics is sent before the save result is known, so it is recorded even for saves that
     * later fail.
     */
    private fun updateFoodSettings(foodSettings: FoodSettings) {
        activity?.showLoadingFragment()
        trackSwappingAnalytics(foodSettings.swappingMode)
        // Held so that onDestroy disposes a save still in flight, after which neither callback
        // runs.
        compositeDisposable.add(
            userSettingsUseCase
                .updateSettings(foodSettings)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.tagged(loggingTag).e(it) { "failure..#updateFoodSettings(...)" }
                        activity?.dismissLoadingFragment()
                        showErrorMessage()
                    },
                    onComplete = {
                        modelManagerTracking.invalidateCaches()
                        activity?.dismissLoadingFragment()
                        finishFragment()
                    }
                )
        )
    }

    /**
     * A null or unlisted mode is tracked as an empty string; for example, a null swappingMode
     * sends food_swapping_state = "".
     */
    private fun trackSwappingAnalytics(swappingMode: SwappingMode?) {
        val swappingState = hashMapOf(
                "food_swapping_state" to when (swappingMode) {
                    SwappingMode.NO_SWAPPING -> "no_swapping"
                    SwappingMode.WEEKLY_SMARTPOINTS_FIRST -> "swap_weeklies_first"
                    SwappingMode.FITPOINTS_FIRST -> "swap_fitpoints_first"
                    else -> ""
                }
        )
        analytics.forScreen(ScreenName("food_settings"))
                .track(AnalyticsEvent.Action("settings", "swapping", "", swappingState))
    }

    companion object {
        private const val PREFERENCE_KEY = "preference_key"
        private const val SELECTION = "selection"
        private const val USER_BMI = "user_bmi"

        /**
         * A null currentBmi is stored as 0.0, so the fragment reads 0.0 rather than null; a null
         * preferenceKey means no setting type is loaded.
         */
        fun newInstance(preferenceKey: String?, currentSelection: String?, currentBmi: Double?): SettingsSelectionPreferenceFragment {
            val args = Bundle().apply {
                putString(PREFERENCE_KEY, preferenceKey)
                putString(SELECTION, currentSelection)
                putDouble(USER_BMI, currentBmi ?: 0.0)
            }
            return SettingsSelectionPreferenceFragment().apply {
                arguments = args
            }
        }
    }
}
