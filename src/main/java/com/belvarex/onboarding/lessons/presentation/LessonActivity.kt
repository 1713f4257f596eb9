/*
 * Hosts a lesson as a swipeable set of part fragments and acts as the view layer of a view-model
 * loop. User input, pager scroll events and child fragment callbacks become Actions sent to
 * LessonActivityViewModel. Each emitted State goes through render, which picks one branch per
 * Screen value. renderLesson must run before any Template screen, because it creates the pager
 * adapter that later rendering and navigation read. The shared screenViewParams field is rewritten
 * by every analytics call, so it always holds the attributes of the most recent tracked event.
 */
package com.belvarex.onboarding.lessons.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.analytics.delayScreenView
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation.ui.fragment.ErrorFragment
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.fragment.showErrorFragment
import com.belvarex.foundation.ui.util.bindView
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation_util.getContext
import com.belvarex.foundation_util.openImplicitIntent
import com.belvarex.onboarding.lessons.R
import com.belvarex.onboarding.lessons.data.Lesson
import com.belvarex.onboarding.lessons.data.LessonAnalyticsAction
import com.belvarex.onboarding.lessons.data.LessonAnalyticsActionWrapper
import com.belvarex.onboarding.lessons.data.LessonTemplateSelectorItem
import com.belvarex.onboarding.lessons.di.OnbLessonSingleton
import com.belvarex.onboarding.lessons.presentation.adapter.LessonPagerAdapter
import com.belvarex.onboarding.lessons.presentation.templates.SelectorTemplateSelectionListener
import timber.log.Timber
import timber.log.error

