// Stands for the device's Android keystore: the "AndroidKeyStore" security provider that Android
// has built in. It keeps key pairs in memory for the life of the process, under the alias their
// KeyGenParameterSpec or KeyPairGeneratorSpec names, each with a self-signed X.509 certificate
// like the one a device makes. The keys are the JDK's own RSA keys, so javax.crypto.Cipher takes
// them as they are. install() puts it in place, as a device has it from the start.
package keystore

import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidParameterException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.spec.AlgorithmParameterSpec
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import javax.security.auth.x500.X500Principal

object AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "Android keystore stand-in") {

    private const val NAME = "AndroidKeyStore"

    /** What a device's keystore holds under one alias. */
    private class StoredEntry(val privateKey: PrivateKey?, val certificate: Certificate, val created: Date)

    /** Process-wide, as the device's keystore is shared by every KeyStore instance. */
    private val stored = ConcurrentHashMap<String, StoredEntry>()

    init {
        putService(object : Service(this, "KeyStore", NAME, AndroidKeyStore::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = AndroidKeyStore()
        })
        putService(object : Service(this, "KeyPairGenerator", "RSA", RsaKeyPairGenerator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = RsaKeyPairGenerator()
        })
    }

    /**
     * Registers the provider once. Robolectric can load this class again in another sandbox; the
     * copy registered last is the one KeyStore.getInstance finds, so its spec classes match.
     */
    @JvmStatic
    fun install() = synchronized(Security::class.java) {
        val current = Security.getProvider(NAME)
        if (current !== this) {
            if (current != null) Security.removeProvider(NAME)
            Security.addProvider(this)
        }
    }

    /** KeyStore "AndroidKeyStore": a view of the entries; load(null) is all it needs. */
    class AndroidKeyStore : KeyStoreSpi() {

        override fun engineLoad(stream: InputStream?, password: CharArray?) {
            if (stream != null) throw IllegalArgumentException("InputStream not supported")
        }

        override fun engineStore(stream: OutputStream?, password: CharArray?) {
            throw UnsupportedOperationException("Can not serialize AndroidKeyStore to OutputStream")
        }

        override fun engineGetKey(alias: String, password: CharArray?): Key? = stored[alias]?.privateKey

        override fun engineGetCertificate(alias: String): Certificate? = stored[alias]?.certificate

        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            stored[alias]?.takeIf { it.privateKey != null }?.let { arrayOf(it.certificate) }

