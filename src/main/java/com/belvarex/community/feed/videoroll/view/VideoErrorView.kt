/*
 * Shows one of two error looks for a failed video. The network look is used when any cause in the
 * exception's chain is UnknownHostException; otherwise the missing-video look is used. Each branch
 * sets the image size, both tints and the background, then setErrorState loads the message and
 * icon. Both branches set the same properties, so a later call fully replaces an earlier one.
 */
package com.belvarex.community.feed.videoroll.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.databinding.VideoErrorLayoutBinding
import com.belvarex.community.post.presentation.extensions.setSize
import com.belvarex.foundation.ui.util.convertDPToPixels
import java.net.UnknownHostException

class VideoErrorView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Inflates the layout into this view at construction, so the binding's children exist before
     * any error is set.
     */
    private val viewBinding = VideoErrorLayoutBinding.inflate(LayoutInflater.from(context), this)

    fun setVideoError(e: Exception) {
        setVideoErrorType(e)
    }

    private fun setVideoErrorType(e: Exception) {
        when (isNetworkError(e)) {
            true -> showNetworkError()
            false -> showVideoMissingError()
        }
    }

    private fun showNetworkError() {
        // A 33 dp image with the retry icon over a translucent background.
        context.convertDPToPixels(33F).toInt().let { imageSize ->
            viewBinding.errorImage.setSize(imageSize, imageSize)
        }
        viewBinding.errorImage.setColorFilter(ContextCompat.getColor(context, R.color.ww500))
        viewBinding.errorText.setTextColor(ContextCompat.getColor(context, R.color.ww500))
        setBackgroundResource(R.color.community_blackTransparent)
        setErrorState(R.string.video_error, R.drawable.ic_retry)
    }

    private fun showVideoMissingError() {
        // A larger 75 dp image with a search icon on the ww520 background.
        context.convertDPToPixels(75F).toInt().let { imageSize ->
            viewBinding.errorImage.setSize(imageSize, imageSize)
        }
        viewBinding.errorImage.setColorFilter(ContextCompat.getColor(context, R.color.ww540))
        viewBinding.errorText.setTextColor(ContextCompat.getColor(context, R.color.ww000))
        setErrorState(R.string.video_missing_error, R.drawable.ic_community_search)
        setBackgroundResource(R.color.ww520)
    }

    private fun setErrorState(errorMsgResId: Int, errorImageResId: Int) {
        viewBinding.errorText.text = `$InternalALPlugin`.getStringNoDefaultValue(context, errorMsgResId)
        viewBinding.errorImage.setImageDrawable(ContextCompat.getDrawable(context, errorImageResId))
    }

    /**
     * Tests only the causes, never the exception itself, and recurses down the chain. A wrapper
     * whose cause's cause is UnknownHostException returns true at the second step, and a null
     * cause ends the search with false.
     */
    private fun isNetworkError(throwable: Throwable?): Boolean = when (throwable) {
        null -> false
        else -> throwable.cause is UnknownHostException || isNetworkError(throwable.cause)
    }
}
