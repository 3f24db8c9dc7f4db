/*
 * Builds the activation UI for an expired or blocked device; the full-screen wrapper and the
 * dialog host one panel. The panel reads the live licence status, shows the MAC address and device
 * key, and runs the server check through ScopeLaunchAction. That action receives the panel's three
 * state holders for error, loading and result. The button and the result lines read these holders
 * back, and focus moves to the button once the panel is composed.
 */
@file:JvmName("BackIcons")
@file:JvmMultifileClass

package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.BtiApiService
import app.identity.ActiveLicense
import app.identity.BlockedState
import app.identity.ExpiredLicense
import app.identity.LicenseManager
import app.identity.LicenseRepository
import app.identity.LicenseStatus
import app.ui.ScopeLaunchAction
import app.ui.delayedDismissAction
import com.ralbedex.playerpro.data.remote.dto.DeviceStatusResponse

/** Full-screen activation, shown to an expired or blocked device. */
@Composable
fun ActivationScreen(
    licenseManager: LicenseManager,
    licenseRepository: LicenseRepository,
    api: BtiApiService,
    onSuccess: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFF0F1419)),
        contentAlignment = Alignment.Center
    ) {
        ActivationPanel(licenseManager, licenseRepository, api, onSuccess)
    }
}

/**
 * The licence state, the device's MAC address and key, and the button that checks the activation
 * against the server. Shared by ActivationScreen and app.dialogs' ActivationDialog.
 */
@Composable
internal fun ActivationPanel(
    licenseManager: LicenseManager,
    licenseRepository: LicenseRepository,
    api: BtiApiService,
    onSuccess: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Collected so that the status line, and the MAC and key taken from an ExpiredLicense, update
    // whenever the repository publishes a new state.
    val status by licenseRepository.statusFlow.collectAsState()
    // These three holders are remembered across recompositions and passed to the check action. The
    // button label, result line and error line below read them, so those lines redraw when the
    // action changes them.
    val errorState = remember { mutableStateOf<String?>(null) }
    val loadingState = remember { mutableStateOf(false) }
    val resultState = remember { mutableStateOf<DeviceStatusResponse?>(null) }
    // An ExpiredLicense carries the MAC and key to show; in other states the identity store has them.
    val expired = status as? ExpiredLicense
    val macAddress = expired?.macAddress ?: licenseManager.getMacAddress()
    val deviceKey = expired?.deviceKey ?: licenseManager.getDeviceKey()
    // Not remembered, so the action is rebuilt on each recomposition and a click always uses the
    // MAC and key shown at that moment.
    val check = ScopeLaunchAction(
        scope, api, macAddress, deviceKey, licenseManager, licenseRepository, context,
        onSuccess, errorState, loadingState, resultState
    )
    // Remembered so the LaunchedEffect and the button's modifier refer to the same requester.
    val buttonFocus = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .width(560.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFF1A202C))
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("Activate this device", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(statusText(status), color = Color(0xFFA0AEC0), fontSize = 16.sp)
        Text(
            "Give the MAC address and device key to your provider, then check the activation.",
            color = Color(0xFFA0AEC0),
            fontSize = 14.sp
        )
        IdentityRow("MAC address", macAddress)
        IdentityRow("Device key", deviceKey)
        // Disabled while loadingState is true, so a second click cannot start another check while
        // one runs.
        Button(
            onClick = { check.invoke() },
            enabled = !loadingState.value,
            modifier = Modifier.focusRequester(buttonFocus)
        ) {
            Text(if (loadingState.value) "Checking…" else "Check activation")
        }
        // The result line appears only once a check has stored a response; the error line appears
        // only while errorState holds text.
        resultState.value?.let { Text("Server status: ${it.status}", color = Color(0xFFA0AEC0), fontSize = 14.sp) }
        errorState.value?.let { Text(it, color = Color(0xFFFC8181), fontSize = 14.sp) }
    }
    // D-pad focus starts on the check button.
    LaunchedEffect(Unit) { delayedDismissAction(buttonFocus) }
}

/**
 * Puts a label on the left and its bold value on the right of one full-width row; the settings
 * account section uses it too.
 */
@Composable
internal fun IdentityRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = Color(0xFFA0AEC0), fontSize = 18.sp)
        Text(value, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * BlockedState is tested before ExpiredLicense, so it wins if a status is both. Any state not
 * listed, such as CheckingLicense, shows the checking text. Example: a non-lifetime ActiveLicense
 * with daysRemaining 3 reads "<status>: 3 days left."
 */
internal fun statusText(status: LicenseStatus): String = when (status) {
    is BlockedState -> "This device is blocked by the administrator."
    is ExpiredLicense -> "Your trial or subscription has ended."
    is ActiveLicense -> if (status.isLifetime) "Lifetime licence." else "${status.status}: ${status.daysRemaining} days left."
    else -> "Checking the licence…"
}
