/*
 * A bottom sheet that shows what a Bluetooth scan still lacks and closes itself once nothing is
 * missing. The missing items are an enabled adapter, plus location or Bluetooth connect/scan
 * permission depending on the Android version. The Companion's two checks drive every decision.
 * onCreateView binds the layout, dismisses at once when both checks pass, and shows only the rows
 * still unmet. dismissWhenMet repeats the checks for later use. Two result launchers are
 * registered at construction, and dependencies arrive through HiltBottomSheetFragment's inject
 * step.
 */
package app.scanner;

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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.oblelin.mibandfinder.R;

import app.device.ui.PermissionClickListener;

import databinding.ScannerRequirementsDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScannerRequirementsFragment extends HiltBottomSheetFragment {
    /**
     * A single static instance, used both as the receiver for hasBluetoothPermissions and as the
     * argument to the static isBluetoothEnabled.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Starts an activity for a result and hands that result to the EnableBluetoothResultCallback
     * built in the constructor.
     */
    public final ActivityResultLauncher<Intent> enableBluetoothLauncher;
    /**
     * Set in onCreateView once every required view is found. Each later read checks it and throws
     * UninitializedPropertyAccessException naming "binding" if it is still null.
     */
    public ScannerRequirementsDialogBinding binding;
    /**
     * Requests several permissions at once and passes the grant map to the
     * PermissionsResultCallback built in the constructor.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * A device with no Bluetooth gets null from getDefaultAdapter and counts as disabled.
         * Otherwise the adapter's own enabled flag decides.
         */
        public static final boolean isBluetoothEnabled(Companion companion) {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            return defaultAdapter != null && defaultAdapter.isEnabled();
        }

        // From Android 12 the scan needs BLUETOOTH_CONNECT and BLUETOOTH_SCAN, before it the fine location.
        public final boolean hasBluetoothPermissions(Context context) {
            boolean granted;
            // Example: on API 31 with BLUETOOTH_SCAN granted but BLUETOOTH_CONNECT denied, the
            // first test fails and the method returns false. Fine location is not consulted on S
            // or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    return granted;
                }
            } else if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                // Below S only fine location is checked, so the Bluetooth connect and scan
                // permissions play no part there.
                granted = false;
                return granted;
            }
            // Reached only when every permission checked for the running version is granted.
            granted = true;
            return granted;
        }
    }

    /**
     * Both launchers must be registered here, during construction. The fields are final, and
     * AndroidX requires registerForActivityResult to run before the fragment is created.
     */
    public ScannerRequirementsFragment() {
        this.enableBluetoothLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EnableBluetoothResultCallback(this, 5));
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionsResultCallback(this, 10));
    }

    // Each answer to a request closes the sheet once Bluetooth is on and the permissions are held.
    public void dismissWhenMet() {
        // Bluetooth is tested first, so with no adapter the permission check is skipped.
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        if (Companion.isBluetoothEnabled(Companion) && Companion.hasBluetoothPermissions(requireContext())) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null inflater fails here with Kotlin's null-parameter exception, before anything is
        // inflated.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so the view is not added to viewGroup here; the returned root is
        // what the fragment shows.
        View viewInflate = layoutInflater.inflate(R.layout.scanner_requirements_dialog, viewGroup, false);
        // missingId starts at the first required view and is replaced in each else branch below.
        // It ends as the ID of the first view whose lookup failed, and if this very first lookup
        // fails the starting value is already right.
        int missingId = R.id.barrierPermissions;
        // Each lookup runs only if the one before it succeeded, so the first null leaves the chain
        // and falls to the message at the end.
        Barrier barrier = (Barrier) viewInflate.findViewById(R.id.barrierPermissions);
        if (barrier != null) {
            Barrier barrier2 = (Barrier) viewInflate.findViewById(R.id.barrierRequests);
            if (barrier2 != null) {
                Button button = (Button) viewInflate.findViewById(R.id.buttonLaunchRequests);
                if (button != null) {
                    Group group = (Group) viewInflate.findViewById(R.id.groupAccessFineLocation);
                    if (group != null) {
                        Group group2 = (Group) viewInflate.findViewById(R.id.groupBluetoothConnectScan);
                        if (group2 != null) {
                            Group group3 = (Group) viewInflate.findViewById(R.id.groupEnableBluetooth);
                            if (group3 != null) {
                                ImageView imageView = (ImageView) viewInflate.findViewById(R.id.imageAccessFineLocation);
                                if (imageView != null) {
                                    ImageView imageView2 = (ImageView) viewInflate.findViewById(R.id.imageBluetoothScan);
                                    if (imageView2 != null) {
                                        ImageView imageView3 = (ImageView) viewInflate.findViewById(R.id.imageEnableBluetooth);
                                        if (imageView3 != null) {
                                            TextView textView = (TextView) viewInflate.findViewById(R.id.texBluetoothConnectScan);
                                            if (textView != null) {
                                                TextView textView2 = (TextView) viewInflate.findViewById(R.id.textAccessFineLocation);
                                                if (textView2 != null) {
                                                    TextView textView3 = (TextView) viewInflate.findViewById(R.id.textEnableBluetooth);
                                                    if (textView3 != null) {
                                                        TextView textView4 = (TextView) viewInflate.findViewById(R.id.textScannerRequirementsDesc);
                                                        if (textView4 != null) {
                                                            TextView textView5 = (TextView) viewInflate.findViewById(R.id.textScannerRequirementsTitle);
                                                            if (textView5 != null) {
                                                                // The inflated root is cast to ConstraintLayout, so
                                                                // the layout's top element must be one or this
                                                                // throws ClassCastException.
                                                                this.binding = new ScannerRequirementsDialogBinding((ConstraintLayout) viewInflate, barrier, barrier2, button, group, group2, group3, imageView, imageView2, imageView3, textView, textView2, textView3, textView4, textView5);
                                                                // The local and the static field are the same
                                                                // object, and every check below goes through it.
                                                                Companion companion = Companion;
                                                                // When Bluetooth is on and the permissions are
                                                                // already held, dismiss() runs before any row visibility
                                                                // is set.
                                                                if (Companion.isBluetoothEnabled(companion) && companion.hasBluetoothPermissions(requireContext())) {
                                                                    // Execution continues after dismiss(), so the rows
                                                                    // below are still set and the root is still
                                                                    // returned.
                                                                    dismiss();
                                                                }
                                                                ScannerRequirementsDialogBinding binding1 = this.binding;
                                                                // This guard repeats before every read of binding
                                                                // and throws UninitializedPropertyAccessException
                                                                // naming "binding" when it is null.
                                                                if (binding1 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // The enable-Bluetooth row shows only while Bluetooth is
                                                                // off or there is no adapter.
                                                                binding1.groupEnableBluetooth.setVisibility(Companion.isBluetoothEnabled(companion) ? View.GONE : View.VISIBLE);
                                                                ScannerRequirementsDialogBinding binding2 = this.binding;
                                                                if (binding2 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // The location row hides when the permissions are
                                                                // held or on S and later. Example: API 30 with fine
                                                                // location denied gives false || false, so VISIBLE,
                                                                // and API 33 gives GONE whatever is granted.
                                                                binding2.groupAccessFineLocation.setVisibility((companion.hasBluetoothPermissions(requireContext()) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? View.GONE : View.VISIBLE);
                                                                ScannerRequirementsDialogBinding binding3 = this.binding;
                                                                if (binding3 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // The connect/scan row mirrors the one above, hidden
                                                                // below S or when granted, so at most one of the two
                                                                // permission rows is ever visible. Example: API 33
                                                                // with BLUETOOTH_SCAN denied gives VISIBLE.
                                                                binding3.groupBluetoothConnectScan.setVisibility((companion.hasBluetoothPermissions(requireContext()) || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) ? View.GONE : View.VISIBLE);
                                                                ScannerRequirementsDialogBinding binding4 = this.binding;
                                                                if (binding4 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // The button's clicks go to a
                                                                // PermissionClickListener that receives this
                                                                // fragment and the int 2; it is the only listener
                                                                // set here.
                                                                binding4.buttonLaunchRequests.setOnClickListener(new PermissionClickListener(this, 2));
                                                                ScannerRequirementsDialogBinding binding5 = this.binding;
                                                                if (binding5 != null) {
                                                                    // The returned root is the view bound above;
                                                                    // checkNotNullExpressionValue guards a value read
                                                                    // from a Java binding field.
                                                                    ConstraintLayout constraintLayout = binding5.root;
                                                                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                                                                    return constraintLayout;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Reached when every lookup except the title
                                                            // succeeded; each else branch from here outward
                                                            // records the view that broke the chain.
                                                            missingId = R.id.textScannerRequirementsTitle;
                                                        } else {
                                                            missingId = R.id.textScannerRequirementsDesc;
                                                        }
                                                    } else {
                                                        missingId = R.id.textEnableBluetooth;
                                                    }
                                                } else {
                                                    missingId = R.id.textAccessFineLocation;
                                                }
                                            } else {
                                                missingId = R.id.texBluetoothConnectScan;
                                            }
                                        } else {
                                            missingId = R.id.imageEnableBluetooth;
                                        }
                                    } else {
                                        missingId = R.id.imageBluetoothScan;
                                    }
                                } else {
                                    missingId = R.id.imageAccessFineLocation;
                                }
                            } else {
                                missingId = R.id.groupEnableBluetooth;
                            }
                        } else {
                            missingId = R.id.groupBluetoothConnectScan;
                        }
                    } else {
                        missingId = R.id.groupAccessFineLocation;
                    }
                } else {
                    missingId = R.id.buttonLaunchRequests;
                }
            } else {
                missingId = R.id.barrierRequests;
            }
        }
        // getResourceName turns the ID into its package:type/name form for the message, read from
        // the inflated view's resources.
        String resourceName = viewInflate.getResources().getResourceName(missingId);
        // Throwing instead of returning means onCreateView never yields a layout with a
        // half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
