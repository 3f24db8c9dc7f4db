/*
 * Shows a progress spinner with a licence-check message while a one-time effect runs
 * DelayedStatusTask with two callbacks: the first moves to ActivationState, the second to
 * HomeState.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.identity.LicenseRepository
import app.theme.ColorPalette
import app.ui.screen.ActivationState
import app.ui.screen.HomeState
import app.ui.screen.ScreenState

/** Checks the licence, then goes on to activation (expired or blocked) or home. */
@Composable
fun StartupScreen(licenseRepository: LicenseRepository, onNavigate: (ScreenState) -> Unit) {
    val context = LocalContext.current
    // Keyed on Unit, the effect starts once when the screen enters composition, is not restarted
    // by recompositions, and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        // The trailing () invokes the task built here; which callback runs is decided inside the
        // task.
        DelayedStatusTask(context, licenseRepository, { onNavigate(ActivationState) }, { onNavigate(HomeState) })()
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = ColorPalette.Accent)
        Text("Checking license...", color = ColorPalette.TextSecondary)
    }
}
