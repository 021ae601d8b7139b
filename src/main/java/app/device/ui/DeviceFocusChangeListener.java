/*
 * Reacts to focus changes on a device form view by resetting the form layout and dropping focus
 * from the MAC input, reading the fragment's binding for each step.
 */
package app.device.ui;

import android.view.View;

import com.oblelin.mibandfinder.app.device.DeviceFragment;

import databinding.DeviceFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only focus loss is handled; gaining focus does nothing. On loss, deviceLayout goes to its start
 * before the MAC field drops its focus.
 */
public final class DeviceFocusChangeListener implements View.OnFocusChangeListener {
    public final DeviceFragment fragment;

    public DeviceFocusChangeListener(final DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        final DeviceFragment deviceFragment = this.fragment;
        Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
        if (!hasFocus) {
            // Either binding read throws UninitializedPropertyAccessException when binding is
            // null, so a focus loss at that time fails rather than being ignored.
            final DeviceFragmentBinding binding = deviceFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.deviceLayout.transitionToStart();
            final DeviceFragmentBinding binding2 = deviceFragment.binding;
            if (binding2 != null) {
                // The layout reset runs first, so it happens even when the second binding read
                // fails.
                binding2.deviceMacInputText.clearFocus();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
