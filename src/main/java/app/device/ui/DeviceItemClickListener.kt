/*
 * On a tapped row, reads the DeviceInfo at that position from the list's adapter and makes its MAC
 * and name the view model's current device.
 */
package app.device.ui

import android.view.View
import android.widget.AdapterView
import com.oblelin.mibandfinder.app.device.DeviceFragment
import model.DeviceInfo

class DeviceItemClickListener(
    private val fragment: DeviceFragment
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selectedItem = parent.adapter.getItem(position) as DeviceInfo
        fragment.viewModel.setCurrentDevice(
            selectedItem.macAddress,
            selectedItem.name
        )
    }
}
