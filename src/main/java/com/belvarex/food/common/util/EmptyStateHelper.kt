/*
 * Puts an inflated empty-state layout into the empty view of a MultiAddActivity's
 * EmptyRecyclerView. setup shows an image, a title and an optional subtitle, while
 * setupEmptyFilterState shows a layout whose edit-filters button gets the given listener. Both
 * clear the container before adding, so repeated calls replace the content instead of stacking it.
 * Both do nothing when the recycler view or its empty view is null.
 */
package com.belvarex.food.common.util

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.common.model.IngredientType
import com.belvarex.foundation.ui.multitracking.MultiAddActivity
import com.belvarex.foundation.ui.view.EmptyRecyclerView

object EmptyStateHelper {
    fun setup(
        activity: MultiAddActivity<*>,
        layoutRes: Int,
        drawableRes: Int,
        titleRes: Int,
        subtitleRes: Int
    ) {

        // The title is resolved to a String here. No button text, intent or finish flag is passed,
        // so the subtitle button stays as the layout inflates it.
        val stringNoDefaultValue = `$InternalALPlugin`.getStringNoDefaultValue(activity, titleRes)
        setupEmptyStateView(
            activity,
            layoutRes,
            drawableRes,
            stringNoDefaultValue,
            subtitleRes,
            null,
            null,
            false
        )
    }

    /**
     * Unlike setup, this path does not skip the add-ingredient case.
     */
    fun setupEmptyFilterState(activity: MultiAddActivity<*>, layoutRes: Int, onClickListener: View.OnClickListener?) {
        val viewGroup = getEmptyStateViewGroup(activity)
        if (null != viewGroup) {
            viewGroup.removeAllViews()

            // Inflating with a null parent ignores the root's layout_ attributes, so addView gives
            // it the container's default layout params.
            val emptyStateView = LayoutInflater.from(activity).inflate(layoutRes, null)
            // layoutRes must contain R.id.edit_filters_button; a null listener leaves the button
            // with no click handler.
            val buttonEditFilter = emptyStateView.findViewById<View>(R.id.edit_filters_button)
            buttonEditFilter.setOnClickListener(onClickListener)
            viewGroup.addView(emptyStateView)
        }
    }

    private fun setupEmptyStateView(
        activity: MultiAddActivity<*>,
        layoutRes: Int,
        drawableRes: Int,
        titleString: String?,
        subtitleRes: Int,
        subtitleButtonString: String?,
        intent: Intent?,
        finishActivityOnClick: Boolean
    ) {
        // No empty state while adding an ingredient.
        if (IngredientType.isAddIngredient(activity)) {
            return
        }
        val emptyStateViewGroup = getEmptyStateViewGroup(activity)

        if (emptyStateViewGroup != null) {
            val emptyStateView = getEmptyStateView(
                activity,
                layoutRes,
                emptyStateViewGroup,
                drawableRes,
                titleString,
                subtitleRes
            )

            if (!subtitleButtonString.isNullOrEmpty()) {
                setupButton(activity, emptyStateView, subtitleButtonString, intent, finishActivityOnClick)
            }

            emptyStateViewGroup.addView(emptyStateView)
        }
    }

    private fun getEmptyStateViewGroup(activity: MultiAddActivity<*>): ViewGroup? {
        // Both casts are checked. A recycler view that is not an EmptyRecyclerView, or an empty
        // view that is not a ViewGroup, throws ClassCastException, while null at either step
        // returns null.
        val emptyRecyclerView = activity.recyclerView as EmptyRecyclerView?

        return emptyRecyclerView?.emptyView as ViewGroup?
    }

    private fun getEmptyStateView(
        activity: MultiAddActivity<*>,
        layoutRes: Int,
        emptyStateViewGroup: ViewGroup,
        drawableRes: Int,
        titleString: String?,
        subtitleRes: Int
    ): View {
        emptyStateViewGroup.removeAllViews()
        val emptyStateView = LayoutInflater.from(activity).inflate(layoutRes, null)

        val emptyImage = emptyStateView.findViewById<ImageView>(R.id.empty_image)
        emptyImage.setImageResource(drawableRes)

        // A null title leaves whatever text the layout defines for R.id.empty_title.
        if (titleString != null) {
            val emptyTitle = emptyStateView.findViewById<TextView>(R.id.empty_title)
            emptyTitle.text = titleString
        }

        val emptySubtitle = emptyStateView.findViewById<TextView>(R.id.empty_subtitle)
        // A subtitleRes of 0 names no resource, so the subtitle is hidden with GONE and takes no
        // space.
        if (subtitleRes != 0) {
            `$InternalALPlugin`.setText(emptySubtitle, subtitleRes)
            emptySubtitle.visibility = View.VISIBLE
        } else {
            emptySubtitle.visibility = View.GONE
        }

        return emptyStateView
    }

    private fun setupButton(
        activity: MultiAddActivity<*>,
        emptyStateView: View,
        subtitleButtonString: String,
        intent: Intent?,
        finishActivityOnClick: Boolean
    ) {
        val emptySubtitleButton = emptyStateView.findViewById<Button>(R.id.empty_subtitle_button)
        emptySubtitleButton.text = subtitleButtonString
        emptySubtitleButton.visibility = View.VISIBLE
        // The intent, if any, starts before finish() runs, so the new screen opens first and this
        // activity then closes. With neither set, the click does nothing.
        emptySubtitleButton.setOnClickListener {
            if (intent != null) {
                activity.startActivity(intent)
            }
            if (finishActivityOnClick) {
                activity.finish()
            }
        }
    }
}
