/*
 * Backs a device list with a filterable view of the full list. The count, items, ids and rows all
 * read the filtered list, which starts as the full list. The filter builds a new list in
 * performFiltering, then publishResults swaps it in and notifies the view to redraw.
 */
package app.device.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblelin.mibandfinder.R
import model.DeviceInfo

class DeviceAdapter(
    context: Context,
    private val layoutRes: Int,
    private val allDevices: List<DeviceInfo>
) : ArrayAdapter<DeviceInfo>(context, layoutRes, allDevices) {
    private var filteredDevices = allDevices

    override fun getCount(): Int = filteredDevices.size

    /**
     * The id is the item's hashCode widened to Long, so it follows the item rather than its
     * position in the filtered list.
     */
    override fun getItemId(position: Int): Long = filteredDevices[position].hashCode().toLong()

    override fun getItem(position: Int): DeviceInfo = filteredDevices[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused when given; the layout's root must be a ConstraintLayout or the
        // cast throws.
        val view = (convertView ?: LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)) as ConstraintLayout

        val macText = view.findViewById<TextView>(R.id.device_result_mac_text)
        val nameText = view.findViewById<TextView>(R.id.device_result_name_text)
        macText.text = filteredDevices[position].macAddress
        nameText.text = filteredDevices[position].name

        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            val keyword = constraint?.toString()?.lowercase()
            val results = FilterResults()
            // A null or empty query restores the full list; otherwise a device matches when its
            // MAC or name contains the query ignoring case, e.g. "kit" matches "Kitchen".
            results.values = if (keyword.isNullOrEmpty()) allDevices
            else allDevices.filter {
                it.macAddress.lowercase().contains(keyword) || it.name.lowercase().contains(keyword)
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, filterResults: Filter.FilterResults) {
            filteredDevices = filterResults.values as List<DeviceInfo>
            notifyDataSetChanged()
        }
    }
}
