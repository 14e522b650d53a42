/*
 * Top-level functions that each forward a single call to the ServerGateway passed in and return
 * that call's Observable unchanged. Nothing is cached or shared between calls, and no function
 * maps, filters or retries the stream. A caller supplies the gateway on every call, so when the
 * request runs and how errors arrive depend wholly on that gateway's Observable.
 */
package com.jaltavik.twsel_manegment.datalayer.repositries

import com.jaltavik.twsel_manegment.datalayer.apidata.ServerGateway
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

/**
 * Credentials are passed through exactly as given; no trimming or blank check happens here.
 */
fun userlogin(server: ServerGateway, username: String, password: String): Observable<Login> {
    return server.login(username, password)
}

fun retrieveAllCounts(server: ServerGateway): Observable<AllCounts> {
    return server.retrieveAllCounts()
}

/**
 * The event id is forwarded unchecked, so zero or negative values reach the gateway.
 */
fun retrieveEventsVisitors(server: ServerGateway,eventid: Int): Observable<ViewVistors> {
    return server.retrieveEventsVisitors(eventid)
}
fun retrieveSupervisors(server: ServerGateway): Observable<Supervisors> {
    return server.retrieveSuperVisor()
}
fun retrieveStudents(server: ServerGateway): Observable<Parents> {
    return server.retrieveParent()
}
fun retrieveParent(server: ServerGateway): Observable<Parents> {
    return server.retrieveParent()
}

fun retrieveEvents(server: ServerGateway): Observable<Events> {
    return server.retrieveEvents()
}

fun retrieveBuses(server: ServerGateway): Observable<Buses> {
    return server.retrieveBuses()
}

/**
 * The watcher id is forwarded unchecked, like the event id above.
 */
fun retrieveWatcherData(server: ServerGateway,watcherid: Int): Observable<ViewWatcher> {
    return server.retrieveWatcherData(watcherid)
}

/**
 * Kotlin names are case-sensitive, so this is a separate function from retrieveStudents; this one
 * returns the Students stream.
 */
fun retrievestudents(server: ServerGateway): Observable<Students> {
    return server.retrieveStudents()
}
