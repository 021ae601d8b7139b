/*
 * Base bottom sheet that ties a sheet to its Hilt component. Each attach wraps the context once,
 * then injects once through the single FragmentComponentManager that generatedComponent builds
 * lazily. getContext and onGetLayoutInflater both hand out wrapped contexts. inject casts this to
 * FinderRequirementsFragment, so the subclass must be one.
 */
package finder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBottomSheetFragment
        extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Null until the first generatedComponent call; volatile for the double-checked read there.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * AndroidX Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity,
     * so both overloads run for one attach. This flag makes the second inject a no-op.
     */
    public boolean injected = false;
    /**
     * Created once from the base context and kept after detach; nothing in this class rebuilds it.
     */
    public ContextWrapper contextWrapper;

    public HiltBottomSheetFragment() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Because the wrapper is never rebuilt, a later attach must come from the same activity; a
        // different one fails this check with IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping each inflater gives views inflated for the sheet a context tied to this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field shows other threads a fully built manager,
        // and the lock keeps it to one FragmentComponentManager per sheet.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeContext() {
        if (contextWrapper == null) {
            // Uses super.getContext because the override below calls this method, so going through
            // it would recurse.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    /**
     * Returns the Hilt-wrapped context, or null before the fragment has a context.
     */
    @Override
    public Context getContext() {
        // After detach super.getContext is null but the wrapper is kept, so the old wrapped
        // context is still returned.
        if (super.getContext() == null && contextWrapper == null) {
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
            injected = true;
            ((FinderRequirementsInjector) generatedComponent()).inject((FinderRequirementsFragment) this);
        }
    }

}
