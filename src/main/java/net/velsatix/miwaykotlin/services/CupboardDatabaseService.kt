/*
 * Opens the bus_times.db SQLite database through one shared helper and reads it with Cupboard. The
 * companion registers the entity classes, getInstance builds the helper once, and each query
 * method opens the readable database for its call.
 */
package net.velsatix.miwaykotlin.services

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import net.velsatix.miwaykotlin.models.*
import nl.qbusict.cupboard.CupboardFactory.cupboard

class CupboardDatabaseService private constructor(context: Context) : SQLiteOpenHelper(context, "bus_times.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) = cupboard().withDatabase(db).createTables()

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = cupboard().withDatabase(db).upgradeTables()

    fun getFavourites(): List<Favourite> = cupboard().withDatabase(readableDatabase).query(Favourite::class.java).list()

    fun getTimes(route: Route, stop: Stop): List<Time> = cupboard().withDatabase(readableDatabase)
            .query(Time::class.java).withSelection("route = ? AND stop = ?", route.num, stop.id).list()

    companion object {
        private var instance: CupboardDatabaseService? = null

        // Runs when the class first loads, before getInstance can build the helper, so
        // createTables sees both entities.
        init {
            cupboard().register(Favourite::class.java)
            cupboard().register(Time::class.java)
        }

        @Synchronized
        fun getInstance(context: Context) = instance ?: CupboardDatabaseService(context.applicationContext).also { instance = it }
    }
}
