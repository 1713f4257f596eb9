/*
 * Lets the user write a post for a badge image and share it, by saving the image to a cache file
 * and then submitting the post with that file's path. newInstance puts the image bytes, a title
 * and an analytics provider into the arguments, and onViewCreated decodes the image and wires up
 * the listeners. Clicks dispatch actions to the Mavericks view model, and invalidate reacts to
 * each new state. It shows a loading fragment, chains a finished save into a submit, dismisses the
 * loader on error, and finishes the activity with RESULT_OK once the post succeeds.
 */
package com.belvarex.achievements.sharebadge.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.achievements.common.extension.getParcelableOrDefault
import com.belvarex.achievements.common.extension.toBitmap
import com.belvarex.achievements.common.extension.toByteArray
import com.belvarex.achievements.databinding.FragmentCreateBadgePostBinding
import com.belvarex.achievements.di.AchievementsSingleton
import com.belvarex.achievements.sharebadge.analytics.SharedBadgeAnalyticsProvider
import com.belvarex.achievements.sharebadge.domain.SaveImageToDiskUseCase
import com.belvarex.achievements.sharebadge.domain.SubmitPostUseCase
import com.belvarex.achievements.sharebadge.presentation.Actions
import com.belvarex.achievements.sharebadge.presentation.ShareBadgeViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.analyticsScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.util.showKeyboard
import com.belvarex.foundation.ui.util.showLoadingFragment
import java.io.File
import javax.inject.Inject

class ShareBadgeFragment : BaseFragment(), HasAnalytics, MavericksView {

  private var _binding: FragmentCreateBadgePostBinding? = null

  @Inject
  lateinit var saveImageToDiskUseCase: SaveImageToDiskUseCase

  @Inject
  lateinit var submitPostUseCase: SubmitPostUseCase

  /**
   * Lazy, so it is read from the arguments on first use. A default provider is used when nothing
   * was stored under KEY_ANALYTIC_PROVIDER.
   */
  private val analyticsProvider: SharedBadgeAnalyticsProvider by lazy {
    getParcelableOrDefault(
      KEY_ANALYTIC_PROVIDER,
      SharedBadgeAnalyticsProvider("")
    )
  }

  override val analytics: Analytics by lazy { getAppComponent(this).analytics() }

  val viewModel: ShareBadgeViewModel by fragmentViewModel()

  private var loadingFragment: LoadingFragment? = null
  /**
   * While this is null, both the post and the thumbnail clicks do nothing.
   */
  private var thumbnail: Bitmap? = null
  /**
   * Holds the saved file that was already submitted, so repeated invalidate calls with the same
   * save result do not submit the post twice.
   */
  private var submittedImage: File? = null


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs in onCreate, before any view exists, so the use cases are set before a click
    // can reach them.
    AchievementsSingleton.getComponent(requireContext()).inject(this)
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentCreateBadgePostBinding.inflate(inflater)
    return binding.root
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Stays null when the image argument is missing.
    thumbnail = arguments?.getByteArray(KEY_IMAGE)?.toBitmap()

    thumbnail?.let {
      binding.thumbnail.setImageBitmap(it)
    }

    with(binding.postContentEdt) {
      addTextChangedListener(textWatcher)
      requestFocus()
      showKeyboard()
    }

    binding.thumbnail.setOnClickListener(::onThumbnailClick)
    binding.mainBtn.setOnClickListener(::onPostClick)
  }

  /**
   * This only starts the save. The submit is dispatched later from invalidate, once
   * saveImageToDisk becomes Success.
   */
  private fun onPostClick(view: View) {
    thumbnail?.let { image ->
      binding.postContentEdt.hideKeyboard()
      analyticsProvider.trackChallengeSharePostCta(analyticsScreen)
      viewModel.dispatch(
        Actions.SaveImageToDisk(
          image,
          File(requireContext().cacheDir, badgeImageFileName)
        )
      )
    }
  }

  private fun onThumbnailClick(view: View) {
    thumbnail?.let {
      binding.postContentEdt.hideKeyboard()
      analyticsProvider.trackChallengeSharePreviewCta(analyticsScreen)
      ThumbnailDialogFragment.newInstance(it)
        .show(childFragmentManager, ThumbnailDialogFragment::class.java.name)
    }
  }


  override fun onDestroyView() {
    // After this the binding getter throws, so view callbacks must not run once the view is
    // destroyed.
    _binding = null
    super.onDestroyView()
  }

  override val screenName get() = analyticsProvider.screenName

  override val screenViewParams get() =
    analyticsProvider.screenViewParams


  /**
   * A new name is made on each access, e.g. currentTimeMillis 12345 gives
   * ww_badge_image_12345.jpg, so each save writes a separate cache file.
   */
  private val badgeImageFileName: String
    get() = String.format("ww_badge_image_%s.jpg", System.currentTimeMillis())

  /**
   * The when takes only the first true branch, so a loading state hides any Success or error held
   * in the same state.
   */
  override fun invalidate() = withState(viewModel) { state ->
    when {
      state.isLoading -> loadingFragment = childFragmentManager.showLoadingFragment()
      state.postSubmitted is Success -> {
        loadingFragment?.dismiss()
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
      }
      // The image is saved, so the post can now be submitted with its file path
      state.saveImageToDisk is Success && state.saveImageToDisk() != submittedImage -> {
        // The title is whatever is in the text field when the save finishes, not when the button
        // was tapped.
        val title = binding.postContentEdt.text.toString()
        val image = state.saveImageToDisk.invoke()
        // This is recorded before the dispatch, so the invalidate that follows with this same file
        // skips this branch.
        submittedImage = image
        viewModel.dispatch(Actions.SubmitPost(title, image.absolutePath, true))
      }
      // Only the loader is dismissed, so the user stays on the screen and can tap post again.
      state.isError -> loadingFragment?.dismiss()
    }
  }

  private val textWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      // Only track changes that did not replace existing text
      if (before == 0) {
        analyticsProvider.trackChallengeShareEditText(analyticsScreen)
      }
    }

    override fun afterTextChanged(s: Editable?) {}
  }

  /**
   * Throws if used before onCreateView or after onDestroyView.
   */
  private val binding get() = _binding!!

  companion object {
    private const val KEY_IMAGE = "image"
    private const val KEY_CHALLENGE_TITLE = "title"
    private const val KEY_ANALYTIC_PROVIDER = "analyticProviderKey"

    /**
     * The bitmap is turned into bytes to fit in the Bundle, and onViewCreated decodes it again
     * with toBitmap.
     */
    fun newInstance(image: Bitmap, challengeTitle: String, analyticsProvider: SharedBadgeAnalyticsProvider) =
      ShareBadgeFragment().apply {
        arguments = Bundle().apply {
          putByteArray(KEY_IMAGE, image.toByteArray())
          putString(KEY_CHALLENGE_TITLE, challengeTitle)
          putParcelable(KEY_ANALYTIC_PROVIDER, analyticsProvider)
        }
      }
  }
}