class LessonActivity : BaseActivity(),
    HasAnalytics, ErrorFragment.OnErrorRecoveryInteractionListener,
    OnbTemplateLessonCompletedFragment.Listener, SelectorTemplateSelectionListener {
    companion object {
        private val TAG = LessonActivity::class.java.simpleName
        private const val LESSON_ID_KEY = "lesson_id"
        private const val LESSON_TTD_CARD_TYPE_KEY = "lesson_ttd_card_type"
        private const val NONE = "none"

        /**
         * Both extras are needed later: lessonId is re-read from the intent on every access, and
         * the card type is read again when a load is retried.
         */
        fun getIntent(context: Context, lessonId: String, ttdCardType: String): Intent {
            return Intent(context, LessonActivity::class.java).apply {
                putExtra(LESSON_ID_KEY, lessonId)
                putExtra(LESSON_TTD_CARD_TYPE_KEY, ttdCardType)
            }
        }
    }

    override lateinit var detailGruid: Gruid
    override lateinit var screenViewParams: Map<String, Any>

    private var errorFragment: ErrorFragment? = null
    private var loadingFragment: LoadingFragment? = null
    private lateinit var fragmentPagerAdapter: LessonPagerAdapter
    private lateinit var screenViewFunc: () -> Unit

    private val viewModel: LessonActivityViewModel by viewModels()
    private val fragmentViewPager: ViewPager2 by bindView(R.id.lesson_view_pager)
    /**
     * Reports the page only once scrolling settles at SCROLL_STATE_IDLE, so positions passed
     * during a drag or animated move never reach the view model.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                viewModel.dispatch(Action.SetViewingPart(fragmentViewPager.currentItem))
            }
        }
    }
    private val ctaButton: Button by bindView(R.id.lesson_cta_button)
    private val backButton: ImageButton by bindView(R.id.lesson_header_back_button)
    private val closeButton: ImageButton by bindView(R.id.lesson_header_close_button)
    private val dashedProgressView: DashedProgressIndicatorView by bindView(R.id.dashed_progress_view)
    private val bottomContainerView: Group by bindView(R.id.bottom_container_view)
    override val analytics: Analytics by lazy { appComponent.analytics() }

    /**
     * The !! throws if the activity was started without extras; a missing id becomes an empty
     * string, not null.
     */
    private val lessonId: String
        get() = intent.extras!!.getString(LESSON_ID_KEY, "")

    override val screenName: ScreenName
        get() = ScreenName.fromLessonId(lessonId)

    /**
     * Order matters: the view model is injected before it is observed or sent actions, the layout
     * is set before setupViews touches bound views, and the observer is attached before LoadLesson
     * is dispatched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        OnbLessonSingleton.getComponent(application).inject(viewModel)
        screenViewFunc = delayScreenView()
        setContentView(R.layout.activity_lesson)
        setupViews()

        viewModel.observableState.observe(this) {
            render(it)
        }

        val ttdCardType = intent.extras!!.getString(LESSON_TTD_CARD_TYPE_KEY, "")
        viewModel.dispatch(
            Action.LoadLesson(resources, lessonId, ttdCardType)
        )
    }

    private fun setupViews() {
        backButton.setOnClickListener { onBackPressed() }
        ctaButton.setOnClickListener { navigateForward() }
        closeButton.setOnClickListener { viewModel.dispatch(Action.CloseLesson) }
        backButton.requestFocus()
    }

    /**
     * Exit screens, link screens and the completion screens end or hand off the lesson;
     * ExitLessonWithAudio and ExitLessonWithVideo change nothing here.
     */
    internal fun render(state: State) {
        when (val screen = state.screen) {
            Screen.Idle -> return
            Screen.Loading -> renderLoading()
            Screen.LessonLoaded -> renderLesson(state.lesson, state.totalPartsCount, state.currentPartIndex)
            is Screen.Template -> renderLessonScreen(screen, state.totalPartsCount, state.currentPartIndex)
            is Screen.TrackSelectorClicked -> trackSelectorClicked(screen.selector)
            Screen.LessonAbandoned -> renderLessonAbandoned(state.lesson)
            Screen.LessonComplete -> renderLessonComplete(state.lesson)
            Screen.LessonCompletionError,
            Screen.LessonLoadError,
            Screen.ViewingPartError,
            Screen.TrackSelectorClickedError -> renderError()
            Screen.ExitLesson -> exitLesson()
            is Screen.ExitLessonWithDeepLink -> startDeepLinkAndExitLesson(screen.url, screen.analytics)
            is Screen.ExitLessonWithWebLink -> startWebLinkAndExitLesson(screen.url, screen.analytics)
            Screen.ExitLessonWithAudio,
            Screen.ExitLessonWithVideo, -> return
            Screen.ExitLessonError -> renderError()
            is Screen.LessonCompleteAnimation -> renderLessonCompletedTemplate(screen.lottieJsonUrl)
            is Screen.LessonCompleteWithoutAnimation -> viewModel.dispatch(Action.LessonCompleted)
        }
    }

    /**
     * Hides the pager and every header and footer control so only the completion fragment stays
     * visible; that fragment later calls onAnimationComplete.
     */
    private fun renderLessonCompletedTemplate(lottieJsonUrl: String) {
        fragmentViewPager.visibility = View.GONE
        ctaButton.visibility = View.GONE
        backButton.visibility = View.GONE
        closeButton.visibility = View.GONE
        dashedProgressView.visibility = View.GONE
        supportFragmentManager.showLessonCompleteFragment(R.id.lesson_part_container, lottieJsonUrl)
    }

    private fun renderLoading() {
        loadingFragment = supportFragmentManager.showLoadingFragment()
    }

    private fun dismissLoadingView() {
        loadingFragment?.dismiss()
    }

    /**
     * Returns early if the activity is finishing, so a late state emission does not rebuild the
     * pager on a closing screen.
     */
    private fun renderLesson(lesson: Lesson?, totalPartsCount: Int, completedPartsCount: Int) {
        if (isFinishing) {
            return
        }

        // The delayed screen view fires only while RESUMED; in any other lifecycle state it is
        // logged and skipped, not queued.
        fun renderScreenViewIfReady() {
            when (lifecycle.currentState) {
                Lifecycle.State.RESUMED -> screenViewFunc()
                else -> Timber.tagged(TAG).error { "LessonActivity: renderLesson was called while not in RESUMED state, will not call screenViewFunc" }
            }
        }

        dismissLoadingView()
        if (lesson == null) {
            renderError()
            return
        }

        // detailGruid and screenViewParams are assigned before the screen view fires, since both
        // are part of the HasAnalytics contract.
        detailGruid = lesson.gruid

        val analytics = lesson.analytics?.started?.action
        when (analytics) {
            null -> {
                screenViewParams = mapOf()
                renderScreenViewIfReady()
            }

            else -> with(analytics) {
                // Copies the started-event attributes and adds a lessonId entry from contentUUID.
                // For example {contentUUID: "abc"} becomes {contentUUID: "abc", lessonId: "abc"}.
                // getValue throws if contentUUID is absent.
                screenViewParams = attributes?.toMutableMap()?.let { mutableAttributes ->
                    mutableAttributes["lessonId"] = mutableAttributes.getValue("contentUUID")
                    mutableAttributes
                } ?: mapOf()

                renderScreenViewIfReady()
                analyticsScreen.track(AnalyticsEvent.Action(name, category, params = screenViewParams))
            }
        }

        dashedProgressView.updateDashes(totalPartsCount, completedPartsCount)

        // A new adapter replaces any earlier one, so a retry that reaches this branch again
        // rebuilds all part pages.
        fragmentPagerAdapter = LessonPagerAdapter(lesson, supportFragmentManager, lifecycle)
        with(fragmentViewPager) {
            offscreenPageLimit = 4
            adapter = fragmentPagerAdapter
            // Unregistering first keeps the callback registered once when renderLesson runs more
            // than once.
            unregisterOnPageChangeCallback(onPageChangeCallback)
            registerOnPageChangeCallback(onPageChangeCallback)
        }

        // Tells the view model which part is showing at first, since no scroll event has happened
        // yet.
        viewModel.dispatch(Action.SetViewingPart(fragmentViewPager.currentItem))
    }

    private fun renderLessonAbandoned(lesson: Lesson?) {
        val analyticsAction = lesson?.analytics?.exited?.action
        track(analyticsAction)
        exitLesson()
    }

    /**
     * Records the completion event, then asks the view model to mark the lesson complete.
     */
    private fun renderLessonComplete(lesson: Lesson?) {
        val analyticsAction = lesson?.analytics?.complete?.action
        track(analyticsAction)
        viewModel.dispatch(Action.MarkLessonComplete)
    }

    private fun startDeepLinkAndExitLesson(url: String, analytics: LessonAnalyticsActionWrapper?) {
        track(analytics?.action)
        // The literal "none" means there is no link to open; the lesson still exits.
        if (url != NONE) {
            openImplicitIntent(Intent.ACTION_VIEW, Uri.parse(url))
        }
        exitLesson()
    }

    private fun startWebLinkAndExitLesson(url: String, analytics: LessonAnalyticsActionWrapper?) {
        track(analytics?.action)
        if (url != NONE) {
            startActivity(
                CustomWebViewActivity.getIntent(
                    this,
                    url,
                    shouldAuthenticate = true
                )
            )
        }
        exitLesson()
    }

    /**
     * Removes the page callback before finishing, so pager changes during teardown dispatch no
     * more SetViewingPart actions.
     */
    private fun exitLesson() {
        fragmentViewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        dismissLoadingView()
        finish()
    }

    /**
     * Relies on fragmentPagerAdapter, which renderLesson sets; a Template screen that arrives
     * first would throw on the lateinit access.
     */
    private fun renderLessonScreen(screen: Screen.Template, totalPartsCount: Int, completedPartsCount: Int) {
        track(screen.analyticsAction)

        ctaButton.text = screen.buttonText
        // On the last part the button gets a formatted accessibility description. For example,
        // with 5 parts and currentItem 4, 4 + 1 equals 5, so it matches. On other parts the
        // description is cleared.
        if (fragmentViewPager.currentItem + 1 == fragmentPagerAdapter.itemCount) {
            val buttonFormat = `$InternalALPlugin`.getStringNoDefaultValue(getContext(),R.string.onb_ada_complete_lesson)
            ctaButton.contentDescription = String.format(buttonFormat, screen.buttonText)
        } else {
            ctaButton.contentDescription = null
        }
        // The back button is disabled on the first part; the system back key still goes through
        // navigateBack and exits there.
        backButton.isEnabled = !screen.isFirstScreen

        dashedProgressView.updateDashes(totalPartsCount, completedPartsCount)
    }

    /**
     * Hides the pager and footer and puts an error fragment with a retry button in the part
     * container; onErrorRecoveryClick undoes these steps.
     */
    private fun renderError(
        errorMessage: String = `$InternalALPlugin`.getStringNoDefaultValue(this,R.string.onb_unable_to_load_lesson)
    ) {
        loadingFragment?.dismiss()
        bottomContainerView.visibility = View.GONE
        fragmentViewPager.visibility = View.GONE
        errorFragment = supportFragmentManager.showErrorFragment(
            R.id.lesson_part_container,
            errorMessage,
            showRecoveryButton = true,
            recoveryButtonText = `$InternalALPlugin`.getStringNoDefaultValue(this,R.string.tap_to_retry)
        )
    }

    /**
     * Restores the views hidden by renderError and passes the current pager position so the view
     * model can resume at the same part.
     */
    override fun onErrorRecoveryClick() {
        bottomContainerView.visibility = View.VISIBLE
        fragmentViewPager.visibility = View.VISIBLE
        errorFragment?.dismiss()
        val lessonId = intent.extras!!.getString(LESSON_ID_KEY, "")
        val ttdCardType = intent.extras!!.getString(LESSON_TTD_CARD_TYPE_KEY, "")
        viewModel.dispatch(
            Action.Retry(resources, lessonId, ttdCardType, fragmentViewPager.currentItem)
        )
    }

    /**
     * A null action is ignored. Otherwise screenViewParams is overwritten with the action's
     * attributes, or an empty map, before the event is sent.
     */
    private fun track(lessonAnalytics: LessonAnalyticsAction?) {
        if (lessonAnalytics != null) {
            with(lessonAnalytics) {
                screenViewParams = attributes ?: mapOf()
                analyticsScreen.track(
                    AnalyticsEvent.Action(name, category, params = screenViewParams)
                )
            }
        }
    }

    /**
     * On the last part the pager does not move. Instead the view model receives an index one past
     * the end; with 5 parts and currentItem 4 it receives 5, which signals that the lesson is
     * finished.
     */
    private fun navigateForward() {
        val numberOfParts = fragmentPagerAdapter.itemCount
        if (fragmentViewPager.currentItem + 1 == numberOfParts) {
            viewModel.dispatch(Action.SetViewingPart(numberOfParts))
            return
        }

        fragmentViewPager.setCurrentItem(fragmentViewPager.currentItem + 1, true)
    }

    /**
     * Back handling is replaced fully and the superclass is not called, so system back steps
     * through parts instead of closing the activity at once.
     */
    @Suppress("NullableProblems")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        navigateBack()
    }

    /**
     * From the first part the index becomes -1, which exits the lesson; otherwise the pager
     * animates to the previous part and the idle callback reports it.
     */
    private fun navigateBack() {
        val desiredIndex = fragmentViewPager.currentItem - 1
        if (desiredIndex < 0) {
            exitLesson()
            return
        }

        fragmentViewPager.setCurrentItem(desiredIndex, true)
    }

    /**
     * Only sends analytics for the chosen selector; the view model decides the screen that
     * follows.
     */
    private fun trackSelectorClicked(selectorItem: LessonTemplateSelectorItem) {
        track(selectorItem.analytics?.action)
    }

    override fun onSelectorClicked(clickedSelectorIndex: Int) {
        viewModel.dispatch(Action.TrackSelectorClick(clickedSelectorIndex))
    }

    override fun onAnimationComplete() {
        viewModel.dispatch(Action.AnimationCompleted)
    }

    /**
     * The base context is wrapped by `$InternalALPlugin` before being passed to the superclass.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * `$InternalALPlugin` gets each view inflation first, but its result is ignored; the
     * superclass still creates the view.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

}
