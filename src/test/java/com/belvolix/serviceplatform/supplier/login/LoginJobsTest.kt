/*
 * Drives the login flows end to end. Before each test LoginMainActivity opens fresh with no stored
 * login type, and StubServer on port 18080 answers for the whole class. Screens are reached
 * through the NavHostFragment's primary navigation fragment. Because network replies arrive on
 * other threads, waitUntil alternates sleeping with draining the main looper until a condition
 * holds. The SMS codes, image captchas and users that the server creates are read by reflection
 * from its private static maps, so the tests can type the right values, and toasts are checked
 * through ShadowToast's latest text.
 */
package com.belvolix.serviceplatform.supplier.login

import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.belvolix.serviceplatform.supplier.login.ui.LoginMainActivity
import com.belvolix.serviceplatform.supplier.login.ui.fragment.*
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import storage.AppSettings
import stubs.server.StubServer
import java.time.Duration

/** J8-J13 through LoginMainActivity and its fragments against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * The server is started once per class, so its maps keep entries from earlier tests; each test
     * uses its own mobile number to stay independent of the others.
     */
    companion object {
        /** Port 18080 is BASE_API_URL. */
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(18080)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private lateinit var activity: LoginMainActivity
    /**
     * A getter, so it follows the activity that open() assigns again for each test.
     */
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> screen(): F =
        host.childFragmentManager.apply { executePendingTransactions() }.primaryNavigationFragment as F
    /**
     * Compares the current destination's id; it is false while the controller has no destination.
     */
    private fun at(destination: Int) = host.navController.currentDestination?.id == destination

    /** The stand-in's codes (it only logs them); read from its maps. */
    @Suppress("UNCHECKED_CAST")
    private fun server(map: String) = StubServer::class.java.getDeclaredField(map)
        .apply { isAccessible = true }.get(null) as MutableMap<String, String>

    /**
     * Polls for up to 15 seconds. Each pass sleeps 20 ms so background work can progress, then
     * idles the main looper so posted callbacks run; on timeout check throws
     * IllegalStateException.
     */
    private fun waitUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Compares against the resource's text in the activity's locale, so no message text is
     * hard-coded.
     */
    private fun toastIs(res: Int) = assertEquals(activity.getString(res), ShadowToast.getTextOfLatestToast())
    /**
     * setText fires any TextWatcher on the field, as typing would.
     */
    private fun type(v: TextView, text: String) = v.setText(text)

    @Before
    fun open() {
        // Clearing the stored login type makes every test start signed out, on the SMS login
        // screen the tests expect.
        AppSettings.getInstance().putString("kCurrentLoginType", null)
        activity = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        // Idling lets the nav host inflate its start destination before a test looks it up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** J8 up to the verify screen. */
    private fun smsLoginSend(mobile: String): SmsCodeVerifyFragment {
        val f = screen<SmsCodeLoginFragment>()
        // An empty mobile field gives the hint toast and seven digits give the format-error toast;
        // only a full number goes on.
        f.binding.btnGetSmsCode.performClick()
        toastIs(R.string.login_et_mobile_hint)
        type(f.binding.etMobile, "1380013")
        f.binding.btnGetSmsCode.performClick()
        toastIs(R.string.login_et_mobile_error)
        type(f.binding.etMobile, mobile)
        // The button is enabled once a full number is typed, even before the policy box is ticked.
        assertTrue(f.binding.btnGetSmsCode.isEnabled)
        f.binding.btnGetSmsCode.performClick()
        // policy unticked: the privacy dialog; agreeing ticks the box and sends
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(f.binding.cbPolicy.isChecked)
        // The send is a network call, so the move to the verify screen has to be awaited.
        waitUntil { at(R.id.SmsCodeVerifyFragment) }
        return screen()
    }

    @Test
    fun j8_smsCodeLoginSendsCodeAndOpensVerify() {
        val verify = smsLoginSend("13800138001")
        // The number reaches the verify screen as its mobile navigation argument.
        assertEquals("13800138001", verify.requireArguments().getString("mobile"))
        // The server recorded a code for this number, which proves the request arrived.
        assertTrue(server("smsCodes").containsKey("13800138001"))
    }

    @Test
    fun j9_verifyCountdownResendAndSignIn() {
        val f = smsLoginSend("13800138002")
        // The notice shows the number with its middle four digits masked: 13800138002 becomes
        // 138****8002.
        assertEquals(activity.getString(R.string.login_smd_code_send_notice, "138****8002"), f.binding.tvSendNotice.text.toString())
        assertEquals(View.VISIBLE, f.binding.tvSmsCodeCountDown.visibility)
        assertEquals(View.GONE, f.binding.btnResendSmsCode.visibility)
        // the 60 s countdown ends with the resend button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, f.binding.btnResendSmsCode.visibility)
        f.binding.btnResendSmsCode.performClick()
        // Resending restarts the countdown, which shows as the countdown text becoming visible
        // again.
        waitUntil { f.binding.tvSmsCodeCountDown.visibility == View.VISIBLE }
        // Read after the resend, so this is the code the server now expects for the number.
        val code = server("smsCodes")["13800138002"]!!
        // Typing the code alone starts the sign-in; no button click follows.
        type(f.binding.etSmsCode, code)
        // Reading nextStartedActivity consumes it, so the checks sit inside also and run on the
        // first non-null intent, which also ends the loop.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { started ->
            assertTrue(started.component!!.className.endsWith("X5WebActivity"))
            assertTrue(started.getStringExtra("webExtras")!!.contains("token="))
        } != null }
        // A successful sign-in stores Phone as the login type and, under that key, the session
        // JSON with isLoginSuccess true.
        assertEquals("Phone", AppSettings.getInstance().getString("kCurrentLoginType"))
        assertTrue(AppSettings.getInstance().getString("Phone")!!.contains("\"isLoginSuccess\":true"))
    }

    private fun passwordScreen(): PasswordLoginFragment {
        screen<SmsCodeLoginFragment>().binding.tvLoginType.performClick()
        // The password screen loads its image captcha from the server. Once captchaCode is set,
        // its key can be looked up in the server's captcha map.
        waitUntil { at(R.id.passwordLoginFragment) && screen<PasswordLoginFragment>().captchaCode != null }
        return screen()
    }

    @Test
    fun j10_passwordLoginRulesAndManagerSignIn() {
        val f = passwordScreen()
        // The eye toggle switches the password field to plain text.
        f.binding.ivPwdEye.performClick()
        assertTrue(f.binding.etPassword.transformationMethod is HideReturnsTransformationMethod)
        // doLogin checks the fields in order, the password and then the image captcha, each with
        // its own toast.
        f.doLogin()
        toastIs(R.string.login_et_password_hint)
        type(f.binding.etPassword, "admin123")
        f.doLogin()
        toastIs(R.string.login_et_captchImage_hint)
        f.binding.cbPolicy.isChecked = true
        // an untouched account field takes the manager path: the server refuses and the screen stays
        type(f.binding.etCaptchaImage, server("captchas")[f.captchaCode]!!)
        f.binding.btnLogin.performClick()
        // The toast carries the server's own message, so it is compared as a literal.
        waitUntil { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }
        assertTrue(at(R.id.passwordLoginFragment))
        // Tapping the captcha image loads a new one; the old key is kept to wait until the key
        // changes.
        val uuid = f.captchaCode
        f.binding.ivCaptchaImage.performClick()
        waitUntil { f.captchaCode != uuid }
        type(f.binding.etMobile, "admin")
        // a stored manager login refuses another manager login
        AppSettings.getInstance().putString("kCurrentLoginType", "Manager")
        // The answer is looked up again for the refreshed captcha key.
        type(f.binding.etCaptchaImage, server("captchas")[f.captchaCode]!!)
        f.binding.btnLogin.performClick()
        // The refusal happens on the device: the toast is checked at once, without waiting for the
        // network.
        toastIs(R.string.login_ps_error)
        // With no stored login type the same click is let through.
        AppSettings.getInstance().putString("kCurrentLoginType", null)
        f.binding.btnLogin.performClick()
        // The manager page URL carries the token as a query parameter after its hash route.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { started ->
            assertTrue(started.getStringExtra("webExtras")!!.contains("/adminh5/home#/home?token="))
        } != null }
        assertEquals("Manager", AppSettings.getInstance().getString("kCurrentLoginType"))
    }

    @Test
    fun j10_elevenDigitsTakeThePhonePathEncrypted() {
        val f = passwordScreen()
        f.binding.cbPolicy.isChecked = true
        // An eleven-digit account goes to the phone login path instead of the manager one.
        type(f.binding.etMobile, "13800138003")
        type(f.binding.etPassword, "Abc12345")
        type(f.binding.etCaptchaImage, server("captchas")[f.captchaCode]!!)
        f.binding.btnLogin.performClick()
        // The server has no user for this number, so the toast shows its user-not-found message.
        waitUntil { ShadowToast.getTextOfLatestToast() == "用户不存在" }
        // Index 1 of lastRequest is the path, and its last element is the body.
        assertEquals("/app/login", StubServer.lastRequest[1])
        assertFalse(StubServer.lastRequest.last().contains("Abc12345"))
    }

    @Test
    fun j11_registerRulesCountdownAndSuccess() {
        // The register screen is opened from the SMS login screen.
        screen<SmsCodeLoginFragment>().binding.tvRegister.performClick()
        val f = screen<RegisterFragment>()
        type(f.binding.etMobile, "13800138004")
        f.binding.btnGetSmsCode.performClick()
        // The button turning disabled marks the countdown's start, after the server has answered.
        waitUntil { !f.binding.btnGetSmsCode.isEnabled }
        val shown = f.binding.btnGetSmsCode.text.toString()
        // The label may show 59 or 60 seconds left, depending on whether a tick passed before it
        // was read.
        assertTrue(shown, listOf(59L, 60L).any { shown == activity.getString(R.string.login_sms_code_count_down, it) })
        type(f.binding.etSmsCode, server("smsCodes")["13800138004"]!!)
        val register = f.binding.btnRegister
        // Register checks in order: empty password, password format, empty confirmation, then a
        // mismatch, and each click toasts only the first rule that fails. abcdefgh fails the
        // format rule and Abc12345 passes it.
        register.performClick(); toastIs(R.string.login_register_password_empty)
        type(f.binding.etPwd, "abcdefgh"); register.performClick(); toastIs(R.string.login_register_password_format_error)
        type(f.binding.etPwd, "Abc12345"); register.performClick(); toastIs(R.string.login_password_confirm_empty)
        type(f.binding.etConfirmPwd, "Abc12346"); register.performClick(); toastIs(R.string.login_password_not_equal)
        type(f.binding.etConfirmPwd, "Abc12345")
        f.binding.cbPolicy.isChecked = true
        register.performClick()
        // A successful registration goes back to the SMS login screen with a success toast, and
        // the server now holds the user.
        waitUntil { at(R.id.smsCodeLoginFragment) }
        toastIs(R.string.login_register_success)
        assertTrue(server("users").containsKey("13800138004"))
    }

    /** J12: forget password from the password screen to the reset screen. */
    private fun forgetToReset(mobile: String): ResetPasswordFragment {
        passwordScreen().binding.tvForgetPwd.performClick()
        val f = screen<ForgetPasswordFragment>()
        // dropLast(1) leaves ten digits, which the screen refuses with the format toast.
        type(f.binding.etMobile, mobile.dropLast(1))
        f.binding.btnGetSmsCode.performClick()
        toastIs(R.string.login_et_mobile_error)
        type(f.binding.etMobile, mobile)
        f.binding.btnGetSmsCode.performClick()
        waitUntil { !f.binding.btnGetSmsCode.isEnabled }
        type(f.binding.etSmsCode, server("smsCodes")[mobile]!!)
        // With the number and the code filled in, the reset button becomes enabled.
        assertTrue(f.binding.btnResetPwd.isEnabled)
        f.binding.btnResetPwd.performClick()
        waitUntil { at(R.id.resetPasswordFragment) }
        return screen()
    }

    @Test
    fun j12_forgetPasswordVerifiesAndOpensReset() {
        assertEquals("13800138005", forgetToReset("13800138005").requireArguments().getString("mobile"))
    }

    @Test
    fun j13_resetPasswordRulesAndSuccess() {
        // Puts the user straight into the server's map so the reset has an account to change.
        server("users")["13800138006"] = ""
        val f = forgetToReset("13800138006")
        // A password of digits only fails the reset screen's format rule.
        type(f.binding.etPwd, "12345678"); f.binding.btnResetPwd.performClick()
        toastIs(R.string.login_reset_password_format_error)
        type(f.binding.etPwd, "Abc12345"); type(f.binding.etConfirmPwd, "Abc12345")
        f.binding.btnResetPwd.performClick()
        // A successful reset leads back to the password login screen.
        waitUntil { at(R.id.passwordLoginFragment) }
        toastIs(R.string.login_reset_password_success)
    }
}
