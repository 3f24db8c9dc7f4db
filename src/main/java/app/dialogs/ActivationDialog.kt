/*
 * Shows the shared activation panel inside a dialog, so the licence check can be opened over any
 * screen.
 */
@file:JvmName("CloseIcons")
@file:JvmMultifileClass

package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import api.BtiApiService
import app.identity.LicenseManager
import app.identity.LicenseRepository
import app.screens.ActivationPanel

/** The activation panel over the current screen; onDismiss closes it. */
@Composable
fun ActivationDialog(
    licenseManager: LicenseManager,
    api: BtiApiService,
    licenseRepository: LicenseRepository,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        // The panel takes the repository before the api, the reverse of this function's
        // parameters.
        ActivationPanel(licenseManager, licenseRepository, api, onSuccess)
    }
}
