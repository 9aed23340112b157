/*
 * Gathers unrelated static helpers: password-based AES encryption to and from hex text, RSA
 * encryption with an embedded public key, JSON merging, URL and MIME checks, device and
 * system-property probes, and the hand-off from a login result to a web page. The AES path runs in
 * a fixed order: createRandomKeySpec makes a spec with a fresh 16-byte salt, encryptAes writes
 * that salt ahead of the cipher text, and decryptAes reads it back to rebuild the same key. Both
 * directions take their IV from getDefaultIv. startLoginSession writes the login type to
 * AppSettings and reads it back before saving the session, so the two AppSettings calls must stay
 * in that order.
 */
package app.security

import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.belvolix.serviceplatform.supplier.commonsdk.user.LoginType
import com.belvolix.serviceplatform.supplier.login.datasource.api.LoginData
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.Properties
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import com.belvolix.serviceplatform.supplier.commonsdk.router.Router
import logging.Logger
import login.LoginSession
import org.json.JSONException
import org.json.JSONObject
import storage.AppSettings
import tracking.PageTracker

object AppUtils {
    // Takes every fourth character of the mask string.
    fun buildMaskedString(): String {
        var out = ""
        // The range 0..57 with step 4 visits 0, 4, …, 56, so the result has 15 characters.
        for (i in 0..57 step 4) {
            out += "idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#"[i]
        }
        return out
    }

