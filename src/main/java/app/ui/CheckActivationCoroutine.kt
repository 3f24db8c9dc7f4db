package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import api.BtiApiService
import app.identity.ActiveLicense
import app.identity.BlockedState
import app.identity.LicenseManager
import app.identity.LicenseRepository
import com.ralbedex.playerpro.data.remote.dto.DeviceStatusResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * The activation screen's check, launched by ScopeLaunchAction: asks the server for the device's
 * status and, when it answers, lets LicenseRepository register the device again. Only an
 * ActiveLicense from the repository calls onSuccess; a refusal, an unreachable server or any other
 * status ends in errorState. loadingState is true while the check runs; resultState holds the
 * server's answer. The trailing completion is the compiled lambda's and is not used.
 */
class CheckActivationCoroutine(
    private val api: BtiApiService,
    private val macAddress: String,
    private val deviceKey: String,
    private val licenseManager: LicenseManager,
    private val licenseRepository: LicenseRepository,
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<DeviceStatusResponse?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        errorState.value = null
        try {
            val token = licenseManager.getDeviceToken()
            val response = api.status(macAddress, deviceKey, token?.let { "Bearer $it" })
            val answer = response.body()
            if (!response.isSuccessful || answer == null) {
                errorState.value = "Activation refused by the server (HTTP ${response.code()})"
                return
            }
            resultState.value = answer
            when (licenseRepository.registerDevice()) {
                is ActiveLicense -> {
                    Toast.makeText(context, "Device activated", Toast.LENGTH_SHORT).show()
                    onSuccess()
                }
                is BlockedState -> errorState.value = "This device is blocked by the administrator"
                else -> errorState.value = "This device is not activated yet"
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorState.value = "Cannot reach the activation server"
        } finally {
            loadingState.value = false
        }
    }
}
