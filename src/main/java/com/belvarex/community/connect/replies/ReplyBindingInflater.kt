package com.belvarex.community.connect.replies

import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.material.appbar.AppBarLayout
import com.belvarex.community.databinding.ActivityCommentBinding

private class ReplyBindingInflater(
    private val activity: ReplyActivity
): (LayoutInflater, ViewGroup, Boolean) -> ActivityCommentBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ActivityCommentBinding {
        // The binding is stored on the activity before complete() runs, because the init steps
        // read it.
        activity.binding = ActivityCommentBinding.inflate(inflater, parent, attachToParent)

        // Below Android 11, pad the root by the soft keyboard height while it is shown
        if (Build.VERSION.SDK_INT < 30) {
            val root: RelativeLayout = activity.binding.root

            root.viewTreeObserver.addOnGlobalLayoutListener {
                val r = Rect()
                root.getWindowVisibleDisplayFrame(r)
                val screenHeight = root.rootView.height

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                val keypadHeight = screenHeight - r.bottom

                // A shrink under 15% of the height, e.g. 200 of 2000 px, counts as no keyboard, so
                // navigation bars don't add padding.
                val isKeyboardShown = keypadHeight > screenHeight * 0.15 // 0.15 ratio is perhaps enough to determine keypad height.

                if (isKeyboardShown) {
                    root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, keypadHeight)
                } else {
                    // Reset to zero on every layout, or the keyboard padding would stay after it
                    // closes.
                    root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, 0)
                }
            }
        }

        (activity.collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0 // clear all scroll flags

        // The steps run in this order: views exist before the view model is configured, passed
        // data is set before suggestions and comments load.
        complete()
        return activity.binding
    }

    fun complete() {
        activity.initViews()
        activity.configureViewModel()
        activity.setPassedData()
        activity.setSuggestionContainer()
        activity.hideSuggestions()
        activity.loadComments()
    }
}
