/*
 * Keeps the device fragment and reads its binding only when an editor action arrives, so the
 * binding must be set by then.
 */
package app.device.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.oblelin.mibandfinder.app.device.DeviceFragment;

import databinding.DeviceFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the keyboard send action through the find button, so both go through the same click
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
        Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
        int handled;
        // 4 is the send IME action
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            final DeviceFragmentBinding binding = deviceFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // callOnClick runs the button's listener directly without playing a click sound, so
            // the same MAC check and navigation run as for a tap.
            binding.deviceFindButton.callOnClick();
            handled = 1;
        }
        else {
            handled = 0;
        }
        // Returning true consumes the send action. Any other action, such as Done or Next, returns
        // false and is left to the default handling.
        return handled != 0;
    }
}
