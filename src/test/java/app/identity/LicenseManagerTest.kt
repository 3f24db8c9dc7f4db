/*
 * Checks LicenseManager's pseudo-MAC, device key and local trial clock under Robolectric.
 * AndroidKeyStoreStandIn is installed before each test builds its manager. The MAC and the derived
 * key must also come back unchanged from a second manager. The tests write prefs directly to
 * override the key and to move the trial expiry.
 */
package app.identity

import android.app.Application
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseManagerTest {
    private lateinit var manager: LicenseManager

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        manager = LicenseManager(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun pseudoMacIsSixUppercaseHexPairsAndStable() {
        val mac = manager.getMacAddress()
        assertTrue(mac, mac.matches(Regex("([0-9A-F]{2}:){5}[0-9A-F]{2}")))
        // A second manager reads the cached value back from the encrypted prefs.
        assertEquals(mac, LicenseManager(ApplicationProvider.getApplicationContext()).getMacAddress())
    }

    @Test
    fun deviceKeyIsSixDigitsAndFollowsStoredKey() {
        val derived = manager.getDeviceKey()
        // Six digits with no leading zero, since the first digit must be 1 to 9.
        assertTrue(derived, derived.matches(Regex("[1-9][0-9]{5}")))
        assertEquals(derived, LicenseManager(ApplicationProvider.getApplicationContext()).getDeviceKey())
        // A key stored under device_key wins over the derived one.
        manager.prefs.edit { putString("device_key", "424242") }
        assertEquals("424242", manager.getDeviceKey())
        // Shows that the override really changed the value being returned.
        assertNotEquals("424242", derived)
    }

    @Test
    fun trialLastsSevenDaysAndRoundsPartialDaysUp() {
        val day = 24 * 60 * 60 * 1000L
        val expiry = manager.getOrCreateTrialExpiry()
        // The expiry lies seven days ahead, less at most a minute for the time between creation
        // and the check.
        assertTrue(expiry - System.currentTimeMillis() in (7 * day - 60_000)..(7 * day))
        assertEquals(expiry, manager.getOrCreateTrialExpiry())
        assertEquals(7, manager.getTrialDaysLeft())
        // 1.2 days left counts as 2, one minute left counts as 1, and a past expiry counts as 0,
        // so partial days round up.
        manager.prefs.edit { putLong("local_trial_expiry_ms", System.currentTimeMillis() + day + day / 5) }
        assertEquals(2, manager.getTrialDaysLeft())
        manager.prefs.edit { putLong("local_trial_expiry_ms", System.currentTimeMillis() + 60_000) }
        assertEquals(1, manager.getTrialDaysLeft())
        manager.prefs.edit { putLong("local_trial_expiry_ms", System.currentTimeMillis() - 1) }
        assertEquals(0, manager.getTrialDaysLeft())
    }
}
