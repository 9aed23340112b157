/*
 * Checks under Robolectric that the manifest's application and launcher activity start with their
 * dependency graphs wired through the app's own component classes. The first test follows the
 * Application to the launcher intent, then to SplashActivity and its view model. The second opens
 * LoginMainActivity and reaches the start fragment inside its NavHostFragment. The third pins
 * resource ids from three R classes to fixed numbers.
 */
package com.belvolix.serviceplatform.supplier.app

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.belvolix.serviceplatform.supplier.R
import com.belvolix.serviceplatform.supplier.commonsdk.AppContextHolder
import com.belvolix.serviceplatform.supplier.login.ui.LoginMainActivity
import com.belvolix.serviceplatform.supplier.login.ui.fragment.SmsCodeLoginEntryPoint
import com.belvolix.serviceplatform.supplier.login.ui.fragment.SmsCodeLoginFragment
import com.belvolix.serviceplatform.supplier.splash.ui.SplashActivity
import com.belvolix.serviceplatform.supplier.splash.ui.SplashActivityComponent
import com.belvolix.serviceplatform.supplier.splash.viewmodel.SplashViewModel
import component.LoginMainActivityComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J1: the application and the launcher activity from the manifest, wired by the app's own components. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherGetsItsViewModelFromTheHandWrittenComponents() {
        // The cast throws ClassCastException unless Robolectric built the application class the
        // manifest names, so this line also checks that manifest entry.
        val app = RuntimeEnvironment.getApplication() as VehicleReplacementApplication
        assertSame(app, AppContextHolder.application)
        assertTrue(app.generatedComponent() is AppComponent)

        // The launch intent comes from the package manager's reading of the manifest's
        // MAIN/LAUNCHER filter, so the next assertion checks the manifest and not a class named in
        // the test.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        // setup() drives the activity through create, start, resume and visible, so any injection
        // done in onCreate has already run before the component checks.
        val activity = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        assertTrue(activity.generatedComponent() is SplashActivityComponent)
        assertTrue(activity.defaultViewModelProviderFactory is HiltViewModelFactory)
        // assertSame shows that the activity's viewModel is the very instance held in its
        // ViewModelStore, not a second object built outside the factory.
        assertSame(activity.viewModel, ViewModelProvider(activity)[SplashViewModel::class.java])
        assertNotNull(activity.viewModel.repository)
    }

    @Test
    fun fragmentsGetTheirViewModelsFromTheFragmentComponent() {
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        assertTrue(activity.generatedComponent() is LoginMainActivityComponent)
        // The nav host is picked by type from the activity's fragments; first throws
        // NoSuchElementException if the layout holds none.
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as Fragment
        // primaryNavigationFragment is the nav graph's current destination; the cast fails unless
        // the graph starts on the SMS login screen.
        val start = host.childFragmentManager.primaryNavigationFragment as SmsCodeLoginFragment
        assertTrue(start.generatedComponent() is SmsCodeLoginEntryPoint)
        assertTrue(start.defaultViewModelProviderFactory is HiltViewModelFactory)
        // Keying the lookup by the view model's own runtime class makes the check hold whatever
        // concrete type the fragment declares.
        assertSame(start.viewModel, ViewModelProvider(start)[start.viewModel.javaClass])
    }

    @Test
    fun resourceIdsKeepTheNumbersOfTheRFiles() {
        // The ids are compared exactly, so any change in how resource ids are assigned fails here
        // even when the resources themselves are unchanged.
        assertEquals(2131755036, R.string.app_name)
        assertEquals(2131231316, com.belvolix.serviceplatform.supplier.login.R.id.tv_title)
        assertEquals(2131427466, com.belvolix.serviceplatform.supplier.splash.R.layout.splash_activity)
    }
}
