/*
 * Holds the observable state of a header with a title, a description, an optional progress bar and
 * an arrow that switches it between collapsed and expanded. The Mode decides which directions a
 * non-forced change may take. The public collapse and expand force the change, while the binding
 * adapter calls the protected variants, which respect the mode. When bound progress reaches
 * completion, the header collapses on its own unless the user's last arrow click left it expanded.
 * Each applied change notifies the listener.
 */
package com.belvarex.onboarding.common.ui

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

import com.belvarex.foundation.ui.view.AnimatedProgressBar
import com.belvarex.onboarding.R

class HeaderViewModel(
        private val mode: Mode,
        title: CharSequence,
        description: CharSequence,
        isCollapsedByDefault: Boolean = false,
        private val useProgress: Boolean = false)
    : ViewModel() {

    val title = ObservableField<CharSequence>(title)
    val description = ObservableField<CharSequence>(description)
    val descriptionVisibility = ObservableInt(VISIBLE)
    val progress = ObservableInt(0)
    val progressMax = ObservableInt(100)
    val progressVisibility = ObservableInt(if (useProgress) VISIBLE else GONE)
    val arrowRotation = ObservableFloat(180f)
    /**
     * Example: COLLAPSIBLE and collapsed by default gives (true or true) and (false or false),
     * which is GONE. The init block below overwrites this value straight away through collapse or
     * expand.
     */
    val arrowVisibility = ObservableInt(if ((canCollapse() || isCollapsedByDefault)
            && (canExpand() || !isCollapsedByDefault))
        VISIBLE else GONE)


    /**
     * Copied from the progress bar's isComplete each time the binding adapter runs.
     */
    private var isCompleted = false
    private var isExpanded = false
    /**
     * True only when the last arrow click left the header expanded, which stops the automatic
     * collapse when progress completes.
     */
    private var didUserExpand = false

    /**
     * Still null while init runs, so the initial collapse or expand notifies no one.
     */
    var onExpandedChangedListener: OnExpandedChangedListener? = null

    init {
        if (isCollapsedByDefault) {
            // Forced, so the initial state is applied even when the mode forbids that direction.
            collapse()
        } else {
            expand()
        }
    }

    fun canCollapse(): Boolean {
        return when (mode) {
            Mode.COLLAPSIBLE, Mode.COLLAPSIBLE_AND_EXPANDABLE -> true
            else -> false
        }
    }

    fun canExpand(): Boolean {
        return when (mode) {
            Mode.EXPANDABLE, Mode.COLLAPSIBLE_AND_EXPANDABLE -> true
            else -> false
        }
    }

    fun collapse() {
        onCollapse(true)
    }

    fun expand() {
        onExpand(true)
    }

    /**
     * The toggle is forced, so the mode is not checked here; only the arrow's visibility limits
     * when this can be clicked.
     */
    fun onClickArrow(view: View) {
        if (isExpanded) {
            collapse()
        } else {
            expand()
        }
        didUserExpand = isExpanded
    }

    /**
     * With force false, this does nothing unless the mode allows collapsing. Collapsing hides the
     * description and the progress bar, and shows the arrow only if the header can expand again.
     */
    protected fun onCollapse(force: Boolean) {
        if (force || canCollapse()) {
            isExpanded = false
            arrowRotation.set(180f)
            arrowVisibility.set(if (canExpand()) VISIBLE else GONE)
            descriptionVisibility.set(GONE)
            progressVisibility.set(GONE)
            onExpandedChangedListener?.onExpandedChanged(false)
        }
    }

    protected fun onExpand(force: Boolean) {
        if (force || canExpand()) {
            isExpanded = true
            arrowRotation.set(0f)
            arrowVisibility.set(if (canCollapse()) VISIBLE else GONE)
            descriptionVisibility.set(VISIBLE)
            // The progress bar comes back only for headers built with useProgress.
            if (useProgress) {
                progressVisibility.set(VISIBLE)
            }
            onExpandedChangedListener?.onExpandedChanged(true)
        }
    }

    enum class Mode {
        NONE, COLLAPSIBLE, EXPANDABLE, COLLAPSIBLE_AND_EXPANDABLE
    }


    object Bindings {

        @JvmStatic
        @BindingAdapter("viewModel", "showCompleted")
        fun AnimatedProgressBar.setProgress(viewModel: HeaderViewModel, progress: Int) {
            // The accessibility text is refreshed with the same progress value before the bar
            // animates to it.
            this.contentDescription = context.getString(R.string.getting_started_checklist_progress, progress)
            this.setProgress(progress, true)
            viewModel.isCompleted = this.isComplete
            // Example: the bar completes and the user never expanded the header by arrow, so it
            // collapses if the mode allows it. Otherwise it expands, which does nothing in NONE or
            // COLLAPSIBLE mode.
            if (!viewModel.didUserExpand && viewModel.isCompleted) {
                viewModel.onCollapse(false)
            } else {
                viewModel.onExpand(false)
            }
        }

    }

    interface OnExpandedChangedListener {
        fun onExpandedChanged(isExpanded: Boolean)
    }
}
