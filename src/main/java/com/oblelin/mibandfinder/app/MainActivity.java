/*
 * Hilt injects the activity from a lazily built component as soon as it has a context. onCreate
 * then inflates the layout holding the nav host and fetches the view model through Hilt's factory,
 * and menu taps become navigation.
 */
package com.oblelin.mibandfinder.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import app.di.ActivityComponentBase;

import com.oblelin.mibandfinder.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The app's one activity: hosts the nav graph that starts at the device screen, and is the Hilt
 * host of every screen's fragment. Its menu opens the settings and purchase screens.
 */
public final class MainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked first check in componentManager() sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so inject() runs at most once per instance.
     */
    public boolean injected = false;
    public MainActivityViewModel viewModel;

    public MainActivity() {
        super();
        // Injected as soon as the activity has a context, before onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // ViewModelProvider(this) uses getDefaultViewModelProviderFactory below, so the Hilt
        // factory supplies the view model's dependencies.
        viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    // Each menu item's id is the destination it opens.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Assumes main_activity holds a NavHostFragment with this id; without one,
        // getNavController would be called on null and throw.
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // An item whose id is not a destination in the graph falls back to the default handling.
        return NavigationUI.onNavDestinationSelected(item, navHost.getNavController()) || super.onOptionsItemSelected(item);
    }

    // Made on first use: the manager needs the activity to be attached.
    @Override
    public final ActivityComponentManager componentManager() {
        // The lock is taken only while the manager is null; the second check stops two threads
        // from each building one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ActivityComponentBase) generatedComponent()).injectMainActivity(this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds Hilt view models from the activity component and leaves all others
        // to the wrapped default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
