/*
 * Shows a user avatar as an oval image that Picasso loads from a URL or a file. Construction
 * injects the Picasso helper, picks a small or large empty-avatar drawable from the large_avatar
 * attribute and shows a circle placeholder. Each load turns the circular transformation on, while
 * the empty and loading states turn it off before setting their drawable.
 */
package com.belvarex.community.connect.profile

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.squareup.picasso.Callback
import com.squareup.picasso.RequestCreator
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.customcontrols.imageviews.RoundedImageView.RoundedImageView
import com.belvarex.community.common.helpers.image.ImageHelper
import com.belvarex.community.common.picasso.PicassoHelper
import com.belvarex.foundation.util.StringUtil
import java.io.File
import javax.inject.Inject

class UserAvatarImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RoundedImageView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var picassoHelper: PicassoHelper

    /**
     * Every load shares this callback; on error it replaces Picasso's result with the empty avatar
     * and disables the circular transformation.
     */
    private val picassoCallback: Callback = object : Callback {
        override fun onSuccess() {}

        override fun onError(e: Exception) {
            setEmptyAvatarState()
        }
    }

    private val emptyAvatarId: Int

    init {
        // Injection must run before any setUserAvatar call, since picassoHelper is lateinit and
        // reading it earlier throws.
        CommunitySingleton.getComponent(context).inject(this)
        emptyAvatarId = if (useLargeAvatar(attrs, defStyleAttr)) R.drawable.ic_empty_avatar_lg else R.drawable.ic_empty_avatar
        setLoadingAvatarState()
        setOval(true)
    }

    private fun useLargeAvatar(attrs: AttributeSet?, defStyleAttr: Int): Boolean {
        // The typed array is recycled right after the flag is read; the flag defaults to false,
        // which selects the small drawable.
        val array = context.obtainStyledAttributes(attrs, R.styleable.UserAvatarImageView, defStyleAttr, 0)
        val useLarge = array.getBoolean(R.styleable.UserAvatarImageView_large_avatar, false)
        array.recycle()
        return useLarge
    }

    override fun setCornerRadius(radius: Float) {
        super.setCornerRadius(radius)

    }

    @JvmOverloads
    @SuppressWarnings("CheckResult")
    fun setUserAvatar(url: String?, targetSize: Int = ImageHelper.DEFAULT_AVATAR_SIZE) {
        enableCircularTransformation()
        // When StringUtil reports the URL empty, Picasso is skipped and the empty avatar shows at
        // once.
        if (!StringUtil.isEmpty(url)) {
            val creator = picassoHelper.getSingleton().load(url)
            applyAvatarOptions(creator, targetSize)
        } else {
            setEmptyAvatarState()
        }
    }

    @JvmOverloads
    @SuppressWarnings("CheckResult")
    fun setUserAvatar(file: File, targetSize: Int = ImageHelper.DEFAULT_AVATAR_SIZE) {
        enableCircularTransformation()
        val creator = picassoHelper.getSingleton().load(file)
        applyAvatarOptions(creator, targetSize)
    }

    private fun applyAvatarOptions(requestCreator: RequestCreator, targetSize: Int) {
        // RGB_565 uses two bytes per pixel and no alpha, half of ARGB_8888; resize makes a square
        // of targetSize on each side, so 120 gives 120x120.
        requestCreator.placeholder(R.drawable.circle_shape)
                .error(emptyAvatarId)
                .config(Bitmap.Config.RGB_565)
                .resize(targetSize, targetSize)
                .into(this, picassoCallback)
    }

    // enable circular transformation
    private fun enableCircularTransformation() {
        setDisableCircularTransformation(false)
    }

    private fun setEmptyAvatarState() {
        setDisableCircularTransformation(true)
        setImageResource(emptyAvatarId)
    }

    private fun setLoadingAvatarState() {
        setDisableCircularTransformation(true)
        setImageResource(R.drawable.circle_shape)
    }

}
