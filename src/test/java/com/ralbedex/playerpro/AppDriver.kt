package com.ralbedex.playerpro

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.core.content.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.ralbedex.playerpro.ui.MainActivity
import org.robolectric.Shadows.shadowOf

/** Launches the real MainActivity and lets its coroutines and network calls run until [done] holds. */
fun ComposeTestRule.launchApp(timeoutMs: Long = 20_000, done: (MainActivity) -> Boolean): ActivityScenario<MainActivity> {
    forgetWorkManager()
    return ActivityScenario.launch(MainActivity::class.java).also { waitForActivity(it, timeoutMs, done) }
}

/** Lets the app run until [done] holds for the scenario's current activity. */
fun ComposeTestRule.waitForActivity(scenario: ActivityScenario<MainActivity>, timeoutMs: Long = 20_000, done: (MainActivity) -> Boolean) =
    waitUntil(timeoutMs) {
        var reached = false
        scenario.onActivity { reached = done(it) }
        reached
    }

/** Lets the main looper and the app's background work run until [done] holds. */
fun ComposeTestRule.waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "Condition still not satisfied after $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        waitForIdle()
        Thread.sleep(50)
    }
}

/** Marks the device as synced before, so the startup check starts no playlist import. */
fun markPlaylistsSynced() {
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("startup_prefs", Context.MODE_PRIVATE)
        .edit { putBoolean("playlists_synced", true) }
}

/** Every text on the screen, in tree order. */
fun ComposeTestRule.screenTexts(): List<String> {
    fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::collect)
    return collect(onRoot(useUnmergedTree = true).fetchSemanticsNode())
}

/**
 * WorkManager keeps its instance in statics, which outlive the application of an earlier test in the same JVM:
 * dropped here, so that the app under test builds its own (with its own worker factory and database).
 */
private fun forgetWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}