        override fun engineGetCreationDate(alias: String): Date? = stored[alias]?.created

        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            if (key !is PrivateKey || chain.isNullOrEmpty()) {
                throw KeyStoreException("Only a private key with its certificate chain can be stored")
            }
            stored[alias] = StoredEntry(key, chain[0], Date())
        }

        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
            throw KeyStoreException("Operation not supported because key encoding is unknown")
        }

        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
            if (stored[alias]?.privateKey != null) throw KeyStoreException("Entry exists and is not a trusted certificate")
            stored[alias] = StoredEntry(null, cert, Date())
        }

        override fun engineDeleteEntry(alias: String) {
            stored.remove(alias)
        }

        override fun engineAliases(): Enumeration<String> = Collections.enumeration(stored.keys.toList())

        override fun engineContainsAlias(alias: String): Boolean = stored.containsKey(alias)

        override fun engineSize(): Int = stored.size

        override fun engineIsKeyEntry(alias: String): Boolean = stored[alias]?.privateKey != null

        override fun engineIsCertificateEntry(alias: String): Boolean =
            stored[alias]?.let { it.privateKey == null } ?: false

        override fun engineGetCertificateAlias(cert: Certificate): String? =
            stored.entries.firstOrNull { it.value.certificate == cert }?.key
    }

    /**
     * KeyPairGenerator "RSA" of this provider: takes the spec a device takes, generates the pair
     * with the JDK and keeps it under the spec's alias.
     */
    class RsaKeyPairGenerator : KeyPairGeneratorSpi() {

        private class Request(
            val alias: String, val keySize: Int, val subject: X500Principal,
            val serial: BigInteger, val notBefore: Date, val notAfter: Date
        )

        private var request: Request? = null
        private var random: SecureRandom? = null

        override fun initialize(keysize: Int, random: SecureRandom?) {
            throw InvalidParameterException("Use a KeyGenParameterSpec or KeyPairGeneratorSpec")
        }

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            request = when (params) {
                is KeyGenParameterSpec -> Request(
                    params.keystoreAlias, params.keySize, params.certificateSubject,
                    params.certificateSerialNumber, params.certificateNotBefore, params.certificateNotAfter
                )
                is KeyPairGeneratorSpec -> Request(
                    params.keystoreAlias, params.keySize, params.subjectDN,
                    params.serialNumber, params.startDate, params.endDate
                )
                else -> throw InvalidAlgorithmParameterException(
                    "Unsupported params class: ${params?.javaClass?.name}"
                )
            }
            this.random = random
        }

        override fun generateKeyPair(): KeyPair {
            val request = request ?: throw IllegalStateException("Not initialized")
            val generator = KeyPairGenerator.getInstance("RSA", JDK_RSA)
            val keySize = if (request.keySize > 0) request.keySize else 2048
            if (random != null) generator.initialize(keySize, random) else generator.initialize(keySize)
            val pair = generator.generateKeyPair()
            val certificate = selfSignedCertificate(pair, request)
            stored[request.alias] = StoredEntry(pair.private, certificate, Date())
            return KeyPair(certificate.publicKey, pair.private)
        }

        /** A version 1 X.509 certificate of the public key, signed with its private key. */
        private fun selfSignedCertificate(pair: KeyPair, request: Request): Certificate {
            val algorithm = seq(der(0x06, SHA256_WITH_RSA), byteArrayOf(0x05, 0x00))
            val subject = request.subject.encoded
            val tbs = seq(
                der(0x02, request.serial.toByteArray()), algorithm, subject,
                seq(time(request.notBefore), time(request.notAfter)), subject, pair.public.encoded
            )
            val signature = Signature.getInstance("SHA256withRSA", JDK_RSA).run {
                initSign(pair.private)
                update(tbs)
                sign()
            }
            val encoded = seq(tbs, algorithm, der(0x03, byteArrayOf(0) + signature))
            return CertificateFactory.getInstance("X.509", "SUN").generateCertificate(ByteArrayInputStream(encoded))
        }

        /** UTCTime for the years 1950 to 2049, GeneralizedTime otherwise, as X.509 asks. */
        private fun time(date: Date): ByteArray {
            val utc = TimeZone.getTimeZone("UTC")
            val year = Calendar.getInstance(utc).apply { time = date }.get(Calendar.YEAR)
            val short = year in 1950..2049
            val format = SimpleDateFormat(if (short) "yyMMddHHmmss'Z'" else "yyyyMMddHHmmss'Z'", Locale.US)
            format.timeZone = utc
            return der(if (short) 0x17 else 0x18, format.format(date).toByteArray(Charsets.US_ASCII))
        }

        private fun seq(vararg parts: ByteArray) =
            der(0x30, parts.fold(ByteArray(0)) { all, part -> all + part })

        private fun der(tag: Int, content: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            out.write(tag)
            if (content.size < 0x80) {
                out.write(content.size)
            } else {
                val length = BigInteger.valueOf(content.size.toLong()).toByteArray().dropWhile { it == 0.toByte() }
                out.write(0x80 or length.size)
                out.write(length.toByteArray())
            }
            out.write(content)
            return out.toByteArray()
        }
    }

    /** The JDK's RSA provider, named so that plain JDK keys come out whatever else is installed. */
    private const val JDK_RSA = "SunRsaSign"

    /** DER of the object identifier 1.2.840.113549.1.1.11, sha256WithRSAEncryption. */
    private val SHA256_WITH_RSA = byteArrayOf(0x2A, 0x86.toByte(), 0x48, 0x86.toByte(), 0xF7.toByte(), 0x0D, 0x01, 0x01, 0x0B)
}
