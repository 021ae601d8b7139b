package f6;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.device.ui.PermissionClickListener;

/**
 * PermissionClickListener under the name ScannerRequirementsFragment uses: every click goes to it.
 */
public final class c_2 implements View.OnClickListener {
    public final PermissionClickListener listener;

    public c_2(Fragment fragment, int type) {
        this.listener = new PermissionClickListener(fragment, type);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
