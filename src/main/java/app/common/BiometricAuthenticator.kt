/*
 * Uses the androidx biometric library to check whether biometric authentication is available and
 * to show a prompt. authenticate builds a prompt bound to the activity, with callbacks run on the
 * main thread. Results pass through a private callback that calls onSuccess, or calls onError with
 * the message for errors other than the user's cancel.
 */
package app.common

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.selfwork.android.R

class BiometricAuthenticator(applicationContext: Context) {

    private val context: Context = applicationContext

    fun isAvailable(): Boolean {
        val biometricManager = BiometricManager.from(context)
        // Only BIOMETRIC_SUCCESS counts; every other status, such as no enrolled biometrics or no
        // hardware, gives false.
        return when (val status = biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> true
            else -> false
        }
    }

    fun authenticate(
        activity: FragmentActivity,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        val executor = ContextCompat.getMainExecutor(activity)

        val callback = BiometricCallback(onSuccess, onError)

        val biometricPrompt = BiometricPrompt(activity, executor, callback)

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.title_biometric_authenticate))
            .setDescription(activity.getString(R.string.description_biometric_authenticate))
            .setNegativeButtonText(activity.getString(R.string.label_btn_cancel))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    private class BiometricCallback(
        private val onSuccess: () -> Unit,
        private val onError: (String) -> Unit,
    ) : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            onSuccess()
        }

        /**
         * User cancel and the negative button end silently, so onError is reported only for other
         * errors.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            val ignoredErrorCodes = listOf(
                BiometricPrompt.ERROR_USER_CANCELED,
                BiometricPrompt.ERROR_NEGATIVE_BUTTON
            )

            if (errorCode !in ignoredErrorCodes) {
                onError(errString.toString())
            }
        }
    }
}
