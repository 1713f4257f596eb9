/*
 * Stand-in for Compose's view-binding interop (androidx.compose.ui:ui-viewbinding is not served), written from its
 * callers: the binding's views are inflated into the composition through AndroidView, and update runs on each
 * recomposition; onReset and onRelease reach the binding when the view is reused or let go. Inside a fragment the
 * binding is inflated with that fragment's inflater, so the fragments of its FragmentContainerViews become the
 * fragment's children; elsewhere with the activity's.
 */
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.viewbinding.ViewBinding

@Suppress("UNCHECKED_CAST")
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onReset: (T.() -> Unit)? = null,
    onRelease: T.() -> Unit = {},
    update: T.() -> Unit = {},
) {
    val view = LocalView.current
    val fragment = remember(view) { runCatching { view.findFragment<Fragment>() }.getOrNull() }
    AndroidView(
        factory = { context ->
            val parent = FrameLayout(context)
            val binding = factory(fragment?.layoutInflater ?: LayoutInflater.from(context), parent, false)
            parent.addView(binding.root)
            parent.tag = binding
            parent
        },
        modifier = modifier,
        onReset = onReset?.let { reset -> { parent: FrameLayout -> (parent.tag as T).reset() } },
        onRelease = { parent -> (parent.tag as T).onRelease() },
        update = { parent -> (parent.tag as T).update() },
    )
}
