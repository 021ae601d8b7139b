package app.scanner;

import androidx.recyclerview.widget.o_2;

import java.util.List;

import device.DeviceInfo;

public final class ScanResultDiffCallback extends o_2.b_2 {
    public final List<DeviceInfo> oldDevices;
    public final List<DeviceInfo> newDevices;

    /**
     * Both lists are stored as given, not copied, so changing them afterwards changes the diff.
     */
    public ScanResultDiffCallback(List<DeviceInfo> oldDevices, List<DeviceInfo> newDevices) {
        f4.e_2.f(oldDevices, "oldDevices");
        f4.e_2.f(newDevices, "newDevices");
        this.oldDevices = oldDevices;
        this.newDevices = newDevices;
    }

    // Same contents: the whole entries are equal.
    @Override
    public boolean a(int oldPosition, int newPosition) {
        return f4.e_2.b(this.oldDevices.get(oldPosition), this.newDevices.get(newPosition));
    }

    // Same item: the addresses are equal.
    @Override
    public boolean b(int oldPosition, int newPosition) {
        // Identity is the address alone. A device whose name changes stays the same item and only
        // its contents update.
        return f4.e_2.b(this.oldDevices.get(oldPosition).address, this.newDevices.get(newPosition).address);
    }

    @Override
    public int c() {
        return this.newDevices.size();
    }

    @Override
    public int d() {
        return this.oldDevices.size();
    }
}
