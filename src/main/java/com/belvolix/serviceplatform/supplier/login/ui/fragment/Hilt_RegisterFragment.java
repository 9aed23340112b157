/*
 * Base fragment that supplies its subclass with a Hilt FragmentComponentManager and wraps the
 * fragment's context and layout inflater so that inflated views and lookups go through Hilt.
 * Attaching builds the context wrapper once, then does a one-time entry point lookup guarded by
 * componentInjected. getContext, onGetLayoutInflater and the ViewModel factory depend on this
 * shared state. The manager is created lazily and at most once, even under concurrent access.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RegisterFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach, or the first getContext call while attached, from the host
     * context, then reused; it stays null before that.
     */
    public ContextWrapper contextWrapper;

    /**
     * Captured along with contextWrapper from the host context. When true, getContext keeps
     * handing out the cached wrapper after detach.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the lookup so a second onAttach, through either overload, does not repeat it.
     */
    public boolean componentInjected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field allows a lock-free read once the manager is
        // set, and the inner check stops racing threads from building two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void initializeComponentContext() {
        // Idempotent because of the null check: the wrapper and the flag are fixed by the first
        // host context and are not refreshed later.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null. A false flag makes the method return
        // null; a true flag makes it return the wrapper cached during attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        // super runs first so super.getContext() is available when the wrapper is built. With an
        // activity host, AndroidX invokes onAttach(Activity) inside this super call, so that
        // overload normally does the lookup and this guarded block is skipped.
        super.onAttach(context);
        initializeComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            // If the fragment component does not implement RegisterFragmentEntryPoint, this cast
            // throws ClassCastException.
            RegisterFragmentEntryPoint entryPoint = (RegisterFragmentEntryPoint) generatedComponent();
            RegisterFragment fragment = (RegisterFragment) UnsafeCasts.unsafeCast(this);
            // The entry point declares no members; only its presence is checked
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // With a wrapper already built, the activity found through it must be the same instance as
        // the attaching one, or an IllegalStateException is thrown. Example: a fragment kept
        // across recreation and attached to the new activity object fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!componentInjected) {
            componentInjected = true;
            RegisterFragmentEntryPoint entryPoint = (RegisterFragmentEntryPoint) generatedComponent();
            RegisterFragment fragment = (RegisterFragment) UnsafeCasts.unsafeCast(this);
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a Hilt context wrapper, so views inflated for this fragment
        // can resolve the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory handles ViewModel creation, falling back to the superclass
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
