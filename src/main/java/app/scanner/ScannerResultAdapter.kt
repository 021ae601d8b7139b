/*
 * Shows a list of scanned devices, with one row per DeviceInfo giving its MAC address and name.
 * getItemViewType picks view type 1 for Mi Band devices and 2 for the rest, and onCreateViewHolder
 * turns that into one of two row layouts. onBindViewHolder fills the holder's cached views. It
 * also attaches a ScanResultClickHandler that carries the listener and the bound device.
 */
package app.scanner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.oblelin.mibandfinder.R
import model.DeviceInfo

class ScannerResultAdapter(
    private val context: Context,
    private val devices: List<DeviceInfo>,
    private val onScanResultClicked: ScanResultListener
) : RecyclerView.Adapter<ScannerResultAdapter.ResultViewHolder>() {

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun getItemId(position: Int): Long {
        // Two devices with equal hash codes get the same id.
        return devices[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (devices[position].isMiBand()) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val inflater: LayoutInflater
        val layout: Int
        // Type 1 selects the Mi Band layout, and any other value falls back to the generic device
        // layout.
        if (viewType == 1) {
            inflater = LayoutInflater.from(parent.context)
            layout = R.layout.scanner_result_miband
        } else {
            inflater = LayoutInflater.from(parent.context)
            layout = R.layout.scanner_result_device
        }
        // Passing parent with false applies the parent's layout params, and RecyclerView attaches
        // the view itself.
        val view = inflater.inflate(layout, parent, false)
        return ResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        val info = devices[position]
        holder.currentItem = info
        holder.macText.text = devices[position].macAddress
        // Unknown devices show a localized placeholder instead of their own name.
        val text = if (holder.currentItem!!.isUnknown())
            context.getString(R.string.unknown_device_name)
        else
            holder.currentItem!!.name
        holder.deviceNameText.text = text
        // A new handler is set on each bind, so a recycled row reports the device that is
        // currently bound to it.
        holder.layout.setOnClickListener(
            ScanResultClickHandler(
                onScanResultClicked,
                info
            )
        )
    }

    /**
     * Looks up the row's views once per holder. currentItem holds the device bound last.
     */
    class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val macText = itemView.findViewById<View>(R.id.scanner_mac_text) as TextView
        val deviceNameText = itemView.findViewById<View>(R.id.scanner_device_name_text) as TextView
        val layout: ConstraintLayout = itemView.findViewById(R.id.layoutScannerResult)
        var currentItem: DeviceInfo? = null

        /**
         * Appends the displayed device name, in quotes, to the default description.
         */
        override fun toString(): String = "${super.toString()} '${deviceNameText.text}'"
    }
}
