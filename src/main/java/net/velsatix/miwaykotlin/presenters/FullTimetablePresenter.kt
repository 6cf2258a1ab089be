/*
 * Loads the times for the route and stop given at construction and shows them in a timetable
 * fragment. The fields are nullable, so attachView(null) detaches the view and publish then does
 * nothing. A later attachView re-sends the cached list without querying again.
 */
package net.velsatix.miwaykotlin.presenters

import net.velsatix.miwaykotlin.models.Route
import net.velsatix.miwaykotlin.models.Stop
import net.velsatix.miwaykotlin.models.Time
import net.velsatix.miwaykotlin.services.CupboardDatabaseService
import net.velsatix.miwaykotlin.views.FullTimetableFragment

class FullTimetablePresenter(val route : Route, val stop : Stop ) {

    private var view : FullTimetableFragment? = null
    private var items : ArrayList<Time>? = null
    private var error : Throwable? = null
    val TAG = "NextTimesPresenter"

    fun initialize(view: FullTimetableFragment) {
        this.view = view
        items = ArrayList(CupboardDatabaseService.getInstance(view.activity!!).getTimes(route, stop))
        publish()
    }

    fun attachView(view: FullTimetableFragment?) {
        this.view = view
        publish()
    }

    private fun publish() {

        // Nothing is sent until both a view and a loaded list exist.
        if(view == null || items == null) {
            if (view != null && error != null) {
                view!!.onError(error!!, false)
            }
        } else {
            view!!.onContentLoaded(items!!)
        }
    }



}
