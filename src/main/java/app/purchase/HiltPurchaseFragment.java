/*
 * Connects PurchaseFragment to Hilt: the fragment component comes from a FragmentComponentManager
 * bound to this fragment, onAttach injects at most once, and the ViewModel factory is wrapped so
 * Hilt ViewModels resolve through that component.
 */
package app.purchase;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.oblelin.mibandfinder.app.purchase.PurchaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of {@link PurchaseFragment}: injects the fragment once it is attached and serves its
 * ViewModels from the fragment component.
 */
public abstract class HiltPurchaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public final FragmentComponentManager componentManager = new FragmentComponentManager(this);
    /**
     * Only a PurchaseFragment may extend this class, since onAttach casts this to one.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a fragment that is attached again, as after detach and reattach, from being
        // injected a second time.
        if (!injected) {
            injected = true;
            ((PurchaseFragmentInjector) generatedComponent()).inject((PurchaseFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is the fallback for ViewModels that Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
