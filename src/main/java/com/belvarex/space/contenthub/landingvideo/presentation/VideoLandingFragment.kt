/*
 * Shows a video's title and description and collects a thumbs-up or thumbs-down rating for it. In
 * onCreate, Dagger injects the view-model factory, and in onViewCreated the fragment observes the
 * view model's state and dispatches Load with the title and description from the arguments. When a
 * Loaded state arrives, render fills the views and wires the thumbs. Thumbs up reports a rating at
 * once. Thumbs down opens VideoNegativeFeedbackFragment, and onDismiss reports the selection. Both
 * paths then swap the helpful text for the thank-you texts.
 */
package com.belvarex.space.contenthub.landingvideo.presentation

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.bindView
import com.belvarex.space.R
import com.belvarex.space.common.view.ExpandableTextView
import com.belvarex.space.contenthub.common.ContentHubFeatures
import com.belvarex.space.contenthub.common.analytics.ContentHubScreenName
import com.belvarex.space.contenthub.landingvideo.di.DaggerContentHubVideoLandingComponent
import javax.inject.Inject

/**
 * Landing Page for Video Content
 * Consumes Title and Description from the arguments Bundle
 */
class VideoLandingFragment : BaseFragment(), VideoNegativeFeedbackFragment.DismissListener {

  companion object {
    /**
     * These keys must match the strings read back in onViewCreated and trackAnalytics.
     */
    fun getArgs(title: String,
                description: String,
                contentId: String): Bundle {
      val bundle = Bundle()
      bundle.putString("extra_title", title)
      bundle.putString("extra_description", description)
      bundle.putString("extra_content_id", contentId)
      return bundle
    }
  }

  @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * The factory is only read when viewModel is first used, so that must happen after the injection
   * in onCreate.
   */
  private val viewModel: VideoLandingViewModel by
  viewModels { viewModelFactory }

  val analytics by lazy { getAppComponent(requireActivity()).analytics() }

  private val isFeedBackEnabled by lazy {
    // The flag is read once per fragment instance, so a later flag change does not show until the
    // fragment is recreated.
    isEnabled(ContentHubFeatures.THUMBS_VIDEO_RATING)
  }
  private val titleView by bindView<TextView>(R.id.title)
  private val descriptionView by bindView<ExpandableTextView>(R.id.description)
  private val feedbackView by bindView<View>(R.id.feedback)
  private val thumbsDownView by bindView<ImageView>(R.id.thumbs_down)
  private val thumbsUpView by bindView<ImageView>(R.id.thumbs_up)
  private val helpfulTextView by bindView<TextView>(R.id.helpful_text)
  private val thankYouTextView by bindView<TextView>(R.id.thank_you_text)
  private val feedBackImprovementView by bindView<TextView>(R.id.feedback_improvement)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    DaggerContentHubVideoLandingComponent.create().inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.content_hub_video_landing_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Observing with viewLifecycleOwner ties updates to the view's lifetime, so render never
    // touches views that are gone.
    viewModel.observableState.observe(viewLifecycleOwner, Observer(::render))

