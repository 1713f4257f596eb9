/*
 * Shows a user's avatar in a circular image view, loading it from a URL or a file through Picasso
 * and falling back to a local empty-avatar drawable. Each setUserAvatar call stores the caller's
 * callbacks in shared fields, sets disableCircularTransformation back to false and passes its
 * request to loadUserAvatar. The one shared Picasso callback then runs whichever callbacks are
 * stored. On a failed load or a blank URL the view shows the empty avatar with
 * disableCircularTransformation set to true.
 */
package com.belvarex.avatar_image_view.presentations.views.custom

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.belvarex.avatar_image_view.R
import java.io.File

class UserAvatarImageView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedImageView(context, attrs, defStyleAttr) {

    // Each setUserAvatar call overwrites these, and picassoCallback reads whatever values are
    // current when a load ends.
    private var doOnError: () -> Unit = {}
    private var doOnSuccess: () -> Unit = {}

    private val picassoCallback = object : Callback {
        override fun onSuccess() {
            doOnSuccess.invoke()
        }

        override fun onError(e: Exception) {
            // The caller's hook runs first. The view then shows the same drawable Picasso used for
            // the error, but with disableCircularTransformation set to true.
            doOnError.invoke()
            setEmptyAvatarState()
        }
    }

    @Deprecated("Not intended for avatar images")
    override var cornerRadius: Float
        get() = super.cornerRadius
        set(value) {
            super.cornerRadius = value
        }

    override var oval: Boolean
        get() = super.oval
        set(value) {
            super.oval = value
        }

    private val emptyAvatarId: Int

    init {
        // The large_avatar attribute is read once at construction and defaults to false. The
        // result picks the drawable used both for load errors and for the empty state.
        emptyAvatarId = if (useLargeAvatar(attrs, defStyleAttr))
            R.drawable.ic_empty_avatar_lg
        else
            R.drawable.ic_empty_avatar

        // The view shows the circle placeholder until the first setUserAvatar call.
        setLoadingAvatarState()
        oval = true
    }

    @JvmOverloads
    fun setUserAvatar(
        url: String?,
        targetSize: Int = 152,
        doOnError: () -> Unit = {},
        doOnSuccess: () -> Unit = {}
    ) {
        this.doOnError = doOnError
        this.doOnSuccess = doOnSuccess

        enableCircularTransformation()

        // Null and empty URLs load nothing, cancel any pending load on this view and show the
        // empty avatar at once; neither callback runs.
        if (!url.isNullOrEmpty()) {
            val requestCreator = Picasso.get().load(url)
            loadUserAvatar(requestCreator, targetSize)
        } else {
            Picasso.get().cancelRequest(this)
            setEmptyAvatarState()
        }
    }

    @JvmOverloads
    fun setUserAvatar(
        file: File,
        targetSize: Int = 152,
        doOnError: () -> Unit = {},
        doOnSuccess: () -> Unit = {}
    ) {
        this.doOnError = doOnError
        this.doOnSuccess = doOnSuccess

        enableCircularTransformation()

        val requestCreator = Picasso.get().load(file)
        loadUserAvatar(requestCreator, targetSize)
    }

    private fun useLargeAvatar(attrs: AttributeSet?, defStyleAttr: Int): Boolean {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.UserAvatarImageView, defStyleAttr, 0)

        val isLarge =
            typedArray.getBoolean(R.styleable.UserAvatarImageView_large_avatar, false)
        // The TypedArray is recycled before the method returns, so it must not be read after this
        // point.
        typedArray.recycle()
        return isLarge
    }

    private fun loadUserAvatar(requestCreator: RequestCreator, targetSize: Int) {
        // RGB_565 uses two bytes per pixel, so the default targetSize of 152 decodes to 152 × 152
        // × 2 = 46,208 bytes.
        requestCreator
            .placeholder(R.drawable.circle_shape)
            .error(emptyAvatarId)
            .config(Bitmap.Config.RGB_565)
            .resize(targetSize, targetSize)
            .into(this, picassoCallback)
    }

    private fun enableCircularTransformation() {
        disableCircularTransformation = false
    }

    private fun setEmptyAvatarState() {
        disableCircularTransformation = true
        this.setImageResource(emptyAvatarId)
    }

    private fun setLoadingAvatarState() {
        disableCircularTransformation = true
        this.setImageResource(R.drawable.circle_shape)
    }
}
