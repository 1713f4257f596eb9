/*
 * Shows a bitmap in a fully expanded bottom sheet with a close button. newInstance encodes the
 * bitmap to a byte array in the argument bundle, and onViewCreated decodes it back into the
 * thumbnail view. The view binding exists only between onCreateView and onDestroyView.
 */
package com.belvarex.achievements.sharebadge.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvarex.achievements.common.extension.toBitmap
import com.belvarex.achievements.common.extension.toByteArray
import com.belvarex.achievements.common.ui.FullExpandedBottomSheetDialogFragment
import com.belvarex.achievements.databinding.FragmentThumbnailDialogBinding

class ThumbnailDialogFragment : FullExpandedBottomSheetDialogFragment() {

    private var _binding: FragmentThumbnailDialogBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    companion object {
        private const val IMAGE = "image"
        fun newInstance(image: Bitmap) = ThumbnailDialogFragment().apply {
            arguments = Bundle().apply {
                putByteArray(IMAGE, image.toByteArray())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentThumbnailDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, the thumbnail is left empty and nothing fails.
        arguments?.getByteArray(IMAGE)?.let {
            binding.thumbnail.setImageBitmap(it.toBitmap())
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment drops its view references once the view is
        // destroyed.
        _binding = null
        super.onDestroyView()
    }
}
