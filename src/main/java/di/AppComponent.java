/*
 * Supplies hilt-android's runtime with a chain of components. AppComponent hands out a
 * retained-component builder, RetainedC hands out activity builders, and ActivityC hands out
 * fragment builders and the view-model factory. FragmentC forwards its factory request to the
 * ActivityC that built it. View models are made when HiltViewModelFactory asks ViewModelC for its
 * provider map, with viewModelKeys naming the classes it may build. Nothing is cached between
 * calls: every build and every factory request returns new instances.
 */
package di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.belvolix.serviceplatform.supplier.login.ui.fragment.ForgetPasswordEntryPoint;
import com.belvolix.serviceplatform.supplier.login.ui.fragment.PasswordLoginEntryPoint;
import com.belvolix.serviceplatform.supplier.login.ui.fragment.RegisterFragmentEntryPoint;
import com.belvolix.serviceplatform.supplier.login.ui.fragment.ResetPasswordEntryPoint;
import com.belvolix.serviceplatform.supplier.login.ui.fragment.SmsCodeLoginEntryPoint;
import com.belvolix.serviceplatform.supplier.login.ui.fragment.SmsCodeVerifyEntryPoint;
import com.belvolix.serviceplatform.supplier.login.viewmodel.AccountLoginViewModel;
import com.belvolix.serviceplatform.supplier.login.viewmodel.ForgetPasswordViewModel;
import com.belvolix.serviceplatform.supplier.login.viewmodel.RegisterViewModel;
import com.belvolix.serviceplatform.supplier.login.viewmodel.ResetPasswordViewModel;
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeLoginViewModel;
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeVerifyViewModel;
import com.belvolix.serviceplatform.supplier.splash.ui.SplashActivityComponent;
import com.belvolix.serviceplatform.supplier.splash.viewmodel.SplashViewModel;
import com.belvolix.serviceplatform.supplier.web.ui.activity.X5WebActivityComponent;
import com.belvolix.serviceplatform.supplier.web.ui.fragment.X5WebFragmentEntryPoint;
import com.belvolix.serviceplatform.supplier.web.viewmodel.WebViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Collections;

import javax.inject.Provider;

import app.util.ApiServices;
import component.LoginMainActivityComponent;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import repository.IWebRepository;
import repository.LoginRepository;

/**
 * The app's singleton component, written by hand in place of the one Hilt's annotation processor
 * generates; Hilt_VehicleReplacementApplication's ComponentSupplier makes it for
 * ApplicationComponentManager. The nested classes are the retained, activity, fragment and
 * view-model components that hilt-android's runtime reaches through its entry points.
 */
public final class AppComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * The application this component was made for; no method of this class or its nested
     * components reads it.
     */
    public final Application application;

    public AppComponent(Application application) {
        this.application = application;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Hilt's retained-component manager reaches this builder through the entry point the class
        // implements, sets the holder, then calls build. build returns a new RetainedC whatever
        // holder was set.
        return new ActivityRetainedComponentBuilder() {
            SavedStateHandleHolder holder;

            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                this.holder = holder;
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new RetainedC();
            }
        };
    }

    /**
     * An empty flag set means nothing disables the fragment getContext fix, so hilt keeps that fix
     * on.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /** Every @HiltViewModel, for the Hilt view-model factory. */
    static Map<Class<?>, Boolean> viewModelKeys() {
        // A fresh map is built on each call, with each class mapped to TRUE. The same eight
        // classes need a provider in ViewModelC.getHiltViewModelMap, and a class listed here
        // without one has nothing to construct it.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> c : new Class<?>[] {SplashViewModel.class, AccountLoginViewModel.class,
                SmsCodeLoginViewModel.class, SmsCodeVerifyViewModel.class, RegisterViewModel.class,
                ForgetPasswordViewModel.class, ResetPasswordViewModel.class, WebViewModel.class}) {
            keys.put(c, Boolean.TRUE);
        }
        return keys;
    }

    /**
     * One instance backs one retained activity scope, which survives configuration changes.
     */
    static final class RetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * The same lifecycle object is returned on every call, so cleared listeners added through
         * it and the clear dispatch meet one instance.
         */
        final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    // The activity is not stored, and ActivityC carries no per-activity state.
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityC();
                }
            };
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }
    }

    /**
     * Implementing the splash, X5 web and login activity component interfaces lets hilt's casts of
     * the activity component to any of them succeed.
     */
    static final class ActivityC implements ActivityComponent, GeneratedComponent,
            SplashActivityComponent, X5WebActivityComponent, LoginMainActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call pairs a newly built key map with a new ViewModelCBuilder. Hilt's default
            // view-model factory for the activity is built from this result.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
                    new ViewModelCBuilder());
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    // ActivityC.this ties the fragment component to the activity component that
                    // built it. That link is where FragmentC takes its view-model factory from.
                    return new FragmentC(ActivityC.this);
                }
            };
        }
    }

    /**
     * One class implements the entry points of the login and web fragments, so every fragment gets
     * the same kind of component.
     */
    static final class FragmentC implements FragmentComponent, GeneratedComponent,
            PasswordLoginEntryPoint, SmsCodeLoginEntryPoint, SmsCodeVerifyEntryPoint,
            RegisterFragmentEntryPoint, ForgetPasswordEntryPoint, ResetPasswordEntryPoint,
            X5WebFragmentEntryPoint, DefaultViewModelFactories.FragmentEntryPoint {
        final ActivityC activity;

        FragmentC(ActivityC activity) {
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegating to the owning activity component makes fragment view models come from the
            // same key list and providers as activity view models.
            return activity.getHiltInternalFactoryFactory();
        }
    }

    /**
     * None of the view-model constructors in ViewModelC takes a SavedStateHandle or lifecycle, so
     * both setters ignore their argument.
     */
    static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        @Override
        public ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelC();
        }
    }

    /** Creates each view model with its @Inject constructor arguments. */
    static final class ViewModelC implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // Each provider is a lambda, so each get() builds a new view model together with a new
            // ApiServices, LoginRepository or IWebRepository. No view models share these objects.
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            map.put(SplashViewModel.class, () -> new SplashViewModel(new ApiServices()));
            map.put(AccountLoginViewModel.class, () -> new AccountLoginViewModel(new ApiServices()));
            map.put(SmsCodeLoginViewModel.class, () -> new SmsCodeLoginViewModel(new LoginRepository()));
            map.put(SmsCodeVerifyViewModel.class, () -> new SmsCodeVerifyViewModel(new LoginRepository()));
            map.put(RegisterViewModel.class, () -> new RegisterViewModel(new ApiServices()));
            map.put(ForgetPasswordViewModel.class, () -> new ForgetPasswordViewModel(new ApiServices()));
            map.put(ResetPasswordViewModel.class, () -> new ResetPasswordViewModel(new ApiServices()));
            map.put(WebViewModel.class, () -> new WebViewModel(new IWebRepository()));
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No view model here takes assisted arguments, so the assisted map stays empty.
            return Collections.emptyMap();
        }
    }
}
