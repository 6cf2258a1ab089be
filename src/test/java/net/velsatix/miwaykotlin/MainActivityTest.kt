/*
 * Seeds the database, runs MainActivity under Robolectric and checks the favourites list, the
 * timetable opened from its first row, and the return to the list. A second test requires
 * attachView to reject null.
 */
package net.velsatix.miwaykotlin

import android.graphics.*
import android.widget.*
import net.velsatix.miwaykotlin.models.*
import net.velsatix.miwaykotlin.presenters.FavouritesPresenter
import net.velsatix.miwaykotlin.services.CupboardDatabaseService
import nl.qbusict.cupboard.CupboardFactory.cupboard
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun showsFavouritesAndTheTimesOfOne() {
        val app = RuntimeEnvironment.getApplication()
        // Row one is route 109 at stop 4, so its timetable should show only 08:15, since the 09:30
        // time is at stop 9.
        cupboard().withDatabase(CupboardDatabaseService.getInstance(app).writableDatabase).put(
                Favourite("4").apply { num = "109"; direction = "east" },
                Favourite().apply { num = "300"; direction = "N" }, Favourite().apply { num = "26"; direction = "W" },
                Time(null, "109", "4", "08:15"), Time(null, "109", "9", "09:30"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = { activity.findViewById<ListView>(android.R.id.list) }
        // Only laid-out child views are read, so the checks cover the rows on screen.
        val rows = { list().run { (0 until childCount).map { getChildAt(it) } } }
        val shown = { id: Int -> rows().joinToString { it.findViewById<TextView>(id).text } }
        // The direction east is expected to appear as E.
        assertEquals("109 E, 300 N, 26 W", shown(R.id.route_id))
        // Each row's badge is expected to carry a multiply filter in its own colour, in row order.
        assertEquals(listOf(R.color.miway_blue, R.color.school_bus_yellow, R.color.miway_orange)
                .map { PorterDuffColorFilter(app.getColor(it), PorterDuff.Mode.MULTIPLY) },
                rows().map { it.findViewById<FrameLayout>(R.id.badge).background.colorFilter })

        shadowOf(list()).performItemClick(0)
        // Runs the queued fragment transaction before the list is read.
        idleMainLooper()
        assertEquals("08:15", shown(android.R.id.text1))

        // Back as the platform does it (Robolectric's onBackPressed finishes)
        activity.fragmentManager.popBackStackImmediate()
        idleMainLooper()
        assertEquals("109 E, 300 N, 26 W", shown(R.id.route_id))
    }

    @Test(expected = NullPointerException::class)
    fun attachViewRejectsNull() = FavouritesPresenter().attachView(null)
}
