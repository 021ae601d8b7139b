package app.device.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.oblelin.mibandfinder.app.device.DeviceFragment;

import databinding.FragmentDeviceBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the keyboard search action through the find button, so both go through the same click
 * logic.
 */
public final class DeviceEditorActionListener implements TextView.OnEditorActionListener {
    public final DeviceFragment fragment;

    public DeviceEditorActionListener(final DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        final DeviceFragment deviceFragment = this.fragment;
        final int defaultIndex = DeviceFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
        int handled;
        // 4 is the search IME action
        if (actionId == 4) {
            final FragmentDeviceBinding binding = deviceFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.deviceFindButton.callOnClick();
            // Returning true consumes the action. Other actions return false and keep their
            // default handling.
            handled = 1;
        }
        else {
            handled = 0;
        }
        return handled != 0;
    }
}
