package api

import com.ralbedex.playerpro.data.remote.dto.DeviceAuthResponse
import com.ralbedex.playerpro.data.remote.dto.DeviceStatusResponse
import com.ralbedex.playerpro.data.remote.dto.PlaylistDto
import com.ralbedex.playerpro.data.remote.dto.RegisterDeviceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The device panel's Retrofit API, relative to the base URL in the string resource api_base_url.
 * The code also names it api.ActivationRepository, api.ApiService and
 * app.activation.ActivationRepository.
 */
interface BtiApiService {
    /** Registers the device, or refreshes its registration, and returns its licence. */
    @POST("api/device/register")
    suspend fun register(@Body request: RegisterDeviceRequest): Response<DeviceAuthResponse>

    /** The device's activation status, asked for by the activation screen's check. */
    @GET("api/device/status")
    suspend fun status(
        @Query("macAddress") macAddress: String,
        @Query("deviceKey") deviceKey: String,
        @Header("Authorization") authorization: String?
    ): Response<DeviceStatusResponse>

    /** The device's playlists, which the playlist sync stores and imports. */
    @GET("api/device/playlists")
    suspend fun playlists(
        @Query("macAddress") macAddress: String,
        @Query("deviceKey") deviceKey: String,
        @Header("Authorization") authorization: String?
    ): Response<List<PlaylistDto>>
}
