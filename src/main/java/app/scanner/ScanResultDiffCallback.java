/*
 * Compares an old and a new list of scanned devices for DiffUtil. An entry keeps its identity
 * through its macAddress, so a device whose other fields change is reported as changed in place
 * rather than removed and inserted. Full equality of the entries decides whether the contents
 * changed.
 */
package app.scanner;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.DeviceInfo;

public final class ScanResultDiffCallback extends DiffUtil.Callback {
    public final List<DeviceInfo> oldDevices;
    public final List<DeviceInfo> newDevices;

    public ScanResultDiffCallback(List<DeviceInfo> oldDevices, List<DeviceInfo> newDevices) {
        Intrinsics.checkNotNullParameter(oldDevices, "oldDevices");
        Intrinsics.checkNotNullParameter(newDevices, "newDevices");
        this.oldDevices = oldDevices;
        this.newDevices = newDevices;
    }

    // Same contents: the whole entries are equal.
    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return Intrinsics.areEqual(this.oldDevices.get(oldPosition), this.newDevices.get(newPosition));
    }

    // Same item: the addresses are equal.
    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Intrinsics.areEqual treats two null addresses as equal, so entries with no address match
        // one another.
        return Intrinsics.areEqual(this.oldDevices.get(oldPosition).macAddress, this.newDevices.get(newPosition).macAddress);
    }

    @Override
    public int getNewListSize() {
        return this.newDevices.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldDevices.size();
    }
}
