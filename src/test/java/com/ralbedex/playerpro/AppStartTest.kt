/*
 * Launches the real app in two starting states. On a plain start it expects Home with its four
 * entries. With the local trial expiry set just before now, it expects the activation screen. Each
 * test waits on playbackState before reading the texts on the screen.
 */
package com.ralbedex.playerpro

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import app.identity.LicenseManager
import app.ui.screen.ActivationState
import app.ui.screen.HomeState
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    @Test
    fun trialStartReachesHome() {
        compose.launchApp { it.playbackState.value == HomeState }.use {
            assertTrue(compose.screenTexts().containsAll(listOf("Live TV", "Movies", "Series", "Settings")))
        }
    }

    @Test
    fun expiredTrialReachesActivation() {
        // Written before launch, so the startup flow reads a trial that has already ended.
        LicenseManager(ApplicationProvider.getApplicationContext()).prefs.edit {
            putLong("local_trial_expiry_ms", System.currentTimeMillis() - 1)
        }
        compose.launchApp { it.playbackState.value == ActivationState }.use {
            assertTrue(compose.screenTexts().contains("Check activation"))
        }
    }
}
