/*
 * Plain data holders for routes, favourite route-stop pairs, stops and scheduled times, with
 * nullable defaults.
 */
package net.velsatix.miwaykotlin.models

open class Route(var _id: Long? = null, var num: String? = null, var name: String? = null, var direction: String? = null)

class Favourite(var stop: String? = null) : Route()

class Stop(val id: String?)

class Time(var _id: Long? = null, var route: String? = null, var stop: String? = null, var time: String? = null)
