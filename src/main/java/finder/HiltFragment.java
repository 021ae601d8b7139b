/*
 * Base plain fragment that ties a fragment to its Hilt component, in the same way as the
 * bottom-sheet base. Attach wraps the context once and injects once, and generatedComponent lazily
 * builds the one FragmentComponentManager. inject casts this to FinderFragment, so the subclass
 * must be a FinderFragment.
 */
package finder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.oblelin.mibandfinder.app.finder.FinderFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragment
        extends Fragment
        implements GeneratedComponentManager<Object> {
    /**
     * Null until generatedComponent first runs.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Kept after detach and never rebuilt here, which is why a second attach is checked against
     * its activity.
     */
    public ContextWrapper componentContext;
    /**
     * Guards the double call: Fragment.onAttach(Context) also invokes onAttach(Activity) under an
     * activity host, and only the first inject proceeds.
     */
    public boolean injected = false;

    public HiltFragment() {
        super();
    }

    public HiltFragment(int contentLayoutId) {
        // Fragment inflates contentLayoutId in its default onCreateView.
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A different activity on re-attach fails with IllegalStateException, since the kept
        // wrapper belongs to the old one.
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
        // Views inflated by this fragment get a context that can reach its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the default one as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field shows other threads a fully built manager,
        // and the lock keeps it to one FragmentComponentManager per fragment.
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
        if (componentContext == null) {
            // super.getContext avoids recursing through the override below.
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    /**
     * Returns the Hilt-wrapped context, or null before the fragment has a context.
     */
    @Override
    public Context getContext() {
        // Returns null only when neither a base context nor a wrapper exists. A wrapper left from
        // an earlier attach is still returned.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    /**
     * Injects this fragment once; called at the end of both attach callbacks.
     */
    public void inject() {
        if (!injected) {
            // The flag is set first, so re-entry during injection skips it.
            injected = true;
            ((FinderFragmentInjector) generatedComponent()).inject((FinderFragment) this);
        }
    }

}
