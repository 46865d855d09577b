/*
 * Login screen flow. If helper already reports a login, the screen goes straight to MainActivity.
 * Otherwise it asks for the FCM token and wires the password toggle and login button. On a tap,
 * login validates the fields and posts them with the IMEI and token. On success, saveSession
 * copies the first user object into helper before MainActivity opens. Network errors become
 * ApiResult.getErrorApi(), so every attempt ends in one of three branches: success, server error
 * toast, or the server's own message.
 */
package welratec.flion.ui.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.databinding.ActivityLoginBinding
import welratec.flion.extra.Utility
import welratec.flion.remote.ApiResult
import welratec.flion.widget.BaseActivity

/** Logs in to the activated server and writes the session that the rest of the app reads. */
class LoginActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning right after finish() keeps the token request and listeners from being set up
        // on an activity that is closing.
        if (helper.isLogIn) {
            openNewActivity(MainActivity::class.java)
            finish()
            return
        }
        try {
            // The token arrives asynchronously, so a login tapped before it lands sends whatever
            // helper.fcmToken already held; the try only covers the synchronous calls.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { helper.addFCMToken(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.chShowPassword.setOnCheckedChangeListener { _, checked ->
            binding.edPassword.transformationMethod =
                if (checked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        }
        binding.btnLogin.setOnClickListener { login() }
    }

    private fun login() {
        // Only the login id is trimmed; the password is sent exactly as typed, spaces included.
        val loginId = binding.etLoginId.text.toString().trim()
        val password = binding.edPassword.text.toString()
        // Checks run in order: an empty id is reported before an empty password, and neither case
        // reaches the network check.
        when {
            loginId.isEmpty() -> makeToast(getString(R.string.please_enter_login_id))
            password.isEmpty() -> makeToast(getString(R.string.please_enter_password))
            !isInternetAvailable() -> openSettingDialog()
            else -> {
                showLoading()
                // onErrorReturn turns a thrown request error into the error result, so the
                // subscriber always runs and hideLoading is always reached.
                addToDisposable(remote.login("login", loginId, password, helper.imei, helper.fcmToken)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn { ApiResult.getErrorApi() }
                    .subscribe { response ->
                        hideLoading()
                        // A success with an empty data array falls through to the other branches
                        // instead of opening the main screen.
                        if (response.isSuccess && response.data.isNotEmpty()) {
                            // The session keeps the password as typed, not a value from the
                            // response.
                            saveSession(response.data[0], password)
                            openNewActivity(MainActivity::class.java)
                            finish()
                        } else if (response.isException()) {
                            serverErrorToast()
                        } else {
                            makeToast(response.message)
                        }
                    })
            }
        }
    }

    private fun saveSession(user: JsonObject, password: String) {
        // Missing and JSON-null keys both read as "", so i() gives 0 for them and for any
        // non-numeric text, e.g. user_level "3" gives 3 and "abc" gives 0.
        fun s(key: String) = if (user.has(key) && !user[key].isJsonNull) user[key].asString else ""
        fun i(key: String) = s(key).toIntOrNull() ?: 0
        // is_smooth is true only for the text "true" in any case, per Kotlin's toBoolean; a
        // missing key gives false.
        helper.createLoginSession(
            s("user_id"), i("user_group_id"), s("user_name"), s("user_type"), i("reseller_id"), password,
            i("user_level"), i("support_logo"), s("support_name"), s("support_email"), s("support_call"),
            s("support_whatsapp"), s("is_smooth").toBoolean()
        )
        helper.setUserLevel(i("user_level"))
        // An absent screen_rights gives an empty list.
        helper.setScreenRights(ArrayList(user.getAsJsonArray("screen_rights")?.map { it.asString } ?: emptyList()))
        // The raw JSON text of the value is stored unparsed; an absent key stores "".
        helper.putRestrictScreenRights(user.get("restrict_screen_rights")?.toString() ?: "")
        // An absent or empty language falls back to "en".
        helper.setAppLanguage(s("language").ifEmpty { "en" })
        helper.setMapProviderMainData(user.get("map_data")?.toString() ?: "")
        Utility(this).setMapProvider()
    }
}
