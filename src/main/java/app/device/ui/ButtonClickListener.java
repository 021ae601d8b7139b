/*
 * Handles button taps on four screens and picks the branch by the type code given at construction.
 * Type 0 reads the device form's MAC and name fields and either stores the device and moves to the
 * finder or starts a search. Type 1 starts the finder once Bluetooth is on and allowed. Type 2
 * launches a purchase coroutine in the purchase view model's scope. Any other type starts the
 * scanner under a similar check. Each branch casts the stored fragment to the class its type
 * expects, so a mismatched pair throws ClassCastException on the first tap.
 */
package app.device.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.oblelin.mibandfinder.R;
import com.oblelin.mibandfinder.app.device.DeviceFragment;
import com.oblelin.mibandfinder.app.device.DeviceViewModel;
import com.oblelin.mibandfinder.app.finder.FinderFragment;
import app.purchase.BuyPremiumCoroutine;
import com.oblelin.mibandfinder.app.purchase.PurchaseFragment;
import com.oblelin.mibandfinder.app.purchase.PurchaseViewModel;
import com.oblelin.mibandfinder.app.scanner.ScannerFragment;

import databinding.DeviceFragmentBinding;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 device, 1 finder, 2 purchase, anything else scanner.
     */
    public final int type;
    /**
     * Kept as Object and cast inside each branch; it must be the fragment class that matches type,
     * because the constructor does not check the pairing.
     */
    public final Object fragment;

    public ButtonClickListener(final Fragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // The device screen's form: type 0.
    public ButtonClickListener(final Fragment fragment) { this(fragment, 0); }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        switch (type) {
            case 0:
                final DeviceFragment deviceFragment = (DeviceFragment)this.fragment;
                Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
                // A null binding throws UninitializedPropertyAccessException through the
                // Intrinsics call, which always throws, so the throw null after it is never
                // reached. Each later binding read repeats this guard.
                final DeviceFragmentBinding binding = deviceFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final String macText = binding.deviceMacInputText.getText().toString();
                final Locale root = Locale.ROOT;
                // Locale.ROOT makes the result independent of the device language. For example,
                // "aa:bb:cc:dd:ee:ff" becomes "AA:BB:CC:DD:EE:FF" on any locale, and the same
                // uppercased text is used for both the check and search.
                final String upperCase = macText.toUpperCase(root);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                final DeviceFragmentBinding binding2 = deviceFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The name is taken exactly as typed, with no case change.
                final String deviceName = binding2.deviceNameText.getText().toString();
                final DeviceViewModel viewModel = deviceFragment.getViewModel();
                // Throws NullPointerException if getViewModel returned null, before addressChecker
                // is read.
                Objects.requireNonNull(viewModel);
                // When addressChecker.isMacAddressFormat accepts the text, the device is stored and the finder
                // opens with shared views. Otherwise search runs with the uppercased text.
                if (viewModel.addressChecker.isMacAddressFormat(upperCase)) {
                    // The device is stored before the destination check, so it is saved even if
                    // navigation is skipped below.
                    deviceFragment.getViewModel().setCurrentDevice(upperCase, deviceName);
                    // The map pairs each of the four form views with the transition name it is
                    // shared under. LinkedHashMap keeps them in insertion order.
                    final Map<View, String> linkedHashMap = new LinkedHashMap<View, String>();
                    final DeviceFragmentBinding binding3 = deviceFragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final ImageView deviceMacImage = binding3.deviceMacImage;
                    Intrinsics.checkNotNullExpressionValue(deviceMacImage, "binding.deviceMacImage");
                    linkedHashMap.put(deviceMacImage, "finder_mac_image");
                    final DeviceFragmentBinding binding4 = deviceFragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextView deviceNameText = binding4.deviceNameText;
                    Intrinsics.checkNotNullExpressionValue(deviceNameText, "binding.deviceNameText");
                    linkedHashMap.put(deviceNameText, "finder_name_text");
                    final DeviceFragmentBinding binding5 = deviceFragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TextInputLayout deviceMacInput = binding5.deviceMacInput;
                    Intrinsics.checkNotNullExpressionValue(deviceMacInput, "binding.deviceMacInput");
                    linkedHashMap.put(deviceMacInput, "finder_mac_text");
                    final DeviceFragmentBinding binding6 = deviceFragment.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final Button deviceFindButton = binding6.deviceFindButton;
                    Intrinsics.checkNotNullExpressionValue(deviceFindButton, "binding.deviceFindButton");
                    linkedHashMap.put(deviceFindButton, "finder_find_button");
                    final FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder().addSharedElements(linkedHashMap).build();
                    // Navigation runs only while the current destination is still device_fragment.
                    // After a fast double tap the controller may already be elsewhere, and
                    // navigate would throw because the action is not found from that destination.
                    final NavController navController = NavHostFragment.findNavController(deviceFragment);
                    final NavDestination destination = navController.getCurrentDestination();
                    int onDeviceScreen;
                    if (destination != null && destination.getId() == R.id.device_fragment) {
                        onDeviceScreen = 1;
                    }
                    else {
                        onDeviceScreen = 0;
                    }
                    if (onDeviceScreen != 0) {
                        navController.navigate(R.id.action_device_to_finder, null, null, extras);
                        return;
                    }
                    // Off the device screen the tap ends here with no navigation.
                    return;
                }
                else {
                    deviceFragment.getViewModel().search(upperCase, true);
                    return;
                }
            case 1:
                final FinderFragment finderFragment = (FinderFragment)this.fragment;
                Intrinsics.checkNotNullParameter(finderFragment, "this$0");
                final Context context = finderFragment.requireContext();
                // getDefaultAdapter returns null on hardware without Bluetooth, which is treated
                // the same as a disabled adapter.
                final BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                boolean bluetoothReady = false;
                int adapterEnabled;
                if (defaultAdapter != null && defaultAdapter.isEnabled()) {
                    adapterEnabled = 1;
                }
                else {
                    adapterEnabled = 0;
                }
                if (adapterEnabled != 0) {
                    int hasPermission;
                    // Before API 31 (S) there is no runtime connect permission, so only the
                    // adapter state counts; from 31 on, BLUETOOTH_CONNECT must also be granted.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                        hasPermission = 1;
                    }
                    else {
                        hasPermission = 0;
                    }
                    if (hasPermission != 0) {
                        bluetoothReady = true;
                    }
                    else {
                        bluetoothReady = false;
                    }
                }
                // bluetoothReady stays false when the adapter is off, so the permission check is
                // skipped in that case.
                if (bluetoothReady) {
                    finderFragment.getViewModel().start();
                    return;
                }
                // A missing adapter and a missing permission both lead to this same call.
                finderFragment.showRequirementsDialog();
                return;
            case 2:
                final PurchaseFragment purchaseFragment = (PurchaseFragment)this.fragment;
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");
                final PurchaseViewModel value = (PurchaseViewModel) purchaseFragment.viewModel.getValue();
                // The activity is handed to the coroutine together with the view model.
                final FragmentActivity activity = purchaseFragment.requireActivity();
                Objects.requireNonNull(value);
                // launch returns at once. The work runs in viewModelScope with default start, so
                // it is cancelled when the view model is cleared, not when this fragment's view
                // goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BuyPremiumCoroutine(value, activity));
                return;
            default:
                // Every type other than 0, 1 and 2 lands here.
                final ScannerFragment scannerFragment = (ScannerFragment)this.fragment;
                Intrinsics.checkNotNullParameter(scannerFragment, "this$0");
                final Context scannerContext = scannerFragment.requireContext();
                final BluetoothAdapter scannerAdapter = BluetoothAdapter.getDefaultAdapter();
                boolean scannerReady = false;
                int scannerAdapterEnabled;
                if (scannerAdapter != null && scannerAdapter.isEnabled()) {
                    scannerAdapterEnabled = 1;
                }
                else {
                    scannerAdapterEnabled = 0;
                }
                if (scannerAdapterEnabled != 0) {
                    int hasScanPermissions;
                    // From API 31, both BLUETOOTH_CONNECT and BLUETOOTH_SCAN are required; below
                    // it, ACCESS_FINE_LOCATION is checked instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ContextCompat.checkSelfPermission(scannerContext, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(scannerContext, "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED) {
                            hasScanPermissions = 1;
                        }
                        else {
                            hasScanPermissions = 0;
                        }
                    }
                    else if (ContextCompat.checkSelfPermission(scannerContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        hasScanPermissions = 1;
                    }
                    else {
                        hasScanPermissions = 0;
                    }
                    if (hasScanPermissions != 0) {
                        scannerReady = true;
                    }
                    else {
                        scannerReady = false;
                    }
                }
                // Example: adapter on, API 33, SCAN granted but CONNECT denied. hasScanPermissions
                // is 0 and scannerReady is false, so the dialog shows and start is not called.
                if (scannerReady) {
                    scannerFragment.getViewModel().start();
                    return;
                }
                scannerFragment.showRequirementsDialog();
        }
    }
}