    // If arguments are missing, Load receives nulls.
    viewModel.dispatch(Action.Load(
            arguments?.getString("extra_title"),
            arguments?.getString("extra_description")))
  }

  private fun render(state: State) {
    return when (state) {
      // Idle leaves the views as inflated.
      State.Idle -> {

      }
      is State.Loaded -> renderLoaded(state)
    }
  }

  private fun renderLoaded(state: State.Loaded) {
    titleView.text = state.title
    descriptionView.text = state.description

    // When the flag is off, the row is hidden, but the click listeners below are still attached.
    feedbackView.visibility = if (isFeedBackEnabled) View.VISIBLE else View.GONE
    thumbsDownView.setOnClickListener {
      onThumbsDownFeedback(it as ImageView)
    }
    thumbsUpView.setOnClickListener {
      onThumbsUpFeedback(it as ImageView)
    }
    initExpandableDescription(state.description)
  }

  private fun initExpandableDescription(descriptionText: String) {
    // The description is limited to 8 when the feedback row shows, and is effectively unlimited
    // otherwise.
    descriptionView.setLimit(if (isFeedBackEnabled) 8 else Int.MAX_VALUE)
    descriptionView.setListener {
      descriptionView.setExpandableText(descriptionText, true)
    }
  }

  private fun onThumbsDownFeedback(imageView: ImageView) {
    animateThumbs(imageView) {
      // This fragment is passed as the DismissListener, so the dialog's result comes back through
      // onDismiss.
      VideoNegativeFeedbackFragment(this)
          .show(childFragmentManager, "NEGATIVE_FEEDBACK_FRAGMENT")
      thumbsUpView.isEnabled = false
    }
  }

  private fun onThumbsUpFeedback(imageView: ImageView) {
    animateThumbs(imageView)
    animateTextOut(helpfulTextView)
    thumbsDownView.isEnabled = false
    // A selection of -1 means no follow-up, so assessmentName and taskValue stay null and only
    // actionDetail 1 is sent.
    trackAnalytics(true, -1)
  }

  private fun trackAnalytics(isPositiveResponse: Boolean, selection: Int) {
    val actionDetail = if (isPositiveResponse) 1 else -1
    // Example: onDismiss(2) gives actionDetail -1, isNegTaskCompleted true, assessmentName
    // "video", and taskValue FollowUpValue.values()[2]. A selection of 0 or more must be a valid
    // index into that array.
    val isNegTaskCompleted = !isPositiveResponse && selection >= 0
    val assessmentName = if (isNegTaskCompleted) "video" else null
    val taskValue = if (isNegTaskCompleted) AnalyticsEvent.ContentRating.FollowUpValue.values()[selection] else null
    // A missing content id is tracked as an empty string.
    val contentId = arguments?.getString("extra_content_id")
            ?: ""
    analytics.forScreen(ScreenName(ContentHubScreenName.SPACE_VIDEO_LANDING_PAGE.value))
            .track(AnalyticsEvent.ContentRating(
                    contentId, "space", "thumbs", actionDetail, assessmentName, taskValue))
  }

  /**
   * The icon grows to 1.1x over 100 ms. It is then tinted and shrunk back, and disabled so it
   * cannot be tapped again. endAction runs as soon as the shrink starts, not when it ends.
   */
  private fun animateThumbs(imageView: ImageView, endAction: Runnable? = null) {
    imageView.animate()
        .scaleX(1.1F)
        .scaleY(1.1F)
        .setDuration(100L)
        .withEndAction {
          imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.ww110), PorterDuff.Mode.SRC_IN)
          imageView.animate()
              .scaleX(1F)
              .scaleY(1F)
              .setDuration(100L)
          imageView.isEnabled = false
          endAction?.run()
        }
  }

  /**
   * The text fades out while sliding down by its own height over 300 ms. Only after that does it
   * become GONE and the thank-you texts animate in.
   */
  private fun animateTextOut(textView: TextView?) {
    textView?.animate()
        ?.alpha(0f)
        ?.translationY(textView.height.toFloat())
        ?.setDuration(300L)
        ?.withEndAction {
          textView.visibility = View.GONE
          animateTextIn(thankYouTextView)
          animateTextIn(feedBackImprovementView)
        }
  }

  private fun animateTextIn(textView: TextView?) {
    textView?.apply {
      // The text starts one height above its place and fully transparent, then slides down and
      // fades in over 300 ms.
      this.translationY = -this.height.toFloat()
      this.alpha = 0f
      this.visibility = View.VISIBLE
      this.animate()
          .alpha(1f)
          .translationY(0f)
          .setDuration(300L)
    }
  }

  /**
   * The dialog calls this with the chosen option. A negative rating is recorded before the helpful
   * text is replaced.
   */
  override fun onDismiss(selection: Int) {
    trackAnalytics(false, selection)
    animateTextOut(helpfulTextView)
  }

}
