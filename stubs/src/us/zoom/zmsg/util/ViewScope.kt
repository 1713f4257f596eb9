// Stand-in for the meeting SDK's chat client (not rebuilt): its view helpers: work in a fragment's view
// scope, and an empty view shown while a flow says so (the content view otherwise).
package us.zoom.zmsg.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun launchInViewScope(fragment: Fragment, block: suspend CoroutineScope.() -> Unit): Job =
    fragment.viewLifecycleOwner.lifecycleScope.launch(block = block)

suspend fun showEmptyViewWhen(showEmpty: Flow<Boolean>, emptyView: View, contentView: View) {
    showEmpty.collect { empty ->
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        contentView.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
