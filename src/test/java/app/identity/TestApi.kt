package app.identity

import api.BtiApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The device panel's API at a test server's base URL (the app's own Retrofit provider is not built yet). */
fun apiAt(baseUrl: String): BtiApiService =
    Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
        .create(BtiApiService::class.java)

/** A loopback port that nothing listens on. */
const val UNREACHABLE_URL = "http://127.0.0.1:9/"
