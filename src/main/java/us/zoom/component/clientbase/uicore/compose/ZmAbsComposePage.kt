/*
 * Base class for a Compose screen that passes its composition lifecycle to a
 * ZmAbsComposePageController and forwards events to a tree of child pages. In preload composition,
 * MainPage only loads the controller. Otherwise it shows the controller and runs onAddToScreen
 * while composed, then hides it on disposal. clearPage, fold-mode changes and window-size changes
 * recurse through childPages, but activity and permission results go only to activePage. A new
 * page copies its parent's current fold mode and window size when it is constructed.
 */
package us.zoom.component.clientbase.uicore.compose

import android.content.Intent
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.proguard.LogText
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost

abstract class ZmAbsComposePage(
    private val controller: ZmAbsComposePageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) {
    companion object {
        private const val TAG = "ZmAbsComposePage"

        /**
         * Defaults to false. When a caller provides true, MainPage only loads the controller
         * instead of showing it.
         */
        val LocalIsPreloadPage = compositionLocalOf { false }
    }

    /**
     * Only the page set here receives forwarded activity and permission results. While it is null,
     * those results stop at this page.
     */
    protected var activePage: ZmAbsComposePage? = null

    protected var childPages: MutableMap<String, ZmAbsComposePage>? = null

    @Composable
    open fun MainPage() {
        if (LocalIsPreloadPage.current) {
            // The key true never changes, so ensureLoaded runs once each time this enters
            // composition.
            LaunchedEffect(true) {
                controller.ensureLoaded()
            }
        } else {
            DisposableEffect(true) {
                controller.show()
                onAddToScreen()
                onDispose {
                    controller.hide()
                    onRemoveFromScreen()
                }
            }
        }
    }

    fun clearPage() {
        onRequestClear()
        // Children are cleared before this page's own controller. The controller may still defer
        // its clear while it is activated.
        childPages?.forEach {
            it.value.clearPage()
        }
        controller.requestClear()
    }

    fun prepare() {
        controller.ensurePrepared()
    }

    protected open fun onRequestClear() {
        log("onRequestClear")
    }

    protected open fun onAddToScreen() {
        log("onAddToScreen")
    }

    protected open fun onRemoveFromScreen() {
        log("onRemoveFromScreen")
    }

    protected fun runWhenStarted(block: () -> Unit) {
        val activity = host.attachedActivity
        // withStarted suspends until the activity reaches STARTED. Any exception is swallowed,
        // including cancellation when the lifecycle is destroyed, so in that case block never
        // runs.
        activity.lifecycleScope.launch {
            try {
                activity.withStarted {
                    block()
                }
            } catch (e: Exception) {
                //no op
            }
        }
    }

    private fun log(msg: String) {
        Logger2.log(
            TAG,
            LogText.start('(').append(this::class.java.simpleName).append(")->").append(msg)
                .toString()
        )
    }

    val screenFoldMode = mutableStateOf<ScreenFoldMode?>(null)
    val windowSizeClass = mutableStateOf<WindowSizeClass?>(null)

    /**
     * This runs after the state properties above are initialized. A root page starts with both
     * values null until the first change callback arrives.
     */
    init {
        this.screenFoldMode.value = parent?.screenFoldMode?.value
        this.windowSizeClass.value = parent?.windowSizeClass?.value
    }

    open fun onScreenFoldModeChanged(screenFoldMode: ScreenFoldMode) {
        log("onScreenFoldModeChanged, mode=${screenFoldMode}")
        this.screenFoldMode.value = screenFoldMode
        childPages?.forEach {
            it.value.onScreenFoldModeChanged(screenFoldMode)
        }
    }

    open fun onWindowSizeChanged(windowSizeClass: WindowSizeClass) {
        log("onWindowSizeChanged, with=${windowSizeClass.widthSizeClass}, height=${windowSizeClass.heightSizeClass}")
        this.windowSizeClass.value = windowSizeClass
        childPages?.let {
            it.forEach {
                it.value.onWindowSizeChanged(windowSizeClass)
            }
        }
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log("onActivityResult, requestCode=$requestCode, resultCode=$resultCode")
        activePage?.onActivityResult(requestCode, resultCode, data)
    }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        log("onRequestPermissionsResult, requestCode=$requestCode")
        activePage?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
