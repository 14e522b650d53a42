/*
 * Connects repository calls to LiveData. Each function subscribes to the stream that a repository
 * function returns, runs the request on the io scheduler, observes on the Android main thread and
 * posts the outcome to the LiveData it was given. On success the payload goes to the result
 * LiveData, often unwrapped from a response's data field. On failure the Throwable goes to
 * errorLiveData. Both paths then post false to the loading LiveData, and these functions never set
 * it to true, so a caller that shows progress must set it before calling.
 */
package com.jaltavik.twsel_manegment.model.usecases

import android.arch.lifecycle.MutableLiveData

import com.jaltavik.twsel_manegment.datalayer.apidata.ServerGateway
import com.jaltavik.twsel_manegment.datalayer.repositries.retrieveAllCounts
import com.jaltavik.twsel_manegment.datalayer.repositries.retrieveBuses
import com.jaltavik.twsel_manegment.datalayer.repositries.retrieveEvents
import com.jaltavik.twsel_manegment.datalayer.repositries.retrieveEventsVisitors
import com.jaltavik.twsel_manegment.datalayer.repositries.retrieveParent
import com.jaltavik.twsel_manegment.datalayer.repositries.retrieveSupervisors
import com.jaltavik.twsel_manegment.datalayer.repositries.retrieveWatcherData
import com.jaltavik.twsel_manegment.datalayer.repositries.retrievestudents
import com.jaltavik.twsel_manegment.model.entities.AllCounts
import com.jaltavik.twsel_manegment.model.entities.Bus
import com.jaltavik.twsel_manegment.model.entities.Buses
import com.jaltavik.twsel_manegment.model.entities.Event
import com.jaltavik.twsel_manegment.model.entities.Events
import com.jaltavik.twsel_manegment.model.entities.EventsStatu
import com.jaltavik.twsel_manegment.model.entities.Login
import com.jaltavik.twsel_manegment.model.entities.Parent
import com.jaltavik.twsel_manegment.model.entities.Parents
import com.jaltavik.twsel_manegment.model.entities.Student
import com.jaltavik.twsel_manegment.model.entities.Students
import com.jaltavik.twsel_manegment.model.entities.Supervisor
import com.jaltavik.twsel_manegment.model.entities.Supervisors
import com.jaltavik.twsel_manegment.model.entities.ViewVistors
import com.jaltavik.twsel_manegment.model.entities.ViewWatcher

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Sends the credentials through the repository's userlogin and posts the whole Login response
 * unchanged.
 */
public fun userLogin(
        serverGateway: ServerGateway,
        username: String,
        password: String,
        login: MutableLiveData<Login>,
        errorLiveData: MutableLiveData<Throwable>,
        loadingLivedata: MutableLiveData<Boolean>
) {
    com.jaltavik.twsel_manegment.datalayer.repositries.userlogin(serverGateway, username, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result: Login ->
                login.postValue(result)
                // The result is posted before loading is cleared, and both posts queue on the main
                // thread in that order. An observer reacting to loading becoming false can
                // therefore already read the new login value.
                loadingLivedata.postValue(false)
            }, Consumer { error: Throwable? ->
                errorLiveData.postValue(error)
                // An error also ends loading, so the UI does not stay in its loading state after a
                // failed request.
                loadingLivedata.postValue(false)
            })
}
/**
 * Posts the AllCounts response as received, without unwrapping it.
 */
fun retrievAllCounts(
        serverGateway: ServerGateway,
        counts: MutableLiveData<AllCounts>,
        errorLiveData: MutableLiveData<Throwable>,
        loadingLivedata: MutableLiveData<Boolean>
) {
    // subscribeOn moves the repository request onto the io pool wherever it sits in the chain,
    // while observeOn switches both Consumers to the main thread.
    retrieveAllCounts(serverGateway).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (Consumer<AllCounts> {allcounts -> counts.postValue(allcounts)
                loadingLivedata.postValue(false)},
                    Consumer<Throwable> {throwable -> errorLiveData.postValue(throwable)
                        // There is no retry, so one failure ends this request; the caller must
                        // call the function again to reload.
                        loadingLivedata.postValue(false)
                    })
}

/**
 * Unwraps the Supervisors response and posts only its data list; the wrapper's other fields are
 * dropped.
 */
