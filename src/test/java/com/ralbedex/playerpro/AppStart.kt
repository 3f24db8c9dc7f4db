package com.ralbedex.playerpro

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.ui.screen.StartupState
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.AndroidKeyStoreStandIn
import stubs.DevicePanelStandIn

/**
 * The start (not a test; run it as README says): launches the app from the manifest under Robolectric with the
 * stand-ins from stubs/, lets the startup flow run, writes a screenshot to build/start/screen.png and prints the
 * texts on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        DevicePanelStandIn().use {
            compose.launchApp { it.playbackState.value != StartupState }.use { scenario ->
                compose.mainClock.advanceTimeBy(500)
                compose.waitForIdle()
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    val file = File("build/start/screen.png").absoluteFile
                    file.parentFile.mkdirs()
                    file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
                    println("Screen: ${activity.playbackState.value}")
                    println("Screenshot: $file")
                }
                println("Texts on the screen:")
                compose.screenTexts().forEach { println("  $it") }
            }
        }
    }
}
