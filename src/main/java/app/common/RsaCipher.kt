/*
 * Keeps an RSA key pair in the Android keystore under keyAlias. It uses the pair to encrypt bytes
 * into Base64 text and to decrypt Base64 text back into a UTF-8 string. Construction injects the
 * Context, then creates the key pair only when the alias is missing, so later instances reuse the
 * same keys. encrypt uses the certificate's public key and decrypt uses the private key, both with
 * RSA/ECB/PKCS1Padding, while getPublicKeyBytes exposes the encoded public key.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.daltario.android.App
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.util.Calendar
import javax.crypto.Cipher
import javax.inject.Inject
import javax.security.auth.x500.X500Principal
import app.logging.Logger

class RsaCipher(private val keyAlias: String = "AppKeyAlias") {

    @Inject
    lateinit var context: Context

    /**
     * Declared above init so the keystore is loaded before prepareKeyStore runs. The Android
     * keystore is loaded with a null parameter and takes no password.
     */
    private val keyStore = KeyStore.getInstance(KEY_STORE_ANDROID).apply {
        load(null)
    }


    init {
        // Injection has to come first because the pre-M branch of generateKeys builds its spec
        // from context.
        App.appComponent.inject(this)
        prepareKeyStore()
    }

    private fun decodeBase64(value: String): ByteArray = Base64.decode(value, Base64.NO_WRAP)
    private fun encodeBase64(value: ByteArray): String = Base64.encodeToString(value, Base64.NO_WRAP)

    @SuppressLint("NewApi")
    private fun generateKeys() {

        Logger.log("generateKeys: start")

        // On API 23 and later the spec allows encrypt and decrypt with PKCS#1 v1.5 padding. Older
        // versions use the deprecated KeyPairGeneratorSpec with a self-signed certificate valid
        // for ten years from now and serial number 1.
        val keyPairGenerator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE_ANDROID)
        } else {
            KeyPairGenerator.getInstance("RSA", KEY_STORE_ANDROID)
        }.apply {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setUserAuthenticationRequired(false)
                    .build()

                initialize(keyGenParameterSpec)

            } else {

                val start = Calendar.getInstance().time
                val end = Calendar.getInstance().apply {
                    set(Calendar.YEAR, get(Calendar.YEAR) + 10)
                }.time

                @Suppress("DEPRECATION")
                val keyPairGeneratorSpec = KeyPairGeneratorSpec.Builder(context)
                    .setAlias(keyAlias)
                    .setSubject(X500Principal("CN=Sample Name, O=Android Authority"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start)
                    .setEndDate(end)
                    .build()

                initialize(keyPairGeneratorSpec)

            }

        }

        // generateKeyPair stores the pair in the keystore under keyAlias. Only the public half is
        // read here, for the log.
        val publicKey = keyPairGenerator.generateKeyPair().public

        val encodedKey = publicKey?.encoded?.let { encodeBase64(it) }
        Logger.log("generateKeys: publicKey=$encodedKey")

        Logger.log("generateKeys: end")

    }

    private fun prepareKeyStore() {

        Logger.log("prepareKeyStore: start")

        if (keyStore.containsAlias(keyAlias).not()) {
            Logger.log("prepareKeyStore: keyStore not contains keyAlias=$keyAlias")
            generateKeys()
        } else {
            Logger.log("prepareKeyStore: keyStore contains keyAlias=$keyAlias")
        }

        Logger.log("prepareKeyStore: end")

    }

    fun decrypt(value: String) : String {

        Logger.log("decrypt: value=$value")

        // The key is read without a password, and the alias is expected to exist because the
        // constructor created it.
        val privateKey = keyStore.getKey(keyAlias, null) as PrivateKey

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
            init(Cipher.DECRYPT_MODE, privateKey)
        }

        val decryptedBytes = cipher.doFinal(decodeBase64(value))

        val decryptedValue = String(decryptedBytes, Charsets.UTF_8)

        return decryptedValue

    }

    fun encrypt(value: ByteArray) : String {

        val publicKey = keyStore.getCertificate(keyAlias).publicKey

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
            init(Cipher.ENCRYPT_MODE, publicKey)
        }

        // PKCS#1 v1.5 encrypts a single block, so value must be at most the modulus length minus
        // 11 bytes.
        val encryptedBytes = cipher.doFinal(value)

        val encryptedValue = encodeBase64(encryptedBytes)

        Logger.log("encrypt: encryptedValue=$encryptedValue")

        return encryptedValue

    }

    fun getPublicKeyBytes(): ByteArray? {
        // encoded gives the standard X.509 SubjectPublicKeyInfo bytes for the key, or null if the
        // key has no encoding.
        return keyStore.getCertificate(keyAlias).publicKey?.encoded
    }

    companion object {
        private const val KEY_STORE_ANDROID = "AndroidKeyStore"
    }

}