fun retrievSuperVisorList(
        serverGateway: ServerGateway,
        supervisors: MutableLiveData<List<Supervisor>>,
        errorLiveData: MutableLiveData<Throwable>,
        loadingLivedata: MutableLiveData<Boolean>
) {
    retrieveSupervisors(serverGateway).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (Consumer<Supervisors> {supervisor -> supervisors.postValue(supervisor.data)
                loadingLivedata.postValue(false)},
                    Consumer<Throwable> {throwable -> errorLiveData.postValue(throwable)
                        loadingLivedata.postValue(false)
                    })
}

/**
 * Follows the same flow as the supervisor list and posts the data list of the Events response.
 */
fun retrievEventsList(
        serverGateway: ServerGateway,
        events: MutableLiveData<List<Event>>,
        errorLiveData: MutableLiveData<Throwable>,
        loadingLivedata: MutableLiveData<Boolean>
) {
    retrieveEvents(serverGateway).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (Consumer<Events> {event -> events.postValue(event.data)
                loadingLivedata.postValue(false)},
                    Consumer<Throwable> {throwable -> errorLiveData.postValue(throwable)
                        loadingLivedata.postValue(false)
                    })
}

/**
 * Takes the event id for the visitors request and posts the events_status list nested inside the
 * response's event object.
 */
fun retrievParentsVisitorsList(
        serverGateway: ServerGateway,
        eventid:Int,
        parents: MutableLiveData<List<EventsStatu>>,
        errorLiveData: MutableLiveData<Throwable>,
        loadingLivedata: MutableLiveData<Boolean>
) {
    // The repository result is asserted non-null; a null would throw here, before subscribing,
    // instead of reaching errorLiveData.
    retrieveEventsVisitors(serverGateway,eventid)!!.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (Consumer<ViewVistors> {vistors -> parents.postValue(vistors.event.events_status)
                loadingLivedata.postValue(false)},
                    Consumer<Throwable> {throwable -> errorLiveData.postValue(throwable)
                        loadingLivedata.postValue(false)
                    })
}

fun retrievParentsList(
        serverGateway: ServerGateway,
        parents: MutableLiveData<List<Parent>>,
        errorLiveData: MutableLiveData<Throwable>,
        loadingLivedata: MutableLiveData<Boolean>
) {
    // The data list of the Parents response is posted.
    retrieveParent(serverGateway).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (Consumer<Parents> {result -> parents.postValue(result.data)
                loadingLivedata.postValue(false)},
                    Consumer<Throwable> {throwable -> errorLiveData.postValue(throwable)
                        loadingLivedata.postValue(false)
                    })
}
/**
 * Requests one watcher by id and posts the ViewWatcher response whole.
 */
fun retrievWatcher(
        serverGateway: ServerGateway,
        watcherid:Int,
        watcher: MutableLiveData<ViewWatcher>,
        errorLiveData: MutableLiveData<Throwable>,
        loadingLivedata: MutableLiveData<Boolean>
) {
    // watcherid goes to the repository unchecked, so any value, including zero or a negative id,
    // reaches the request.
    retrieveWatcherData(serverGateway,watcherid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (Consumer<ViewWatcher> {result -> watcher.postValue(result)
                loadingLivedata.postValue(false)},
                    Consumer<Throwable> {throwable -> errorLiveData.postValue(throwable)
                        loadingLivedata.postValue(false)
                    })
}
/**
 * Posts the data list of the Students response.
 */
fun retrievStudentsList(
        serverGateway: ServerGateway,
        students: MutableLiveData<List<Student>>,
        errorLiveData: MutableLiveData<Throwable>,
        loadingLivedata: MutableLiveData<Boolean>
) {
    retrievestudents(serverGateway).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (Consumer<Students> {result -> students.postValue(result.data)
                loadingLivedata.postValue(false)},
                    Consumer<Throwable> {throwable -> errorLiveData.postValue(throwable)
                        loadingLivedata.postValue(false)
                    })
}
/**
 * Posts the data list of the Buses response; error and loading handling match the other list
 * loaders.
 */
public fun retrievBusesList(
        serverGateway: ServerGateway,
        buses: MutableLiveData<List<Bus>>,
        errorLiveData: MutableLiveData<Throwable>,
        loadingLivedata: MutableLiveData<Boolean>
) {
    retrieveBuses(serverGateway).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (Consumer<Buses> {result -> buses.postValue(result.data)
                loadingLivedata.postValue(false)},
                    Consumer<Throwable> {throwable -> errorLiveData.postValue(throwable)
                        loadingLivedata.postValue(false)
                    })
}