    fun encryptToHex(key: String, payload: String): String? {
        try {
            val spec = createRandomKeySpec(key)
            val iv = getDefaultIv()
            // The IV is unwrapped with !!, so a null from getDefaultIv throws here and the catch
            // below turns it into a null result.
            val encrypted = encryptAes(spec, payload.toByteArray(), iv!!)
                ?: return ""
            val out = StringBuffer(encrypted.size * 2)
            for (i in encrypted.indices) {
                // Each byte becomes two uppercase hex digits, high nibble first. For the byte -93
                // (0xA3), toInt() sign-extends, shr 4 then and 0x0F gives 10 ('A'), and the low
                // nibble gives 3, so the output is "A3". Masking with 0x0F keeps negative bytes
                // inside the 16-entry table.
                out.append("0123456789ABCDEF"[(encrypted[i].toInt() shr 4) and 0x0F]).append(
                    "0123456789ABCDEF"[(encrypted[i].toInt()) and 0x0F]
                )
            }
            return out.toString()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Copies every key of first, then every key of second, so on a duplicate key the value from
     * second wins. For example, {a:1,b:2} merged with {b:3} gives {a:1,b:3}. A null argument is
     * skipped, and two nulls give an empty object.
     */
    fun mergeJson(first: JSONObject?, second: JSONObject?): JSONObject {
        val out = JSONObject()
        try {
            for (batch in arrayOf(first, second)) {
                batch?.let { json ->
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val k = keys.next()
                        out.put(k, json.get(k))
                    }
                }
            }
        } catch (e: JSONException) {
            Logger.e(e)
        }
        return out
    }

    fun putBooleanOrRemove(json: JSONObject, key: String, value: Boolean?) {
        // A null value deletes the key rather than storing JSON null, so a later has(key) returns
        // false.
        if (value == null) json.remove(key) else json.put(key, value)
    }

    // The salt of the key spec is written in front of the cipher text.
    fun encryptAes(spec: PBEKeySpec, message: ByteArray, iv: ByteArray): ByteArray? {
        // The key comes from PBKDF2 using the spec's own password, salt, iteration count and key
        // length. decryptAes must rebuild it with the same values.
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val key = factory.generateSecret(spec).encoded
        val keySpec = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv))
        val salt = spec.salt
        // The size is the padded cipher length plus the salt. With PKCS5 padding a 20-byte message
        // grows to 32 bytes, so with a 16-byte salt the buffer holds 48 bytes.
        val buffer = ByteBuffer.allocate(cipher.getOutputSize(message.size) + salt.size)
        // The salt must be written first so that doFinal appends the cipher text after it, which
        // is the layout decryptAes expects.
        buffer.put(salt)
        cipher.doFinal(ByteBuffer.wrap(message), buffer)
        return buffer.array()
    }

    // Takes every second character of the mask string and decodes the result.
    fun getDefaultIv(): ByteArray? {
        try {
            val ivBuilder = StringBuilder()
            var i = 0
            // The index steps 0, 2, …, 46, so 24 characters go to EncodingUtils.decode. Any
            // exception there is printed and gives null.
            while (i < 48) {
                ivBuilder.append("AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0"[i])
                i += 2
            }
            return EncodingUtils.decode(ivBuilder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // The first 16 bytes of the input are the salt.
    fun decryptAes(
        spec: PBEKeySpec,
        encrypted: ByteArray,
        iv: ByteArray
    ): ByteArray? {
        // Input of 16 bytes or fewer holds no cipher text after the salt, so it returns null.
        if (encrypted.size <= 16) return null
        // The salt in the passed spec is ignored. Only its password is used, together with the
        // stored salt, 10 iterations and 128 bits, the same values createRandomKeySpec sets.
        val saltSpec = PBEKeySpec(spec.password, Arrays.copyOf(encrypted, 16), 10, 128)
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val key = factory.generateSecret(saltSpec).encoded
        val keySpec = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv))
        return cipher.doFinal(encrypted, 16, encrypted.size - 16)
    }

    fun decryptHex(key: String, encrypted: String): String? {
        try {
            // The random salt of this spec is never used, because decryptAes takes the salt from
            // the data itself.
            val spec = createRandomKeySpec(key)
            // Two hex characters make one byte. With odd length the last character is dropped, and
            // a non-hex pair throws NumberFormatException, which the catch turns into null.
            val encryptedBytes = ByteArray(encrypted.length / 2)
            for (i in encryptedBytes.indices) {
                val index = i * 2
                encryptedBytes[i] = encrypted.substring(index, index + 2).toInt(16).toByte()
            }
            val iv = getDefaultIv()
            // A wrong key usually makes doFinal fail on padding, and the catch returns null. A
            // null from decryptAes is also forced into the catch.
            val raw = decryptAes(spec, encryptedBytes, iv!!) ?: throw Exception()
            val decrypted = String(raw)
            val lastNormal = decrypted.toByteArray()
            var isNormal = true
            for (ch in lastNormal) {
                // Byte.toInt() ranges from -128 to 127, so this check rejects only control bytes
                // 0..31 and 127. Bytes of multi-byte UTF-8 characters are negative and pass.
                if (ch.toInt() in 0..31 || ch.toInt() >= 127) {
                    isNormal = false
                    break
                }
            }
            if (isNormal) return decrypted
        } catch (e: Exception) {
        }
        return null
    }

    fun createRandomKeySpec(key: String): PBEKeySpec {
        // The class name is stored as an encoded literal and resolved at run time. It is created
        // with its no-argument constructor, and its nextBytes(ByteArray) method is called by
        // reflection to fill the 16-byte salt.
        val cls = Class.forName(
            String(
                EncodingUtils.decode(
                    "amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20="
                )!!
            )
        )
        val secureRandom = cls.newInstance()
        val randomBytes = ByteArray(16)
        val theMethod: Method = cls.getMethod(
            "nextBytes", randomBytes.javaClass
        )
        theMethod.isAccessible = true
        theMethod.invoke(secureRandom, randomBytes)
        // The spec uses 10 iterations and a 128-bit key length, which decryptAes repeats when it
        // rebuilds the key.
        return PBEKeySpec(key.toCharArray(), randomBytes, 10, 128)
    }

    fun isContentUri(originalUrl: String?): Boolean {
        // Null and "" both return false before the !! on the next line.
        if (TextUtils.isEmpty(originalUrl)) {
            return false
        }
        return originalUrl!!.startsWith("content://")
    }

    fun isHttpUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) return false
        // Any string that begins with "http" matches, so the "https" test never changes the
        // result.
        return url!!.startsWith("http") || url.startsWith("https")
    }

    fun isImageMime(mime: String?): Boolean {
        if (mime != null) {
            return mime.startsWith("image")
        }
        return false
    }

    fun isVideoMime(mime: String?): Boolean {
        return mime != null && mime.startsWith("video")
    }

    fun isAudioMime(mime: String?): Boolean {
        return mime != null && mime.startsWith("audio")
    }

    fun isGifMime(mime: String?): Boolean {
        // Only these two exact spellings match; "image/Gif" or "image/gif; charset" returns false.
        return mime != null && (mime == "image/gif" || mime == "image/GIF")
    }

    fun startLoginSession(theActivity: FragmentActivity?, loginData: LoginData?, loginType: LoginType) {
        // Without an activity or login data it only records the "Login" page and logs the caller.
        if (theActivity == null || loginData == null) {
            PageTracker.trackPage("Login")
            Logger.logCaller(Log.INFO)
            return
        }
        val session = LoginSession()
        session.token = loginData.token
        // The session keeps the raw token, while the URL gets the URL-encoded form so that
        // characters such as '+' or '&' survive as a query value.
        val theToken = URLEncoder.encode(loginData.token, "UTF-8")
        var theUrl = loginData.url
        if (theUrl.isEmpty()) {
            theUrl = if (loginType == LoginType.Manager) {
                Router.webBaseUrl(theActivity) + "/adminh5/home#/home"
            } else {
                Router.webBaseUrl(theActivity) + "/h5/#/tourist"
            }
        }
        // The separator depends on whether the URL already has a query, so "…/home#/home" becomes
        // "…/home#/home?token=…".
        theUrl += if (theUrl.contains("?")) {
            "&token=$theToken"
        } else {
            "?token=$theToken"
        }
        if (!loginData.isNeedUpdatePwd()) {
            session.isLoginSuccess = true
            // The token parameter is always appended just before this, so '&' is the right
            // separator here.
            theUrl += "&pageLevel=1"
            PageTracker.trackPage("LoginFragment")
            Logger.logCaller(Log.INFO)
            session.url = theUrl
        }
        AppSettings.getInstance().putString("kCurrentLoginType", loginType.value)
        val json = Gson().toJson(session)
        val store = AppSettings.getInstance()
        // LoginType.valueOf matches enum constant names, but the stored text is loginType.value.
        // The lookup succeeds only when that value equals a constant's name; otherwise the
        // IllegalArgumentException selects LoginType.None, and the session is stored under None's
        // value.
        val storedType = AppSettings.getInstance().getString("kCurrentLoginType")
        val currentType = if (storedType != null && !storedType.isBlank()) {
            try {
                LoginType.valueOf(storedType)
            } catch (e: IllegalArgumentException) {
                LoginType.None
            }
        } else {
            LoginType.None
        }
        store.putString(currentType.value, json)
        Router.openWeb(theActivity, theUrl)
        // While a password update is pending, the current activities stay open behind the web
        // page.
        if (!loginData.isNeedUpdatePwd()) {
            theActivity.finishAffinity()
        }
    }

    fun isMiui(): Boolean {
        // Any non-empty result from getSystemProperty counts as a match.
        val miuiVersionName = getSystemProperty("ro.miui.ui.version.name")
        return !TextUtils.isEmpty(miuiVersionName)
    }

    fun isHarmonyOs(): Boolean {
        return try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            // The method is called with the class as receiver, which reflection ignores for a
            // static method. Any Throwable, including a missing class, gives false, and a null
            // brand turns into "null", which does not match.
            val osBrand: Any? = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            "Harmony".equals(osBrand.toString(), ignoreCase = true)
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    fun isMiuiOptimizationDisabled(): Boolean {
        try {
            val spClazz = Class.forName("android.os.SystemProperties")
            val method = spClazz.getMethod("get", String::class.java, String::class.java)
            // A null from the property call becomes "null" through toString, which is not "1".
            val value = (method.invoke(spClazz, "ro.miui.cts", "") as Any?).toString()
            val getBooleanMethod = spClazz.getMethod(
                "getBoolean", String::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The default passed to getBoolean is true unless the first property equals "1". Each
            // of the four caught reflection failures falls through to return true.
            return (getBooleanMethod.invoke(
                spClazz,
                "persist.sys.miui_optimization",
                "1" != value
            ) as Any?)
                .toString().toBoolean()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return true
    }

    fun isBmpMime(imageType: String?): Boolean {
        if (!TextUtils.isEmpty(imageType)) {
            // Uses prefix matching, so a parameter suffix such as "image/bmp; x" still counts.
            return (imageType!!.startsWith("image/bmp")
                    || imageType.startsWith("image/x-ms-bmp")
                    || imageType.startsWith("image/vnd.wap.wbmp"))
        }
        return false
    }


    // Tries getprop first, then build.prop, then SystemProperties below Android 9.
    fun getSystemProperty(propName: String): String {
        // An empty name returns "" without running any process.
        if (TextUtils.isEmpty(propName)) {
            return ""
        }
        var input: BufferedReader? = null
        var line: String = try {
            val p: Process = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(
                InputStreamReader(p.getInputStream()), 1024
            )
            // Only the first line of getprop output is used, and no output gives "".
            input.readLine() ?: ""
        } catch (ex: IOException) {
            ex.printStackTrace()
            ""
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        if (TextUtils.isEmpty(line)) {
            try {
                val prop = Properties()
                // The second attempt reads the build.prop file under the system root directory,
                // giving "" when the property is missing or the file cannot be read.
                FileInputStream(File(Environment.getRootDirectory(), "build.prop")).use { prop.load(it) }
                line = prop.getProperty(propName, "")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                line = ""
            } catch (e: IOException) {
                e.printStackTrace()
                line = ""
            }
            // The reflective lookup runs only below API level 28 and only when both earlier
            // attempts returned nothing. Each caught failure leaves ret as "".
            if (TextUtils.isEmpty(line) && Build.VERSION.SDK_INT < 28) {
                var ret = ""
                try {
                    val systemPropertiesClz =
                        Class.forName("android.os.SystemProperties")
                    val getMethod =
                        systemPropertiesClz.getMethod(
                            "get", String::class.java, String::class.java
                        )
                    ret =
                        getMethod.invoke(systemPropertiesClz, propName, "") as String
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                line = ret
            }
        }
        return line
    }

    fun buildEmptyRangeMessage(from: Number?, until: Number?): String {
        // For example, from 5 and until 5 give "Random range is empty: [5, 5).", and a null bound
        // prints as "null".
        return "Random range is empty: [$from, $until)."
    }

    fun rsaEncrypt(password: String): String {
        // PKCS#1 padding limits the input to the key's byte length minus 11. Longer passwords make
        // doFinal throw, and none of these calls catch exceptions.
        val c = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        val publicKeyBytes = Base64.decode(
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh+/5q3fthgUClDkxQTwLsLSXFVNQ84nYiQq7yO39ZMxRPRoJT6NHfBk/PC8GMk4qyZo5vAjtiHLr8yTJotLo665qimkDnczpf21aKsddtzu++PZUIVGJibozlI2PohqniugJY8H1phpQ3h3z6FMbawNVv2qq1z9wGoZWAnT4rsOJNWgiY2CZY+5b3DJPHNBlaufWB5dkGd7tNSUj8XZwO0XDG7FAGy60bspTlRhLq/ecC+EoTzyCrFcIGHk0yU0rLol/TsCiFhizK0bdcn0ccHYgxjAo5XRtGOZClVmaojYzb1umZk+wptY9YmitkpOBgVyebRtqmJS/HdNkSxMVRQIDAQAB", Base64.NO_WRAP
        )
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKeySpec = X509EncodedKeySpec(publicKeyBytes)
        val publicKey = keyFactory.generatePublic(publicKeySpec)
        c.init(Cipher.ENCRYPT_MODE, publicKey)
        val ret = c.doFinal(password.toByteArray())
        // The result is "" only when doFinal returns nothing; otherwise the cipher text is Base64
        // without line breaks.
        if (null == ret || ret.isEmpty()) {
            return ""
        }
        return Base64.encodeToString(ret, Base64.NO_WRAP)
    }
}
