/*
 * Builds one shared Retrofit instance for the server's API. The instance is created lazily on
 * first use, uses Gson for JSON bodies, and uses RxJava 2 call adapters, so interfaces such as
 * ServerGateway return Observables instead of Calls.
 */
package com.jaltavik.twsel_manegment.datalayer.apidata

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private const val BASE_URL = "http://api-server.example:2401/api/"

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    fun getClient(): Retrofit = retrofit
}
