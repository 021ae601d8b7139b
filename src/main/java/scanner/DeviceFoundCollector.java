/*
 * Receives device-found events from a scan flow for a ScanForDevicesUseCase. Each event becomes a
 * DeviceInfo. When the owner's device list does not already contain it, the device is added, the
 * owner's state flow gets the updated list, and Mi Band devices are logged to analytics. Repeated
 * devices change nothing.
 */
package scanner;

import events.DeviceFoundEvent;

import kotlinx.coroutines.flow.FlowCollector;

import model.DeviceInfo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class DeviceFoundCollector
implements FlowCollector {
    public DeviceFoundCollector(ScanForDevicesUseCase owner) {
        this.owner = owner;
    }

    @Override
 public Object emit(Object value ,Continuation continuation) {
        DeviceFoundEvent event = (DeviceFoundEvent)value;
        // A null device name is replaced by "", so DeviceInfo never holds a null name.
        final DeviceInfo deviceInfo = new DeviceInfo(event.deviceAddress, event.deviceName != null ? event.deviceName : "");


        // Duplicate detection depends on DeviceInfo equality, checked through the owner's list.
        if(!this.owner.devices.contains(deviceInfo)) {

            this.owner.devices.add(deviceInfo);
            //publish the updated list of devices to the
            //MutableStateFlow deviceState
            this.owner.deviceState.setValue
                    (this.owner.devices.toList());
            if (deviceInfo.isMiBand()) {

                //if the device is supported then
                //log it with the analyticsLogger
                this.owner.analyticsLogger.logDeviceFound(event.deviceName, event.deviceAddress);
            }
        }
        // The event is handled without suspending, so Unit is returned right away.
        return Unit.INSTANCE;
    }
    public final ScanForDevicesUseCase owner;
}
