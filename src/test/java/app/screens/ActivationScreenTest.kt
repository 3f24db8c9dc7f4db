/*
 * Drives the activation UI in two forms, ActivationScreen and ActivationDialog, against servers
 * that do not activate. Each test checks that the device's MAC and key and the ended-trial notice
 * show, that "Check activation" leads to a specific error, and that the button stays usable while
 * the activation callback stays uncalled. setUp stores an expired local trial before any content
 * is set, and checkShows holds the assertions both tests share.
 */
package app.screens

import android.app.Application
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import app.dialogs.ActivationDialog
import app.identity.LicenseManager
import app.identity.LicenseRepository
import app.identity.UNREACHABLE_URL
import app.identity.apiAt
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.AndroidKeyStoreStandIn
import stubs.DevicePanelStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var manager: LicenseManager
    /**
     * Set only by the activation callback passed to each screen; checkShows asserts it stays
     * false.
     */
    private var activated = false

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        manager = LicenseManager(ApplicationProvider.getApplicationContext())
        // One millisecond before now, so the stored trial is already over when the screen reads
        // it.
        manager.prefs.edit { putLong("local_trial_expiry_ms", System.currentTimeMillis() - 1) }
    }

    /** Shows the MAC and key, clicks the check and waits for [error]; the device stays unactivated. */
    private fun checkShows(error: String) {
        compose.onNodeWithText(manager.getMacAddress()).assertExists()
        compose.onNodeWithText(manager.getDeviceKey()).assertExists()
        compose.onNodeWithText("Your trial or subscription has ended.").assertExists()
        compose.onNodeWithText("Check activation").performClick()
        // The check goes over the network, so the error text appears asynchronously; this polls
        // for up to 10 s.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(error).fetchSemanticsNodes().isNotEmpty() }
        // After the failed check the button must be enabled again, so the user can retry.
        compose.onNodeWithText("Check activation").assertIsEnabled()
        assertFalse(activated)
    }

    @Test
    fun screenCheckAgainstRefusingServerShowsTheRefusal() {
        DevicePanelStandIn(0).use { panel ->
            val api = apiAt(panel.baseUrl)
            val repository = LicenseRepository(api, manager)
            compose.setContent { ActivationScreen(manager, repository, api) { activated = true } }
            // The test expects the panel built with 0 to answer the check with HTTP 403.
            checkShows("Activation refused by the server (HTTP 403)")
        }
    }

    @Test
    fun dialogCheckAgainstUnreachableServerSaysSo() {
        val api = apiAt(UNREACHABLE_URL)
        val repository = LicenseRepository(api, manager)
        compose.setContent { ActivationDialog(manager, api, repository, { activated = true }, {}) }
        // UNREACHABLE_URL is a loopback port with no listener, so the call fails to connect rather
        // than getting a reply.
        checkShows("Cannot reach the activation server")
    }
}
