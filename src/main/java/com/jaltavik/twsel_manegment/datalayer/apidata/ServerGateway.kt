/*
 * Declares the server endpoints as a Retrofit interface, and Retrofit generates its implementation
 * from ApiClient's instance. Each method returns a cold Observable: with the RxJava 2 adapter the
 * request is sent only when something subscribes, and a response is parsed by Gson into the named
 * entity. The id methods put their Int argument into the path, and login is the only one that
 * sends a body.
 */
package com.jaltavik.twsel_manegment.datalayer.apidata

import com.jaltavik.twsel_manegment.model.entities.AllCounts
import com.jaltavik.twsel_manegment.model.entities.Buses
import com.jaltavik.twsel_manegment.model.entities.Events
import com.jaltavik.twsel_manegment.model.entities.Login
import com.jaltavik.twsel_manegment.model.entities.Parents
import com.jaltavik.twsel_manegment.model.entities.Students
import com.jaltavik.twsel_manegment.model.entities.Supervisors
import com.jaltavik.twsel_manegment.model.entities.ViewVistors
import com.jaltavik.twsel_manegment.model.entities.ViewWatcher

import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The REST API of the transport office's server, relative to ApiClient's base URL.
 */
interface ServerGateway {

    /**
     * Form-encoded POST, so username and password travel as body fields, not as JSON or query
     * parameters.
     */
    @FormUrlEncoded
    @POST("users/login")
    fun login(@Field("username") username: String, @Field("password") password: String): Observable<Login>

    @GET("counts")
    fun retrieveAllCounts(): Observable<AllCounts>

    /**
     * The id fills the {id} segment; for example, eventid 5 requests events/view/5, and the
     * watcher id works the same way.
     */
    @GET("events/view/{id}")
    fun retrieveEventsVisitors(@Path("id") eventid: Int): Observable<ViewVistors>

    @GET("watchers")
    fun retrieveSuperVisor(): Observable<Supervisors>

    @GET("watchers/view/{id}")
    fun retrieveWatcherData(@Path("id") watcherid: Int): Observable<ViewWatcher>

    @GET("studentparents")
    fun retrieveParent(): Observable<Parents>

    @GET("students")
    fun retrieveStudents(): Observable<Students>

    @GET("events")
    fun retrieveEvents(): Observable<Events>

    @GET("buses")
    fun retrieveBuses(): Observable<Buses>
}
