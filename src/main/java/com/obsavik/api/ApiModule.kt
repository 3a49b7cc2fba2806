/*
 * Builds and holds the app's HTTP clients. init must run first: it opens the private preferences,
 * creates the token provider and builds the main Retrofit on the api_endpoint preference or
 * DEFAULT_API_ENDPOINT. It also registers lazy holders, so each service interface is created on
 * first access. Reading any accessor before init throws, because the lateinit fields are still
 * unset. Device calls go through a second Retrofit, which is built lazily on first use.
 */
package com.obsavik.api

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.obsavik.shared.android.AppInitializer
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiModule(private val version: String) : AppInitializer {

    lateinit var prefs: SharedPreferences

    lateinit var authTokenProvider: AuthTokenProvider

    private lateinit var retrofit: Retrofit

    private lateinit var lazyApiService: Lazy<RandomApiService>
    private lateinit var lazyStationApi: Lazy<StationsWebApi>
    private lateinit var lazyChargingApi: Lazy<ChargingWebApi>
    private lateinit var lazyUserApi: Lazy<UsersWebApi>
    private lateinit var lazySearchApi: Lazy<SearchApi>
    private lateinit var deviceRetrofit: Lazy<Retrofit>

    /**
     * Interceptors run in the order added, so the logger sees each request before the
     * Authorization and version headers are attached.
     */
    private fun httpClient(authTokenProvider: AuthTokenProvider, appVersion: String): OkHttpClient {

        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
                // With level NONE nothing is logged; the header redaction only matters at a higher
                // level.
                level = HttpLoggingInterceptor.Level.NONE
                redactHeader("Authorization")
            })
            .addInterceptor(AuthInterceptor(authTokenProvider))
            .addInterceptor(VersionInterceptor(appVersion))
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Reads the authTokenProvider field, so that field must be assigned first, as init does; the
     * base URL is read once, so a later change to api_endpoint applies only to a newly built
     * Retrofit.
     */
    private fun retrofit(preferences: SharedPreferences, appVersion: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(preferences.getString("api_endpoint", DEFAULT_API_ENDPOINT)!!)
            .client(httpClient(authTokenProvider, appVersion))
            .addConverterFactory(GsonConverterFactory.create(jsonDeserializer))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()

    override fun init(application: Application) {
        prefs = application.getSharedPreferences("ecu.prefs", Context.MODE_PRIVATE)
        authTokenProvider = InsecureAuthTokenProvider(prefs)
        retrofit = retrofit(prefs, version)
        lazyApiService = lazy { retrofit.create(RandomApiService::class.java) }
        lazyStationApi = lazy { retrofit.create(StationsWebApi::class.java) }
        lazyChargingApi = lazy { retrofit.create(ChargingWebApi::class.java) }
        lazyUserApi = lazy { retrofit.create(UsersWebApi::class.java) }
        lazySearchApi = lazy { retrofit.create(SearchApi::class.java) }
        // A separate client with no auth or version interceptors, on its own base URL: the
        // device_endpoint preference, or the charger's fixed address when that is unset.
        deviceRetrofit = lazy {

            val httpClient = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

            Retrofit.Builder()
                .baseUrl(prefs.getString("device_endpoint", "http://192.168.1.1/")!!)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(jsonDeserializer))
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()
        }
    }

    /**
     * Each lazy holder creates its service on the first read and returns that same instance
     * afterwards.
     */
    val randomApis: RandomApiService get() = lazyApiService.value

    /**
     * Station images are served under the API's own base URL.
     */
    val imageBaseUrl: String get() = retrofit.baseUrl().toString() + "image/"

    val stationApi: StationsWebApi get() = lazyStationApi.value
    val chargingApi: ChargingWebApi get() = lazyChargingApi.value
    val userApi: UsersWebApi get() = lazyUserApi.value
    val searchApi: SearchApi get() = lazySearchApi.value
    /**
     * Calls create on every read, so each access yields a new proxy over the one shared device
     * Retrofit.
     */
    val deviceWebClient: DeviceWebApi get() = deviceRetrofit.value.create(DeviceWebApi::class.java)
}
