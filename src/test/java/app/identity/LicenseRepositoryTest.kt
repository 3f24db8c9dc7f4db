/*
 * Checks how LicenseRepository turns the local trial, cached prefs and the device-register answer
 * into a license status, and how daysUntil parses date text. Each test builds a new LicenseManager
 * and edits its prefs to end the trial or to seed a cached subscription. Repositories are built
 * with apiAt on UNREACHABLE_URL, on a DevicePanelStandIn panel's baseUrl, or on a MockWebServer
 * with queued register answers. Both the registerDevice results and statusFlow.value are compared
 * with whole state objects.
 */
package app.identity

import android.app.Application
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.AndroidKeyStoreStandIn
import stubs.DevicePanelStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseRepositoryTest {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private val day = 24 * 60 * 60 * 1000L
    private lateinit var manager: LicenseManager

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        manager = LicenseManager(ApplicationProvider.getApplicationContext())
    }

    /**
     * Built from the manager's own MAC and key, so equality shows that the repository fills in
     * both from the manager.
     */
    private fun expired() = ExpiredLicense(manager.getMacAddress(), manager.getDeviceKey())

    /**
     * Moves the trial expiry one millisecond into the past.
     */
    private fun endTrial() = manager.prefs.edit { putLong("local_trial_expiry_ms", System.currentTimeMillis() - 1) }

    @Test
    fun trialStartGivesActiveTrialWithSevenDays() {
        // Read right after construction, with no server reachable, so this status comes from the
        // local trial alone.
        val status = LicenseRepository(apiAt(UNREACHABLE_URL), manager).statusFlow.value
        assertEquals(ActiveLicense("TRIAL", false, 7, "7-Day Free Trial"), status)
        assertFalse(status.isExpired)
    }

    @Test
    fun expiredTrialGivesExpiredWithMacAndKey() {
        endTrial()
        val status = LicenseRepository(apiAt(UNREACHABLE_URL), manager).statusFlow.value
        assertEquals(expired(), status)
        assertTrue(status.isExpired)
    }

    @Test
    fun refusingOrUnreachableServerFallsBackToTrialOrCache() = runBlocking {
        DevicePanelStandIn(0).use { panel ->
            val repository = LicenseRepository(apiAt(panel.baseUrl), manager)
            // The panel refuses the device, yet registerDevice still returns the trial while it
            // lasts.
            assertEquals("TRIAL", (repository.registerDevice() as ActiveLicense).status)
            endTrial()
            // Once the trial has ended, both the returned value and statusFlow report expired.
            assertEquals(expired(), repository.registerDevice())
            assertEquals(expired(), repository.statusFlow.value)
        }
        // A cached yearly subscription outlives the trial while the server cannot be reached.
        manager.prefs.edit {
            // The cached_ keys map onto ActiveLicense's status, days-remaining and expiry fields,
            // with lifetime false.
            putString("cached_status", "ACTIVE_YEARLY")
            putInt("cached_days_remaining", 30)
            putString("cached_expiry_date", "2099-01-01")
        }
        val cached = ActiveLicense("ACTIVE_YEARLY", false, 30, "2099-01-01")
        assertEquals(cached, LicenseRepository(apiAt(UNREACHABLE_URL), manager).registerDevice())
    }

    /**
     * Builds a register answer with daysRemaining always 30; a null subscriptionEndsAt is written
     * as JSON null, and any other value is quoted.
     */
    private fun answer(status: String, subscriptionEndsAt: String?) = MockResponse().setBody(
        """{"deviceId":"d1","deviceKey":"654321","token":"tok-$status","isNewRegistration":false,"status":"$status",""" +
            """"trialEndsAt":null,"subscriptionEndsAt":${subscriptionEndsAt?.let { "\"$it\"" }},"daysRemaining":30,""" +
            """"serverTime":"2025-01-01T00:00:00Z"}"""
    )

    @Test
    fun serverSayingExpiredOrBlockedGivesThatStateAndCachesAsTheCodeSays() = runBlocking {
        MockWebServer().use { server ->
            server.enqueue(answer("EXPIRED", null))
            server.enqueue(answer("BLOCKED", "2099-01-01"))
            val repository = LicenseRepository(apiAt(server.url("/").toString()), manager)
            val mac = manager.getMacAddress()

            // Expired: token and the server's key are kept, and the cache is reset to expired.
            assertEquals(ExpiredLicense(mac, "654321"), repository.registerDevice())
            // takeRequest returns the first register call, which must be a POST to
            // /api/device/register with the MAC in its body.
            val sent = server.takeRequest()
            assertEquals("POST /api/device/register", "${sent.method} ${sent.path}")
            assertTrue(sent.body.readUtf8().contains("\"macAddress\":\"$mac\""))
            assertEquals("tok-EXPIRED", manager.getDeviceToken())
            assertEquals("EXPIRED", manager.prefs.getString("cached_status", null))
            // The -1 default proves the value was written, and the cached days are 0 although the
            // answer said 30.
            assertEquals(0, manager.prefs.getInt("cached_days_remaining", -1))
            // The default true proves that false was written.
            assertFalse(manager.prefs.getBoolean("cached_is_lifetime", true))

            // Blocked: the token is kept, the cache is left as it was.
            assertEquals(BlockedState(), repository.registerDevice())
            // A blocked state also counts as expired.
            assertTrue(repository.statusFlow.value.isExpired)
            assertEquals("tok-BLOCKED", manager.getDeviceToken())
            // The cached status is still the one from the first answer, not BLOCKED.
            assertEquals("EXPIRED", manager.prefs.getString("cached_status", null))
        }
    }

    @Test
    fun daysUntilReadsEachDateLayout() {
        val utc = TimeZone.getTimeZone("UTC")
        // Midnight UTC ten days after today's, so that every layout writes the same instant.
        val target = (System.currentTimeMillis() / day + 10) * day
        for (layout in listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
            // Formatted in UTC, so the layouts without a zone carry the same wall time as those
            // with 'Z'.
            val text = SimpleDateFormat(layout, Locale.US).apply { timeZone = utc }.format(Date(target))
            assertEquals(text, 10, LicenseRepository.daysUntil(text, false))
        }
        // A null date counts as 9999 days for a lifetime license and 0 otherwise; empty, past and
        // unparseable text also give 0.
        assertEquals(9999, LicenseRepository.daysUntil(null, true))
        assertEquals(0, LicenseRepository.daysUntil(null, false))
        assertEquals(0, LicenseRepository.daysUntil("", false))
        assertEquals(0, LicenseRepository.daysUntil("2000-01-01", false))
        assertEquals(0, LicenseRepository.daysUntil("next week", false))
    }
}
