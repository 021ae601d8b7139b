package app.device.ui;

import android.view.View;
import android.widget.Button;

import com.oblelin.mibandfinder.R;
import com.oblelin.mibandfinder.app.device.DeviceFragment;
import com.oblelin.mibandfinder.app.finder.FinderFragment;
import com.oblelin.mibandfinder.app.scanner.ScannerFragment;

import databinding.FragmentDeviceBinding;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The type picks the fragment: 0 for DeviceFragment, 1 for FinderFragment, anything else for
 * ScannerFragment. The stored fragment must match the type, or the cast throws ClassCastException.
 */
public final class FragmentNavigationListener implements View.OnClickListener {
    public final int type;
    public final Object fragment;

    public FragmentNavigationListener(final androidx.fragment.app.n_2 fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0:
                final DeviceFragment deviceFragment = (DeviceFragment) this.fragment;
                final int defaultIndex = DeviceFragment.defaultIndex;
                f4.e_2.f(deviceFragment, "this$0");
                final z0.h_2 navController = l4.a_2.c(deviceFragment);
                final z0.o_2 destination = navController.f();
                int onDeviceScreen;
                // The action is issued only while device_fragment is the current destination, so a
                // repeated tap after navigating does nothing.
                if (destination != null && destination.t == R.id.device_fragment) {
                    onDeviceScreen = 1;
                }
                else {
                    onDeviceScreen = 0;
                }
                if (onDeviceScreen != 0) {
                    // Pairs the scan button with its transition name. This map is handed along
                    // with the navigation call.
                    final Map<View, String> linkedHashMap = new LinkedHashMap<View, String>();
                    final FragmentDeviceBinding binding = deviceFragment.binding;
                    if (binding == null) {
                        f4.e_2.l("binding");
                        throw null;
                    }
                    final Button deviceScanButton = binding.deviceScanButton;
                    f4.e_2.e(deviceScanButton, "binding.deviceScanButton");
                    linkedHashMap.put(deviceScanButton, "scanner_start_button");
                    navController.k(R.id.action_device_to_scanner, null, null, new b1.d_2.b_2(linkedHashMap));
                    return;
                }
                break;
            case 1:
                final FinderFragment finderFragment = (FinderFragment) this.fragment;
                final int noState = FinderFragment.NO_STATE;
                f4.e_2.f(finderFragment, "this$0");
                // The stop button on the finder and scanner screens only stops the view model and
                // never navigates.
                finderFragment.getViewModel().stop();
                return;
            default:
                final ScannerFragment scannerFragment = (ScannerFragment) this.fragment;
                final int unsetPosition = ScannerFragment.UNSET_POSITION;
                f4.e_2.f(scannerFragment, "this$0");
                scannerFragment.getViewModel().stop();
                return;
        }
    }
}
