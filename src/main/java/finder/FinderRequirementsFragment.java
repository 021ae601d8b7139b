/*
 * Bottom sheet that checks two Bluetooth prerequisites and shows a row only for each one still
 * missing: the adapter being on, and from API 31 the BLUETOOTH_CONNECT permission. onCreateView
 * looks up every view by hand, builds the binding, hides the rows already met and wires the single
 * launch button. The two activity-result launchers are registered in field initializers, before
 * the fragment is created as registerForActivityResult requires. Each launcher re-checks only its
 * own requirement before closing the sheet. All checks go through the shared static CHECKER, which
 * queries the system fresh on every call.
 */
package finder;

import android.Manifest.permission;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.oblelin.mibandfinder.R;

import app.device.ui.PermissionClickListener;
import databinding.FinderRequirementsDialogBinding;
import views.ViewLookup;

public final class FinderRequirementsFragment extends HiltBottomSheetFragment {

    /**
     * Holds no state. isBluetoothEnabled is static and ignores its argument, so passing CHECKER
     * only fills the parameter.
     */
    public static final BluetoothRequirements CHECKER = new BluetoothRequirements();
    /**
     * When the launched activity returns, dismiss is called only if Bluetooth is now enabled.
     */
    public final ActivityResultLauncher<Intent> enableBluetoothLauncher = registerForActivityResult(
            new StartActivityForResult(),

            result -> {
                if (BluetoothRequirements.isBluetoothEnabled(CHECKER)) {
                    dismiss();
                }
            });

    /**
     * When the permission request returns, dismiss is called only if the connect permission is held.
     * Below API 31 that is always true.
     */
    public final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(
            new RequestMultiplePermissions(),

            result -> {
                // requireContext goes through the overridden getContext, so it yields the
                // Hilt-wrapped context and throws IllegalStateException if the sheet has no
                // context.
                if (CHECKER.hasConnectPermission(requireContext())) {
                    dismiss();
                }
            });
    /**
     * Null until onCreateView finds every view; after that its fields are the views of the current
     * layout.
     */
    public FinderRequirementsDialogBinding binding;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public FinderRequirementsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself; attaching
        // here too would add it to the container twice.
        View view = inflater.inflate(R.layout.finder_requirements_dialog, container, false);
        // every child of the binding must exist; the first missing one is reported below
        int id;
        // Labeled block: each null lookup breaks out with id still holding the view that failed,
        // and only a full pass reaches the return inside.
        missingId:
        {
            id = R.id.barrierPermissions;
            Barrier barrierPermissions = (Barrier) ViewLookup.findChildById(view, id);
            if (barrierPermissions == null) break missingId;

            id = R.id.barrierRequests;
            Barrier barrierRequests = (Barrier) ViewLookup.findChildById(view, id);
            if (barrierRequests == null) break missingId;

            id = R.id.buttonLaunchRequests;
            Button buttonLaunchRequests = (Button) ViewLookup.findChildById(view, id);
            if (buttonLaunchRequests == null) break missingId;

            id = R.id.groupBluetoothConnect;
            Group groupBluetoothConnect = (Group) ViewLookup.findChildById(view, id);
            if (groupBluetoothConnect == null) break missingId;

            id = R.id.groupEnableBluetooth;
            Group groupEnableBluetooth = (Group) ViewLookup.findChildById(view, id);
            if (groupEnableBluetooth == null) break missingId;

            id = R.id.imageBluetoothConnect;
            ImageView imageBluetoothConnect = (ImageView) ViewLookup.findChildById(view, id);
            if (imageBluetoothConnect == null) break missingId;

            id = R.id.imageEnableBluetooth;
            ImageView imageEnableBluetooth = (ImageView) ViewLookup.findChildById(view, id);
            if (imageEnableBluetooth == null) break missingId;

            id = R.id.texBluetoothConnect;
            TextView textBluetoothConnect = (TextView) ViewLookup.findChildById(view, id);
            if (textBluetoothConnect == null) break missingId;

            id = R.id.textEnableBluetooth;
            TextView textEnableBluetooth = (TextView) ViewLookup.findChildById(view, id);
            if (textEnableBluetooth == null) break missingId;

            id = R.id.textScannerRequirementsDesc;
            TextView textScannerRequirementsDesc = (TextView) ViewLookup.findChildById(view, id);
            if (textScannerRequirementsDesc == null) break missingId;

            id = R.id.textScannerRequirementsTitle;
            TextView textScannerRequirementsTitle = (TextView) ViewLookup.findChildById(view, id);
            if (textScannerRequirementsTitle == null) break missingId;

            // The layout root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException instead of the missing-view error.
            binding = new FinderRequirementsDialogBinding((ConstraintLayout) view, barrierPermissions,
                    barrierRequests, buttonLaunchRequests, groupBluetoothConnect, groupEnableBluetooth,
                    imageBluetoothConnect, imageEnableBluetooth, textBluetoothConnect, textEnableBluetooth,
                    textScannerRequirementsDesc, textScannerRequirementsTitle);

            // With both requirements already met, dismiss is called at once, yet the views are still
            // set up and returned.
            if (CHECKER.isBluetoothEnabled(CHECKER)
                    && CHECKER.hasConnectPermission(requireContext()))
                dismiss();
            // The Bluetooth row is hidden when the adapter is on. On a device with no adapter the
            // check is false, so the row stays visible.
            binding.groupEnableBluetooth.setVisibility(
                    CHECKER.isBluetoothEnabled(CHECKER)
                            ? View.GONE
                            : View.VISIBLE);
            // Either term hides the permission row, and below API 31 both are true. For example,
            // on API 33 without the grant both are false and the row is shown.
            binding.groupBluetoothConnect.setVisibility(
                    CHECKER.hasConnectPermission(requireContext()) ||
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                            ? View.GONE
                            : View.VISIBLE);
            // Each tap asks for the next missing requirement, the permission first; each result
            // callback checks again on its own.
            binding.buttonLaunchRequests.setOnClickListener(new PermissionClickListener(this, 1));
            return binding.root;
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The checks keep no results, so each call reflects changes the user made while the sheet was
     * open.
     */
    public static final class BluetoothRequirements {
        public static boolean isBluetoothEnabled(BluetoothRequirements requirements) {
            // getDefaultAdapter returns null on hardware without Bluetooth, which counts here as
            // not enabled.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        }

        public boolean hasConnectPermission(Context context) {
            // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older versions
            // short-circuit to true without calling checkSelfPermission.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                    ContextCompat.checkSelfPermission(context, permission.BLUETOOTH_CONNECT) ==
                            PackageManager.PERMISSION_GRANTED;
        }
    }

}
