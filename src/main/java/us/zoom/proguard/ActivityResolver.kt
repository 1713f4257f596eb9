package us.zoom.proguard

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Contexts for prism widgets and dialogs: the activity behind a context, a context with a given
 * theme, and a fallback style for a widget whose default style attribute the theme does not set.
 */
object ActivityResolver {

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** [context] themed with [themeResId]; 0 keeps it as it is. */
    @JvmStatic
    fun wrap(context: Context, attrs: AttributeSet?, defStyleAttr: Int, themeResId: Int): Context =
        if (themeResId == 0) context else ContextThemeWrapper(context, themeResId)

    /**
     * [context] when its theme sets [defStyleAttr]; otherwise [context] themed with [fallbackStyle],
     * whose values the widget then reads as the theme's.
     */
    @JvmStatic
    fun resolveStyle(context: Context, attrs: AttributeSet?, defStyleAttr: Int, fallbackStyle: Int): Context {
        val value = TypedValue()
        if (defStyleAttr != 0 && context.theme.resolveAttribute(defStyleAttr, value, true) && value.resourceId != 0) {
            return context
        }
        return wrap(context, attrs, defStyleAttr, fallbackStyle)
    }
}
