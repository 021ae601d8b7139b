/*
 * Handles a tap on a device form view by opening the MAC field's dropdown or emptying the field,
 * depending on the text it currently holds.
 */
package app.device.ui;

import android.text.Editable;
import android.view.View;

import com.oblelin.mibandfinder.app.device.DeviceFragment;

import databinding.DeviceFragmentBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeviceMacDropdownListener implements View.OnClickListener {
    public final DeviceFragment fragment;

    public DeviceMacDropdownListener(final DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final DeviceFragment deviceFragment = this.fragment;
        Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
        final DeviceFragmentBinding binding = deviceFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final Editable text = binding.deviceMacInputText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "binding.deviceMacInputText.text");
        // Blank input opens the suggestions, otherwise the input is cleared
        if (StringsKt.isBlank(text)) {
            final DeviceFragmentBinding binding2 = deviceFragment.binding;
            if (binding2 != null) {
                binding2.deviceMacInputText.showDropDown();
                return;
            }
        }
        else {
            final DeviceFragmentBinding binding3 = deviceFragment.binding;
            if (binding3 != null) {
                // After clearing, the field is empty, so the next tap opens the dropdown; taps
                // alternate between the two actions.
                binding3.deviceMacInputText.setText("");
                return;
            }
        }
        // Reached only when the binding has become null between the first read and the second, in
        // either branch.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
