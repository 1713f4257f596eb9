package com.belvarex.host

import android.os.Handler
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsNode
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's UI dispatcher is one per process; when an earlier test ended with its work queued,
 * Robolectric's looper reset dropped the dispatcher's message, and the dispatcher, which thinks one
 * is still on its way, never runs a recomposition or an effect again. Its callback is posted anew.
 */
fun wakeComposeDispatcher() = with(ComposeDispatcher) {
    handler.post(callback as Runnable)
    main.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
}

/**
 * At an app's start, as a new process: where the dispatcher thinks a dispatch (a message or a frame) is on its way, none
 * can be (the looper's queue was emptied), so that one is posted anew; nothing else is posted.
 */
fun wakeStalledComposeDispatcher() = with(ComposeDispatcher) {
    if (field("scheduledTrampolineDispatch").getBoolean(main)) handler.post(callback as Runnable)
    if (field("scheduledFrameDispatch").getBoolean(main)) main.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
}

/** The process's UI dispatcher and its private members. */
private object ComposeDispatcher {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    val callback: Any = field("dispatchCallback").get(main)
    val handler = field("handler").get(main) as Handler
}

/** The Compose semantics nodes of every window (a bottom sheet has a window of its own); [merged] false also gives the
 * texts inside a button. */
fun composeNodes(merged: Boolean = true): List<SemanticsNode> {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    return composeRoots().flatMap { all(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode) }
}

/**
 * Lays out every window's Compose content as a frame would: a change inside a fixed-size root (a page's lazy content
 * that arrives after the first layout) is measured only when its view draws, and the host draws no view.
 */
fun layoutComposeRoots() = composeRoots().forEach { it.measureAndLayoutForTest() }

private fun composeRoots(): List<RootForTest> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    return views.flatMap(::roots)
}
