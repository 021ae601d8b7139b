package finder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.y_2;

import com.oblelin.mibandfinder.app.finder.FinderFragment;

import component.ComponentProvider;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;
import viewmodel.ViewModelFactories;

/**
 * Fragment base that builds its component lazily and injects a FinderFragment once, on the first
 * attach.
 */
public abstract class HiltFragment
        extends n_2
        implements ComponentProvider {
    public volatile f_2 componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper componentContext;
    public boolean injected = false;

    public HiltFragment() {
        super();
    }

    public HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void F(Activity activity) {
        Q = true;
        ContextWrapper wrapper = componentContext;
        // Attaching again to a different activity must not reuse the wrapper built for the first
        // one; a null wrapper always passes.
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
        // Inflated views get a context wrapper tied to this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public e0_2.b_2 l() {
        return ViewModelFactories.fragmentFactory(this, super.l());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field shows other threads a fully built manager,
        // and the lock keeps it to one f_2 per fragment.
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
        // The wrapper is made once and kept; a later context never replaces it.
        if (componentContext == null) {
            Context context = super.m();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    /**
     * Returns the Hilt-wrapped context, or null before the fragment has a context.
     */
    @Override
    public Context m() {
        // Once a wrapper exists it is returned even if the base context is gone.
        if (super.m() == null && componentContext == null) {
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
            // The flag is set before injecting, so a repeat call does nothing. The cast fails
            // unless this is a FinderFragment.
            injected = true;
            ((FinderFragmentInjector) generatedComponent()).inject((FinderFragment) this);
        }
    }

}
