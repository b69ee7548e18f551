/*
 * Turns a comma-separated list of data-source ids, each optionally followed by ":" and a color,
 * into DataSourceParams. Ids without a color get Color.BLACK. The list is built on the first
 * getSources call and then reused.
 */
package co.galtefen.alsma.data.model.form.style

import android.graphics.Color
import co.galtefen.alsma.data.utils.SynergyColorParser

class DiagramDataSourceStyle(private var value: String) : IStyle {

    private var dataSourceList: MutableList<DataSourceParams>? = null

    data class DataSourceParams(val color: Int, val id: String)

    fun getSources(): List<DataSourceParams> {
        if (dataSourceList == null) {
            dataSourceList = ArrayList()
            // With no comma, the whole value is one entry and takes the else-if branches. For
            // example, "a:red,b" gives (parseColor("red"), "a") and (BLACK, "b").
            if (value.contains(",")) {
                for (id in value.split(",")) {
                    if (id.contains(":")) {
                        // Only parts[0] and parts[1] are read, so any further ":" segments are
                        // ignored.
                        val parts = id.split(":")
                        val params = DataSourceParams(SynergyColorParser.parseColor(parts[1]), parts[0])
                        dataSourceList!!.add(params)

                    } else {
                        val params = DataSourceParams(Color.BLACK, id)
                        dataSourceList!!.add(params)
                    }
                }
            } else if (value.contains(":")) {
                val parts = value.split(":")
                val params = DataSourceParams(SynergyColorParser.parseColor(parts[1]), parts[0])
                dataSourceList!!.add(params)

            } else {
                val params = DataSourceParams(Color.BLACK, value)
                dataSourceList!!.add(params)
            }

        }

        return dataSourceList!!
    }
}
