/*
 * Models the selected-device state as one of two cases defined here: the shared Empty instance for
 * no device, or Current wrapping one non-null DeviceInfo. Current compares, hashes and prints by
 * its device alone, so two Current values over equal devices are interchangeable.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import model.DeviceInfo;

public abstract class DeviceState {

    public DeviceState() {}

    /** Empty.INSTANCE under the name Kotlin callers use for the no-device state. */
    public static final Empty Empty = DeviceState.Empty.INSTANCE;

    public static final class Empty extends DeviceState {
        public static final Empty INSTANCE = new Empty();
        public Empty() {
            super();
        }
    }

    public static final class Current extends DeviceState {
        public final DeviceInfo device;

        public Current(DeviceInfo device) {
            super();
            // Rejecting null here is what lets hashCode() call device.hashCode() with no check.
            Intrinsics.checkNotNullParameter(device, "device");
            this.device = device;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Current)) {
                return false;
            }
            Current other = (Current) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise defers to
            // DeviceInfo.equals.
            if (!Intrinsics.areEqual(this.device, other.device)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.device.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("Current(device=").append(this.device).append(')').toString();
        }
    }
}
