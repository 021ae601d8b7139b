/*
 * Looks up the device screen's views once, by id, from an inflated device_fragment root and keeps
 * them in final fields. bind is the only way to build one, and it fails at once rather than leave
 * a field null. The root must be a MotionLayout and each view must match its field's type, or
 * construction throws ClassCastException.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.oblelin.mibandfinder.R;
import com.oblelin.mibandfinder.app.device.DeviceAutoCompleteTextView;
import com.oblelin.mibandfinder.app.device.HexadecimalKeyboard;

/**
 * View holder of device_fragment: its root (the motion layout that shows or hides the key pad) and
 * the views the device screen reads.
 */
public final class DeviceFragmentBinding {

    public final MotionLayout deviceLayout;
    public final ImageView deviceMacImage;
    public final TextView deviceNameText;
    public final TextInputLayout deviceMacInput;
    public final DeviceAutoCompleteTextView deviceMacInputText;
    public final Button deviceFindButton;
    public final Button deviceScanButton;
    public final Button deviceHelpButton;
    public final FrameLayout banner;
    public final HexadecimalKeyboard keyboard;

    private DeviceFragmentBinding(View root) {
        // The root cast comes before any lookup, so a root of another type throws even when every
        // child is present.
        deviceLayout = (MotionLayout) root;
        deviceMacImage = find(root, R.id.device_mac_image);
        deviceNameText = find(root, R.id.device_name_text);
        deviceMacInput = find(root, R.id.device_mac_input);
        deviceMacInputText = find(root, R.id.device_mac_input_text);
        deviceFindButton = find(root, R.id.device_find_button);
        deviceScanButton = find(root, R.id.device_scan_button);
        deviceHelpButton = find(root, R.id.device_help_button);
        banner = find(root, R.id.banner);
        keyboard = find(root, R.id.keyboard);
    }

    public MotionLayout getRoot() {
        return deviceLayout;
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static DeviceFragmentBinding bind(View root) {
        return new DeviceFragmentBinding(root);
    }

    /**
     * T is inferred from the field being assigned, so a view of the wrong type fails at that
     * assignment in the constructor, not inside this method.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // Lookups run in field order, so the first absent id in that order is the one
            // reported.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
