/*
 * Builds a cancellable bottom sheet with an animation, a heading, a description and two actions;
 * only the secondary action dismisses it directly.
 */
package com.belvarex.community.groups.common.popups

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvarex.common.popup.AnimatedBottomSheetDialog
import com.belvarex.community.R
import com.belvarex.idorresource.StyleId

/**
 * A factory function, not a class: each call builds a new dialog, and layoutInit runs with that
 * dialog as its receiver.
 */
fun FirstGroupJoinedDialog(
    context: Context,
    onShown: () -> Unit,
    onCtaClick: (BottomSheetDialog) -> Unit
) = AnimatedBottomSheetDialog(
    context = context,
    layoutResId = R.layout.animated_icon_bottom_sheet,
    theme = StyleId(R.style.RoundedCornersBottomSheetDialog),
    cancellable = true,
    onShown = {
        onShown.invoke()
    },
    layoutInit = {
        val dialog = this
        dialog.findViewById<LottieAnimationView>(R.id.imvIcon)?.apply {
            // Every findViewById here uses ?. so a view absent from the layout is skipped
            // silently.
            setAnimation(R.raw.high_five_animation)
            playAnimation()
        }

        dialog.findViewById<TextView>(R.id.tvHeader)?.apply {
            setText(R.string.first_group_joined_dialog_title)
            // Marks the title as a heading so screen readers can jump to it.
            ViewCompat.setAccessibilityHeading(this, true)
        }

        dialog.findViewById<TextView>(R.id.tvDesc)?.setText(R.string.first_group_joined_dialog_desc)

        dialog.findViewById<Button>(R.id.btnPrimaryCta)?.apply {
            setText(R.string.first_group_joined_primary_cta)
            setOnClickListener {
                // The dialog is not closed here; dismissing it after the primary action is left to
                // onCtaClick.
                onCtaClick.invoke(dialog)
            }
        }

        dialog.findViewById<TextView>(R.id.tvSecondaryCta)?.apply {
            setText(R.string.first_group_joined_secondary_cta)
            setOnClickListener {
                dialog.dismiss()
            }
        }
    }
)
