package com.oblelin.mibandfinder.app.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.settings.DeleteDeviceCoroutine;
import app.settings.DeleteDeviceUseCase;

import registry.DeviceRegistry;

import model.DeviceInfo;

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
 * Combines premium.observeAdLoaded() and deviceSource.connections() through SettingsDefaults into
 * the state stream. The delete-device use case is kept as given.
 */
public final class SettingsViewModel extends ViewModel {

    public final DeleteDeviceUseCase deleteDeviceUseCase;
    public final Flow<UiState> state;

    public SettingsViewModel(DeviceRegistry deviceSource, BleRepositoryWrapper premium, DeleteDeviceUseCase deleteDeviceUseCase) {
        super();
        this.deleteDeviceUseCase = deleteDeviceUseCase;

        Flow premiumFlag = premium.observeAdLoaded();
        Flow devices = deviceSource.connections();

        this.state = FlowKt.combine(premiumFlag, devices, new SettingsDefaults());
    }

    /** Deletes the saved device with this MAC address; DeleteDeviceCoroutine is the body. */
    public final void deleteDevice(String address) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new DeleteDeviceCoroutine(this, address));
    }

    /**
     * Idle and Empty carry no data and offer a shared instance. NotEmpty carries the device list.
     */
    public static abstract class UiState {

        public UiState() {}

        /**
         * The marker argument is ignored; it only chains to the no-arg constructor.
         */
        public UiState(DefaultConstructorMarker marker) {
            this();
        }

        public static final class Idle extends UiState {

            public final static Idle instance = new Idle();

            public Idle() {
                super(null);
            }
        }

        public static final class Empty extends UiState {

            public final static Empty instance = new Empty();

            public Empty() {
                super(null);
            }

        }

        public static final class NotEmpty extends UiState {

            public final List<DeviceInfo> devices;

            public NotEmpty(List<DeviceInfo> devices) {
                super(null);
                this.devices = devices;
            }

            /**
             * Equality rests only on the device list, so two NotEmpty states with equal lists are
             * equal.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }

                if (!(other instanceof NotEmpty)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.devices, ((NotEmpty) other).devices)) {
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
                return "NotEmpty(devices=" + this.devices + ')';
            }
        }
    }
}
