package com.oblelin.mibandfinder.app.settings;

import androidx.appcompat.widget.m_2;
import androidx.lifecycle.ViewModel;

import devicemodel.DeviceInfo;

import e.t_2;

import java.util.List;

import m1.n0_2;

import q8.e_2;
import q8.v_2;

import settingsflow.SettingsDefaults;

/**
 * Combines database.j() and deviceSource.g() through SettingsDefaults into the state stream. The
 * saved state is kept as given.
 */
public final class SettingsViewModel extends ViewModel {

    public final m_2 savedState;
    public final e_2<UiState> state;

    public SettingsViewModel(t_2 deviceSource, n0_2 database, m_2 savedState) {
        super();
        this.savedState = savedState;

        e_2 devices = database.j();
        e_2 settings = deviceSource.g();

        this.state = (e_2<UiState>) (e_2) new v_2(devices, settings, new SettingsDefaults(null));
    }

    /**
     * Idle and Empty carry no data and offer a shared instance. NotEmpty carries the device list.
     */
    public static abstract class UiState {

        public UiState() {}

        /**
         * The marker argument is ignored; it only chains to the no-arg constructor.
         */
        public UiState(s2.a_2 marker) {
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

                if (!f4.e_2.b(this.devices, ((NotEmpty) other).devices)) {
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
