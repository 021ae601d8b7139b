/*
 * Lets the generated component inject a DeviceFragment's dependencies.
 */
package app.device.ui;

import com.oblelin.mibandfinder.app.device.DeviceFragment;

public interface DeviceFragmentInjector {
    void inject(DeviceFragment deviceFragment);
}
