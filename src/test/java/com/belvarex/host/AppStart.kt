package com.belvarex.host

import android.net.Uri
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (./start [uri]): starts the app under Robolectric, prints the activity
 * in front and saves its window as target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val host = AppHost()
        val link = System.getProperty("start.uri")?.takeIf { it.isNotBlank() }?.let(Uri::parse)
        val front = host.launch(link)
        val png = File(System.getProperty("start.png") ?: "target/start.png")
        host.screenshot(png)
        println("Activities shown: " + host.shown.joinToString(" -> ") { it.name })
        println("In front: " + (front?.javaClass?.name ?: "none"))
        println("Window saved to: " + png.absolutePath)
    }
}
