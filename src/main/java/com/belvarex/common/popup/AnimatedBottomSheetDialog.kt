package com.belvarex.common.popup

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvarex.idorresource.StyleId

/**
 * Bottom sheet dialog that inflates the given layout when created and notifies once it is attached to the window.
 */

class AnimatedBottomSheetDialog(
    context: Context,
    @LayoutRes private val layoutResId: Int,
    theme: StyleId = StyleId(0),
    private val cancellable: Boolean = true,
    private val onShown: ((BottomSheetDialog) -> Unit)? = null,
    private val layoutInit: (BottomSheetDialog.() -> Unit) = {}
) : BottomSheetDialog(context, theme.value) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null root, so the layout's own root layout params are ignored and the
        // sheet container decides the size.
        setContentView(layoutInflater.inflate(layoutResId, null))
        setCancelable(cancellable)
        // Runs after setContentView, so the lambda can look up views of the inflated layout.
        layoutInit()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach to the window, so a dialog shown again after dismissal calls
        // onShown again.
        onShown?.invoke(this)
    }
}
