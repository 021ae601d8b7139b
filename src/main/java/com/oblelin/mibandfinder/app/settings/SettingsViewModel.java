package com.oblelin.mibandfinder.app.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.settings.DeleteDeviceCoroutine;

import model.DeviceInfo;

import registry.DeviceRegistry;

import java.util.List;

import wrapper.BleRepositoryWrapper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import settingsflow.SettingsDefaults;

/**
 * Combines the premium flag and the saved devices through SettingsDefaults into the state stream.
 * The saved state is kept as given.
 */
public final class SettingsViewModel extends ViewModel {

    public final DeleteDeviceUseCase savedState;
    public final Flow<UiState> state;

    public SettingsViewModel(DeviceRegistry deviceSource, BleRepositoryWrapper database, DeleteDeviceUseCase savedState) {
        super();
        this.savedState = savedState;

        Flow<Boolean> premium = database.observeAdLoaded();
        Flow<List<DeviceInfo>> devices = deviceSource.connections();

        this.state = FlowKt.combine(premium, devices, new SettingsDefaults());
    }

    /** Deletes the saved device with this MAC address; DeleteDeviceCoroutine is the body. */
    public final void deleteDevice(String address) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new DeleteDeviceCoroutine(this, address));
    }

    /**
     * NotAvailable and Empty carry no data and offer a shared instance. Devices carries the device list.
     */
    public static abstract class UiState {

        public UiState() {}

        /**
         * The marker argument is ignored; it only chains to the no-arg constructor.
         */
        public UiState(DefaultConstructorMarker marker) {
            this();
        }

        public static final class NotAvailable extends UiState {

            public final static NotAvailable instance = new NotAvailable();

            public NotAvailable() {
                super(null);
            }
        }

        public static final class Empty extends UiState {

            public final static Empty instance = new Empty();

            public Empty() {
                super(null);
            }

        }

        public static final class Devices extends UiState {

            public final List<DeviceInfo> devices;

            public Devices(List<DeviceInfo> devices) {
                super(null);
                this.devices = devices;
            }

            /**
             * Equality rests only on the device list, so two Devices states with equal lists are
             * equal.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }

                if (!(other instanceof Devices)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.devices, ((Devices) other).devices)) {
                    return false;
                }

                return true;
            }

            @Override
            public int hashCode() {
                // Matches equals by hashing only the list. A null list throws here.
                return this.devices.hashCode();
            }

            @Override
            public String toString() {
                return "Devices(devices=" + this.devices + ')';
            }
        }
    }
}
