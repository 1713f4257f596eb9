/*
 * Hosts the Compose saved-foods content inside a NestedScrollView so it can be placed in a
 * View-based layout. During construction, the view creates one ComposeView and adds it as its only
 * child. It then sets that child's content to SavedFoodsComposeContent, wrapped in WWTheme and a
 * Surface. The query and food list are fixed when the view is constructed.
 */
package com.belvarex.search.saved

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import com.belvarex.food.R
import com.belvarex.search.model.SearchFood
import com.belvarex.theme.WWTheme

class ComposeItemView(
    context: Context,
    private val query: String = "",
    private val foodList: List<SearchFood>,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    init {
        // The view fills its parent's width and takes the height of its content.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Create ComposeView
        val composeView = ComposeView(context)
        // A fixed id lets the view system save and restore the ComposeView's state.
        composeView.id = R.id.myComposeView
        composeView.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // NestedScrollView accepts only one direct child, so this ComposeView must stay the only
        // added view.
        addView(composeView) // Add ComposeView to NestedScrollView

        // Set Compose Content with WWTheme
        composeView.setContent {
            WWTheme {
                Surface {
                    SavedFoodsComposeContent(
                        query = query,
                        foodList = foodList,
                    )
                }
            }
        }
    }
}
