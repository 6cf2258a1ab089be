/*
 * Shows the departure times for one route at one stop, built from the route and stop arguments
 * passed by the favourites list.
 */
package net.velsatix.miwaykotlin.views

import android.app.ListFragment
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import net.velsatix.miwaykotlin.models.Route
import net.velsatix.miwaykotlin.models.Stop
import net.velsatix.miwaykotlin.models.Time
import net.velsatix.miwaykotlin.presenters.FullTimetablePresenter

class FullTimetableFragment : ListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the route number and stop id are filled in from the arguments, and a new presenter
        // is made each time the view is created.
        FullTimetablePresenter(Route(num = arguments.getString("route")), Stop(arguments.getString("stop"))).initialize(this)
    }

    fun onContentLoaded(items: ArrayList<Time>) {
        listAdapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, items.map { it.time })
    }

    fun onError(error: Throwable, pullToRefresh: Boolean) {
        setEmptyText(error.message)
    }
}
