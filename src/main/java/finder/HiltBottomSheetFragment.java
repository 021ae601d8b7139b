package finder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.y_2;

import component.ComponentProvider;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;
import viewmodel.ViewModelFactories;

/**
 * Bottom-sheet counterpart of HiltFragment that injects a FinderRequirementsFragment; it has no
 * layout-id constructor.
 */
public abstract class HiltBottomSheetFragment
        extends com.google.android.material.bottomsheet.b_2
        implements ComponentProvider {
    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;
    public ContextWrapper contextWrapper;

    public HiltBottomSheetFragment() {
        super();
    }

    @Override
    public void F(Activity activity) {
        Q = true;
        ContextWrapper wrapper = contextWrapper;
        // Attaching again to a different activity must not reuse the first wrapper; a null wrapper
        // always passes.
        y_2.b(
                wrapper == null || f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void G(Context context) {
        super.G(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater M(Bundle savedInstanceState) {
        LayoutInflater inflater = super.M(savedInstanceState);
        // Inflated views get a context wrapper tied to this sheet.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public e0_2.b_2 l() {
        return ViewModelFactories.fragmentFactory(this, super.l());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field shows other threads a fully built manager,
        // and the lock keeps it to one f_2 per sheet.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.f();
    }

    public final void initializeContext() {
        // Built once and kept; a later context never replaces it.
        if (contextWrapper == null) {
            Context context = super.m();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    /**
     * Returns the Hilt-wrapped context, or null before the fragment has a context.
     */
    @Override
    public Context m() {
        // Once a wrapper exists it is returned even if the base context is gone.
        if (super.m() == null && contextWrapper == null) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    /**
     * Injects this bottom sheet once; called at the end of both attach callbacks.
     */
    public void inject() {
        if (!injected) {
            // The flag is set first, so a repeat call does nothing. The cast fails unless this is
            // a FinderRequirementsFragment.
            injected = true;
            ((FinderRequirementsInjector) generatedComponent()).inject((FinderRequirementsFragment) this);
        }
    }

}
