package component;

import com.belvolix.serviceplatform.supplier.login.ui.LoginMainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Cast target in the login branch of X5WebContextListener, installed into LoginMainActivity's
 * activity component.
 */
@OriginatingElement(
    topLevelClass = LoginMainActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface LoginMainActivityComponent {
}
