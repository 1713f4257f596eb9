/*
 * Inflates a layout with an error image and text and restyles it for a playback exception. An
 * exception whose cause chain holds an UnknownHostException gets the network style, a 33dp retry
 * icon on a translucent black background; any other exception gets the missing-video style, a 75dp
 * search icon. Both styles set size, colors, message and background on every call, so a later call
 * fully replaces the earlier look.
 */
package com.belvarex.community.studio.videoroll

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.belvarex.community.R
import com.belvarex.community.studio.videoplayer.extensions.setSize
import com.belvarex.foundation.ui.util.UIUtil

import kotlinx.android.synthetic.main.video_error_layout.view.errorImage
import kotlinx.android.synthetic.main.video_error_layout.view.errorText

import java.net.UnknownHostException

class VideoErrorView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    init {
        // Inflates straight into this layout, so errorImage and errorText resolve against it.
        View.inflate(context, R.layout.video_error_layout, this)
    }

    fun setVideoError(error: Exception) {
        setVideoErrorType(error)
    }

    private fun setVideoErrorType(error: Exception) {
        when (isNetworkError(error)) {
            true -> showNetworkError()
            false -> showVideoMissingError()
        }
    }

    private fun showNetworkError() {
        val imageSize = UIUtil.convertDPToPixels(context, 33).toInt()
        errorImage.setSize(imageSize, imageSize)
        errorImage.setColorFilter(ContextCompat.getColor(context, R.color.ww500))
        errorText.setTextColor(ContextCompat.getColor(context, R.color.ww500))
        setBackgroundResource(R.color.community_blackTransparent)
        setErrorState(R.string.video_error, R.drawable.ic_retry)
    }

    private fun showVideoMissingError() {
        val imageSize = UIUtil.convertDPToPixels(context, 75).toInt()
        errorImage.setSize(imageSize, imageSize)
        errorImage.setColorFilter(ContextCompat.getColor(context, R.color.ww540))
        errorText.setTextColor(ContextCompat.getColor(context, R.color.ww000))
        setErrorState(R.string.video_missing_error, R.drawable.ic_community_search)
        setBackgroundResource(R.color.ww520)
    }

    private fun setErrorState(errorMsgResId: Int, errorImageResId: Int) {
        errorText.text = context.getString(errorMsgResId)
        errorImage.setImageDrawable(ContextCompat.getDrawable(context, errorImageResId))
    }

    private fun isNetworkError(throwable: Throwable?): Boolean {
        return throwable?.run {
            // Walks down the cause chain and stops with false when a cause is null; only causes
            // are checked, not the exception passed in. Example: an IOException caused by an
            // UnknownHostException gives true.
            cause is UnknownHostException || isNetworkError(cause)
        } ?: false
    }
}
