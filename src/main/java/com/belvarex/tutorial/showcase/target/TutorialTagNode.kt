/*
 * Publishes where a tagged composable sits for the tutorial showcase. The node resolves its
 * enclosing ComposeView on attach, and again whenever LocalView changes. On each global
 * positioning it writes a ComposeTargetConfig for its tag into a LinkedHashMap kept as that view's
 * R.id.tutorial_id tag, then notifies ShowcaseView. All nodes under one ComposeView share this
 * map, so a repeated tag overwrites the earlier entry.
 */
package com.belvarex.tutorial.showcase.target

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import com.belvarex.functional.findParent
import com.belvarex.functional.requireUnwrap
import com.belvarex.tutorial.R
import com.belvarex.tutorial.model.ComposeTargetConfig
import com.belvarex.tutorial.showcase.ShowcaseView

@SuppressLint("RestrictedApi")
internal class TutorialTagNode(
    private val tag: String,
    private var isClickable: Boolean
) : Modifier.Node(), GlobalPositionAwareModifierNode, CompositionLocalConsumerModifierNode,
    ObserverModifierNode {

    /**
     * Null before attach and after detach; while it is null, positioning updates are dropped.
     */
    private var composeView: View? = null

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        composeView?.run {
            val windowInsets = ViewCompat.getRootWindowInsets(this)
            // Reuses the map already on the view so that entries from other nodes survive; a
            // missing tag starts a new map.
            val composeableTargets = (getTag(R.id.tutorial_id)
                                          as? LinkedHashMap<String, ComposeTargetConfig>)
                ?: LinkedHashMap()
            composeableTargets[this@TutorialTagNode.tag] = ComposeTargetConfig(
                coordinates,
                windowInsets,
                this@TutorialTagNode.isClickable
            )
            setTag(R.id.tutorial_id, composeableTargets)
            ShowcaseView.composeableTargetLayoutChanged(context.requireUnwrap<ComponentActivity>())
        }
    }

    /**
     * The value is only stored here, and reaches the shared map on the next positioning pass.
     */
    fun setClickable(isClickable: Boolean) {
        this.isClickable = isClickable
    }

    private fun setComposeView(value: View?) {
        // Drops this tag from the previous view's map so that a stale config does not outlive a
        // move or a detach.
        composeView?.run {
            (getTag(R.id.tutorial_id) as? LinkedHashMap<String, *>)
                ?.run {
                    remove(this@TutorialTagNode.tag)
                    setTag(R.id.tutorial_id, this)
                }
        }
        composeView = value
    }

    override fun onAttach() {
        onObservedReadsChanged()
    }

    override fun onDetach() {
        setComposeView(null)
    }

    override fun onObservedReadsChanged() {
        // observeReads records the LocalView read, so Compose calls this again when that value
        // changes, which repeats the lookup and registers the read again.
        observeReads { setComposeView(currentValueOf(LocalView).findParent { it is ComposeView }) }
    }
}
