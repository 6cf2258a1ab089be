/*
 * Reads the favourites from the database service once and hands them to a fragment for display.
 * initialize must run first: view and items use notNull delegates, so publish throws
 * IllegalStateException if either is read before it is set.
 */
package net.velsatix.miwaykotlin.presenters

import kotlin.properties.Delegates
import net.velsatix.miwaykotlin.models.Favourite
import net.velsatix.miwaykotlin.services.CupboardDatabaseService
import net.velsatix.miwaykotlin.views.FavouritesFragment

class FavouritesPresenter {

    var view : FavouritesFragment by Delegates.notNull<FavouritesFragment>()
    var items : ArrayList<Favourite> by Delegates.notNull<ArrayList<Favourite>>()
    var error : Throwable? = null

    fun initialize(view: FavouritesFragment) {
        this.view = view
        // activity!! throws if the fragment has no activity, and the query result is copied into a
        // new ArrayList.
        items = ArrayList(CupboardDatabaseService.getInstance(view.activity!!).getFavourites())
        publish();
    }

    fun attachView(view: FavouritesFragment?) {
        // A null view fails at once instead of being stored.
        if(view == null) throw NullPointerException()
        this.view = view
        publish();
    }

    private fun publish() {

        if(view == null || items == null) {
            if (view != null && error != null) {
                view!!.onError(error!!, false)
            }
        } else {
            view!!.onContentLoaded(items!!)
        }
    }
}
