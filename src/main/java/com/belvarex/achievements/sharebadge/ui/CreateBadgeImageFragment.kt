/*
 * Builds a shareable badge image. newInstance packs the title, badge bitmap, share option and
 * colours into the arguments. onViewCreated reads them back to fill, tint and show or hide the
 * views. When the menu item is pressed, the root view is drawn into a bitmap. For Connect that
 * bitmap goes to ShareBadgeActivity. For SocialMedia it is sent to the view model to be saved, and
 * invalidate opens a share chooser once the saved file comes back as a Success.
 */
package com.belvarex.achievements.sharebadge.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.domain.model.Badge
import com.belvarex.achievements.common.extension.toBitmap
import com.belvarex.achievements.common.extension.toByteArray
import com.belvarex.achievements.databinding.FragmentCreateBadgeImageBinding
import com.belvarex.achievements.sharebadge.presentation.Actions
import com.belvarex.achievements.sharebadge.presentation.ShareBadgeViewModel
import com.belvarex.achievements.sharebadge.ui.model.ShareOption
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.util.setTint
import com.belvarex.foundation.ui.util.showKeyboard
import com.belvarex.functional.unwrap
import java.io.File

class CreateBadgeImageFragment : BaseFragment(), MavericksView {

    /**
     * Scoped to this fragment; invalidate watches its saveImageToDisk state after the SocialMedia
     * path dispatches SaveImageToDisk.
     */
    val viewModel by fragmentViewModel(ShareBadgeViewModel::class)

    private var _binding: FragmentCreateBadgeImageBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * from the !! on null.
     */
    private val binding get() = _binding!!


    companion object {

        /**
         * The bitmap is stored as bytes and the enum as a Serializable, so all values ride in the
         * arguments Bundle.
         */
        fun newInstance(
            title: String,
            image: Bitmap,
            shareOption: ShareOption,
            badgeBackgroundGradientStartColor: String,
            badgeBackgroundGradientEndColor: String,
            colorVariant: String
        ): CreateBadgeImageFragment {
            return CreateBadgeImageFragment().apply {
                arguments = Bundle().apply {
                    putByteArray("image", image.toByteArray())
                    putString("title", title)
                    putSerializable("shareOption", shareOption)
                    // The start colour is stored under the End key and the end colour under the
                    // Start key; handleBgGradient reads the keys the same crossed way, so the
                    // start colour still ends up first in the gradient, and both places must
                    // change together.
                    putString("badgeBackgroundGradientEndColor", badgeBackgroundGradientStartColor)
                    putString("badgeBackgroundGradientStartColor", badgeBackgroundGradientEndColor)
                    putString("colorVariant", colorVariant)
                }
            }
        }
    }

