/*
 * Click listener shared by three screens and chosen by type. Type 0 goes from the device screen to
 * the scanner with the scan button as a shared element. Type 1 stops the finder view model, and
 * any other type stops the scanner view model. The fragment is stored untyped and cast in each
 * branch, so it must match the type.
 */
package app.device.ui;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.oblelin.mibandfinder.R;
import com.oblelin.mibandfinder.app.device.DeviceFragment;
import com.oblelin.mibandfinder.app.finder.FinderFragment;
import com.oblelin.mibandfinder.app.scanner.ScannerFragment;

import databinding.DeviceFragmentBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentNavigationListener implements View.OnClickListener {
    /**
     * 0 is device, 1 is finder, anything else is scanner. Unlike ButtonClickListener there is no
     * purchase branch, so 2 means scanner here.
     */
    public final int type;
    public final Object fragment;

    public FragmentNavigationListener(final Fragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // The device screen's form: type 0.
    public FragmentNavigationListener(final Fragment fragment) { this(fragment, 0); }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0:
                final DeviceFragment deviceFragment = (DeviceFragment) this.fragment;
                Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
                final NavController navController = NavHostFragment.findNavController(deviceFragment);
                // The destination check skips navigation once the controller has left
                // device_fragment, for example after a double tap, where navigate would throw
                // because the action belongs to the device screen.
                final NavDestination destination = navController.getCurrentDestination();
                int onDeviceScreen;
                if (destination != null && destination.getId() == R.id.device_fragment) {
                    onDeviceScreen = 1;
                }
                else {
                    onDeviceScreen = 0;
                }
                if (onDeviceScreen != 0) {
                    final Map<View, String> linkedHashMap = new LinkedHashMap<View, String>();
                    final DeviceFragmentBinding binding = deviceFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final Button deviceScanButton = binding.deviceScanButton;
                    Intrinsics.checkNotNullExpressionValue(deviceScanButton, "binding.deviceScanButton");
                    // The scan button is shared under this transition name, which the target
                    // screen must use to match it.
                    linkedHashMap.put(deviceScanButton, "scanner_start_button");
                    navController.navigate(R.id.action_device_to_scanner, null, null, new FragmentNavigator.Extras.Builder().addSharedElements(linkedHashMap).build());
                    return;
                }
                // Off the device screen the tap is ignored.
                break;
            case 1:
                final FinderFragment finderFragment = (FinderFragment) this.fragment;
                Intrinsics.checkNotNullParameter(finderFragment, "this$0");
                // stop is called on every tap, with no check of the finder's current state here.
                finderFragment.getViewModel().stop();
                return;
            default:
                final ScannerFragment scannerFragment = (ScannerFragment) this.fragment;
                Intrinsics.checkNotNullParameter(scannerFragment, "this$0");
                scannerFragment.getViewModel().stop();
                return;
        }
    }
}
