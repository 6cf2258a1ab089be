/*
 * Lists saved favourites and opens a stop's timetable when one is tapped. A kept presenter fills
 * the list through onContentLoaded or shows errors through onError.
 */
package net.velsatix.miwaykotlin.views

import android.app.ListFragment
import android.os.Bundle
import android.view.View
import android.widget.ListView
import net.velsatix.miwaykotlin.models.Favourite
import net.velsatix.miwaykotlin.presenters.FavouritesPresenter
import net.velsatix.miwaykotlin.utils.RoutesAdapter

class FavouritesFragment : ListFragment() {

    private var presenter: FavouritesPresenter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An existing presenter, as after coming back from the timetable, is reattached to the new
        // view; only the first view creates and initializes one.
        presenter?.attachView(this) ?: FavouritesPresenter().also { presenter = it }.initialize(this)
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        val favourite = l.getItemAtPosition(position) as Favourite
        // The keys route and stop are the ones FullTimetableFragment reads.
        val args = Bundle().apply { putString("route", favourite.num); putString("stop", favourite.stop) }
        fragmentManager.beginTransaction().replace(android.R.id.content, FullTimetableFragment().apply { arguments = args })
                .addToBackStack(null).commit()
    }

    fun onContentLoaded(items: ArrayList<Favourite>) {
        listAdapter = RoutesAdapter(activity).apply { setData(ArrayList(items)) }
    }

    fun onError(error: Throwable, pullToRefresh: Boolean) {
        setEmptyText(error.message)
    }
}