    /**
     * Does nothing if unwrap gives null for the context, because of the ?. before apply.
     */
    private fun goToPost() {
        requireContext().unwrap(ShareBadgeActivity::class.java)?.apply {
            showShareBadgeFragment(extractImage())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateBadgeImageBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        arguments?.getString("title")?.apply {
            binding.title.text = this
        }
        arguments?.getByteArray("image")?.apply {
            binding.badge.setImageBitmap(this.toBitmap())
        }

        // Connect keeps the text box and opens the keyboard for typing a post; SocialMedia hides
        // the text box and subtitle and shows wwIcon instead.
        arguments?.getSerializable("shareOption")?.apply {
            when (this as ShareOption) {
                ShareOption.Connect -> {
                    binding.wwIcon.visibility = View.GONE
                    binding.postContentEdt.requestFocus()
                    binding.postContentEdt.showKeyboard()
                }
                ShareOption.SocialMedia -> {
                    binding.wwIcon.visibility = View.VISIBLE
                    binding.postContentEdt.visibility = View.GONE
                    binding.subtitle.visibility = View.GONE
                    binding.postContentEdt.hideKeyboard()
                }
                else -> {
                }
            }
        }

        handleBgGradient()
        handleColorVariant()
    }

    /**
     * A colour variant that getTypeFromRawValue cannot map, or a missing one, leaves the default
     * text and icon colours.
     */
    private fun handleColorVariant() {
        arguments?.getString("colorVariant")?.apply {
            Badge.ColorVariant.getTypeFromRawValue(this)?.let {
                when (it) {
                    Badge.ColorVariant.LIGHT -> {
                        handleImageTheming(R.color.black)
                    }
                    Badge.ColorVariant.DARK -> {
                        handleImageTheming(R.color.white)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Each colour falls back to white on its own, so a missing or unparsable value such as
     * "blue-ish" gives a white-to-colour or all-white top-left to bottom-right gradient.
     */
    private fun handleBgGradient() {
        val gradientStartColorStr: String? = arguments?.getString("badgeBackgroundGradientEndColor")
        val gradientEndColorStr: String? = arguments?.getString("badgeBackgroundGradientStartColor")
        var gradientStartColor = Color.WHITE
        var gradientEndColor = Color.WHITE
        try {
            gradientStartColor = Color.parseColor(gradientStartColorStr)
        } catch (ignored: Exception) {
        }
        try {
            gradientEndColor = Color.parseColor(gradientEndColorStr)
        } catch (ignored: Exception) {
        }

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(gradientStartColor, gradientEndColor)
        )
        binding.root.background = gradientDrawable
    }

    /**
     * Applies one colour to the icon tint, the title, and the post text and its hint, so all of
     * them contrast with the LIGHT or DARK badge background.
     */
    private fun handleImageTheming(colorRes: Int) {
        val ww_icon = binding.wwIcon
        ww_icon.setTint(resources.getColor(colorRes, null))
        binding.title.setTextColor(resources.getColor(colorRes, null))
        binding.postContentEdt.setTextColor(resources.getColor(colorRes, null))
        binding.postContentEdt.setHintTextColor(resources.getColor(colorRes, null))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Item id 0 is the only id onOptionsItemSelected acts on.
        menu.add(0, 0, 0, R.string.next).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 0) {
            arguments?.getSerializable("shareOption")?.apply {
                when (this as ShareOption) {
                    ShareOption.Connect -> {
                        goToPost()
                    }
                    ShareOption.SocialMedia -> {
                        // extractImage changes the views before drawing, so the captured bitmap
                        // has no subtitle and shows the post text only if it is non-empty.
                        val filePath = extractImage()
                        viewModel.dispatch(
                            Actions.SaveImageToDisk(
                                filePath,
                                File(requireContext().cacheDir, getBadgeImageFileName())
                            )
                        )
                    }
                    else -> {
                    }
                }
            }

        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Uses epoch milliseconds, for example ww_badge_Social_image_1234.png, so each save in the
     * cache dir gets a new name.
     */
    private fun getBadgeImageFileName() =
        String.format("ww_badge_Social_image_%s.png", System.currentTimeMillis())

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Changes the live layout and does not restore it. Empty text hides the box. Other text
     * disables the box and loses its UnderlineSpans, so they do not show in the picture. The
     * subtitle is always hidden.
     */
    private fun extractImage(): Bitmap {
        var postContent = binding.postContentEdt.text
        if (postContent.isEmpty()) {
            binding.postContentEdt.visibility = View.GONE
        } else {
            binding.postContentEdt.isEnabled = false
        }
        val txt = binding.postContentEdt.text
        val spans = txt.getSpans(0, txt.length, UnderlineSpan::class.java)
        for (span in spans) {
            txt.removeSpan(span)
        }
        binding.subtitle.visibility = View.GONE
        val fullScreen = binding.root

        return getBitmapFromView(fullScreen)
    }

    /**
     * The view must already be laid out; a zero width or height makes createBitmap throw. The
     * bitmap has the view's pixel size in ARGB_8888.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        bgDrawable?.draw(canvas)
        view.draw(canvas)
        return bitmap
    }

    private fun shareToSocialMedia(imagePath: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // The authority is the package name plus ".provider", and it must match a FileProvider
        // declared for the app. FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
        // cache file.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            context?.applicationContext?.packageName + ".provider",
            File(imagePath)
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        startActivity(Intent.createChooser(intent, null))
        // Ends the share flow by returning RESULT_OK and finishing the host activity right after
        // the chooser starts.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * Mavericks calls this on state changes. It acts only when the save has reached Success, whose
     * invoked value is the written File.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val saveImageToDisk = state.saveImageToDisk
        if (saveImageToDisk is Success) {
            shareToSocialMedia(saveImageToDisk().absolutePath)
        }
    }
}
