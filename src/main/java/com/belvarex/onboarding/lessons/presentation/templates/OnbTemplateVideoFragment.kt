/*
 * Inflates a plain layout without data binding; onViewCreated reads the part's model from the
 * arguments and sets the alt text and video URI, onResume starts playback and onPause pauses it.
 */
package com.belvarex.onboarding.lessons.presentation.templates

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.belvarex.onboarding.lessons.R
import com.belvarex.onboarding.lessons.presentation.uimodel.LessonVideoPartUIModel

/**
 * The video page of a lesson (written from its caller, LessonPagerAdapter): plays the part's HLS
 * stream in video_view, described by its alt text; it pauses when the page is left.
 */
class OnbTemplateVideoFragment : Fragment() {

    companion object {
        private const val UI_MODEL_KEY = "ui_model"

        fun newInstance(uiModel: LessonVideoPartUIModel) = OnbTemplateVideoFragment().apply {
            arguments = bundleOf(UI_MODEL_KEY to uiModel)
        }
    }

    /**
     * Looked up on each access, so it is null before the view exists or after it is destroyed, and
     * every call on it is skipped then.
     */
    private val videoView: VideoView? get() = view?.findViewById(R.id.video_view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onb_template_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws NullPointerException when the arguments lack the model, before anything is
        // set on the view.
        val uiModel = requireArguments().getParcelable<LessonVideoPartUIModel>(UI_MODEL_KEY)!!
        videoView?.apply {
            contentDescription = uiModel.altText
            setVideoURI(Uri.parse(uiModel.videoUrl))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated has set the URI.
        videoView?.start()
    }

    override fun onPause() {
        // Pauses before super.onPause so that playback stops while the fragment is still resumed.
        videoView?.pause()
        super.onPause()
    }
}
