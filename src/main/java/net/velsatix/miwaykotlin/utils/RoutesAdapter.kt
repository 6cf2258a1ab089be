/*
 * Supplies rows for an Android list from a list of Route objects, showing each route's name, its
 * number with the first letter of its direction, and a tinted badge. setData replaces the list and
 * triggers a redraw. getView reuses recycled rows through a ViewHolder kept in the row's tag.
 */
package net.velsatix.miwaykotlin.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import java.util.ArrayList

import net.velsatix.miwaykotlin.R
import net.velsatix.miwaykotlin.models.Route

class RoutesAdapter(val context: Context) : BaseAdapter()
{
    var items: ArrayList<Route>? = null

    override fun getCount(): Int
    {
        // Reports zero rows until setData supplies a list.
        return items?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View?
    {
        var returnView = convertView
        val holder: ViewHolder

        // With no recycled row available, the child views are looked up once and stored in the
        // tag, so reused rows skip the lookups.
        if (returnView == null)
        {
            returnView = LayoutInflater.from(context).inflate(R.layout.list_item_route, parent, false)

            val name = returnView.findViewById(R.id.name) as TextView
            val routeId = returnView.findViewById(R.id.route_id) as TextView
            val badge = returnView.findViewById(R.id.badge) as ViewGroup
            holder = ViewHolder(name, routeId, badge)

            returnView.tag = holder
        }
        else
        {
            holder = returnView.tag as ViewHolder
        }

        val route = getItem(position)

        holder.name.text = route.name
        // For example, num 101 with direction "north" shows "101 N".
        holder.routeId.text = "${route.num} ${shortDirection(route.direction!!)}"
        // num is parsed as an integer, so a non-numeric number throws NumberFormatException.
        holder.badge.background = createBadge(route.num!!.toInt())

        return returnView
    }

    override fun getItem(position: Int): Route
    {
        return items!![position]
    }

    override fun getItemId(position: Int): Long
    {
        return position.toLong()
    }

    fun setData(data: ArrayList<Route>)
    {
        items = data
        notifyDataSetChanged()
    }

    private fun createBadge(number: Int): Drawable
    {
        // mutate() gives this badge its own drawable state, so tinting it does not recolour other
        // badges loaded from the same resource.
        val badge = context.resources.getDrawable(R.drawable.route_badge).mutate()
        badge.colorFilter = PorterDuffColorFilter(getColor(number), PorterDuff.Mode.MULTIPLY)
        return badge
    }

    // Badge colour depends on the route number range
    private fun getColor(number: Int): Int
    {
        // For example, 150 is blue, 350 and 400 are yellow, and 200 or 401 are orange.
        return when (number)
        {
            in 100 .. 199 -> context.resources.getColor(R.color.miway_blue)
            in 300 .. 400 -> context.resources.getColor(R.color.school_bus_yellow)
            else -> context.resources.getColor(R.color.miway_orange)
        }
    }

    class ViewHolder(val name: TextView, val routeId: TextView, val badge: ViewGroup)
}

/**
 * An empty direction yields an empty string.
 */
fun shortDirection(direction: String) = direction.take(1).uppercase()
