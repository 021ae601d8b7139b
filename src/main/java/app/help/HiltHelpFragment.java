package app.help;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.oblelin.mibandfinder.app.help.HelpFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltHelpFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltHelpFragment() {
        super();
    }

    public HiltHelpFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True when no wrapper exists yet, or when the existing wrapper's base matches this
        // activity. Attaching again with a different activity makes it false.
        final boolean returnValue = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(returnValue, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // In both onAttach methods the wrapper is created before injectIfNeeded runs.
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets readers skip the lock once it is set.
        // The second null check inside the lock stops concurrent callers from creating two
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // Created once and then reused. Later calls keep the first wrapper even if super.getContext()
        // returns something else.
        if (contextWrapper == null) {
            Context originalContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(originalContext, this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is neither a base context nor a wrapper. Once a wrapper
        // exists, it is returned even if super.getContext() is null.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so repeated onAttach calls never inject twice. If
            // inject throws, the flag stays set and injection is not retried.
            injected = true;
            HelpInjector fragmentInjector = (HelpInjector)generatedComponent();
            //Inject the Fragment
            fragmentInjector.inject((HelpFragment) this);
        }
    }
}
