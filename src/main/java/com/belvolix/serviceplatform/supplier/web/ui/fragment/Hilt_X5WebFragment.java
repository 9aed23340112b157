/*
 * Supplies dependency-injection plumbing for a fragment. It lazily builds one Hilt fragment
 * component manager and wraps the fragment's context and layout inflater so that lookups go
 * through that component. It also routes default ViewModel creation through Hilt's factory. Each
 * attach callback creates the context wrapper and, once per instance, fetches the entry point from
 * the component. The entry point declares no members, so nothing is injected. The Activity
 * overload also checks that a repeated attach targets the same activity as before.
 */
package com.belvolix.serviceplatform.supplier.web.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_X5WebFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a thread reading it outside the lock in componentManager() sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    // ✅ 标记是否已经注入过，确保注入只进行一次
    public boolean injected = false;

    /**
     * Built once, on first need, from the context held at that time, and never reset afterwards.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read alongside the wrapper; getContext() uses it to decide what a detached fragment returns.
     */
    public boolean contextWrapperFixDisabled;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the fast path skips the lock once the manager exists, and the
        // second check inside the lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext() rather than getContext(), because the overridden
            // getContext() calls back into this method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null, so this returns null; only when the fix is
        // disabled does it fall through to the wrapper.
        if (super.getContext() == null && !contextWrapperFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the superclass factory as the fallback that the Hilt factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads share this flag, so whichever runs first fetches the entry point
        // and the other skips it.
        if (!injected) {
            injected = true;
            // 入口点没有注入成员，只保留类型转换
            X5WebFragmentEntryPoint entryPoint = (X5WebFragmentEntryPoint) generatedComponent();
            X5WebFragment fragment = UnsafeCasts.unsafeCast(this);
            entryPoint.getClass();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a component-aware context, so views inflated by this fragment
        // resolve through it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A wrapper already built for one activity would point at the wrong host, so a second
        // attach to a different activity throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(
                        contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // 入口点没有注入成员，只保留类型转换
            X5WebFragmentEntryPoint entryPoint = (X5WebFragmentEntryPoint) generatedComponent();
            X5WebFragment fragment = UnsafeCasts.unsafeCast(this);
            entryPoint.getClass();
        }
    }
}
