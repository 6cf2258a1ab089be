/*
 * Hosts the favourites list in the activity's content view.
 */
package net.velsatix.miwaykotlin

import android.app.Activity
import android.os.Bundle
import net.velsatix.miwaykotlin.views.FavouritesFragment

class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored activities already get the fragment back, so adding it again would stack a
        // second one.
        if (savedInstanceState == null)
            fragmentManager.beginTransaction().add(android.R.id.content, FavouritesFragment()).commit()
    }
}
