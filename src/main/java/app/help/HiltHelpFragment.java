package app.help;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.y_2;

import com.oblelin.mibandfinder.app.help.HelpFragment;

import components.ComponentHolder;

import viewmodels.ViewModelFactories;

public abstract class HiltHelpFragment extends n_2 implements ComponentHolder {

    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltHelpFragment() {
        super();
    }

    public HiltHelpFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void F(Activity activity) {
        this.Q = true;
        // True when no wrapper exists yet, or when the existing wrapper's base matches this
        // activity. Attaching again with a different activity makes it false.
        final boolean returnValue = contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity;
        y_2.b(returnValue, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // In both F and G the wrapper is created before injectIfNeeded runs.
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void G(Context context) {
        super.G(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public e0_2.b_2 l() {
        return ViewModelFactories.forFragment(this, super.l());
    }

    @Override
    public LayoutInflater M(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.M(savedInstanceState);
        return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets readers skip the lock once it is set.
        // The second null check inside the lock stops concurrent callers from creating two
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.f();
    }

    public final void initContextWrapper() {
        // Created once and then reused. Later calls keep the first wrapper even if super.m()
        // returns something else.
        if (contextWrapper == null) {
            Context originalContext = super.m();
            contextWrapper = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(originalContext, this);
        }
    }

    @Override
    public Context m() {
        // Returns null only when there is neither a base context nor a wrapper. Once a wrapper
        // exists, it is returned even if super.m() is null.
        if (super.m() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so repeated F or G calls never inject twice. If
            // inject throws, the flag stays set and injection is not retried.
            injected = true;
            HelpInjector fragmentInjector = (HelpInjector)generatedComponent();
            //Inject the Fragment
            fragmentInjector.inject((HelpFragment) this);
        }
    }
}
