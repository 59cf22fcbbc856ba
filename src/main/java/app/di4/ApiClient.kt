package app.di4

import android.content.Context
import app.api.AuthService
import app.api.ClientInfoService
import app.api.CloseWalletService
import app.api.FnsService
import app.api.HelperService
import app.api.HistoryService
import app.api.IdentificationService
import app.api.IncomeService
import app.api.MessagesService
import app.api.PartnershipService
import app.api.PayItService
import app.api.PaymentService
import app.api.PaymentVLService
import app.api.PinService
import app.api.ReferencesService
import app.api.SmsCodeService
import app.api.TaxService
import app.config.EncryptedPrefs
import app.logging.Logger
import app.navigation.o_2
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit

/**
 * Builds three Retrofit instances and the service proxies on them; construction runs init(), so
 * every lateinit service is set before the constructor returns.
 */
class ApiClient constructor(private val context: Context, val preferences: EncryptedPrefs) {

    private lateinit var retrofit: Retrofit
    private lateinit var cardRetrofit: Retrofit
    private lateinit var paymentVlRetrofit: Retrofit

    lateinit var authService: AuthService
    lateinit var payItService: PayItService
    lateinit var referencesService: ReferencesService
    lateinit var clientInfoService: ClientInfoService
    lateinit var historyService: HistoryService
    lateinit var fnsService: FnsService
    lateinit var taxService: TaxService
    lateinit var incomeService: IncomeService
    lateinit var messagesService: MessagesService
    lateinit var paymentService: PaymentService
    lateinit var paymentVLService: PaymentVLService
    lateinit var smsCodeService: SmsCodeService
    lateinit var partnershipService: PartnershipService
    lateinit var identificationService: IdentificationService
    lateinit var closeWalletService: CloseWalletService
    lateinit var pinService: PinService
    lateinit var helperService: HelperService

    private var items: List<o_2> = emptyList()

    companion object {

    }

    init {
        init()
    }


    private fun initRetrofits() {
        val httpLoggingInterceptor = HttpLoggingInterceptor(HttpLogger())
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // keep password hashes out of the request log
        httpLoggingInterceptor.redactHeader("sl-pwd-hash")
        httpLoggingInterceptor.redactHeader("sl-client-pwd-hash")

        val factory: CertificateFactory = CertificateFactory.getInstance("X.509")
        // Application interceptors run in the order added, so the logger sees the headers
        // HeaderInterceptor sets. That is why the password-hash headers above are redacted.
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(httpLoggingInterceptor)
            .build()

        // Retrofit requires the base URL to end in "/"; a relative path "auth" resolves to
        // ".../keeper-api/auth".
        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://pro.service.example/keeper-api/")
            .build()

        val okHttpClient2: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(httpLoggingInterceptor)
            .build()

        cardRetrofit = Retrofit.Builder()
            .client(okHttpClient2)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://pro.service.example/")
            .build()

        // Reuses the first OkHttpClient, so this instance shares its connection pool and
        // interceptors.
        paymentVlRetrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://payment.service.example/")
            .build()
    }

    /**
     * Must run after initRetrofits(), or reading an unset Retrofit throws
     * UninitializedPropertyAccessException. PaymentVLService goes to the payment host,
     * HelperService to the host root, and the rest to keeper-api.
     */
    private fun initServices() {
        authService = retrofit.create(AuthService::class.java)
        payItService = retrofit.create(PayItService::class.java)
        referencesService = retrofit.create(ReferencesService::class.java)
        clientInfoService = retrofit.create(ClientInfoService::class.java)
        historyService = retrofit.create(HistoryService::class.java)
        fnsService = retrofit.create(FnsService::class.java)
        taxService = retrofit.create(TaxService::class.java)
        incomeService = retrofit.create(IncomeService::class.java)
        messagesService = retrofit.create(MessagesService::class.java)
        paymentService = retrofit.create(PaymentService::class.java)
        paymentVLService = paymentVlRetrofit.create(PaymentVLService::class.java)
        smsCodeService = retrofit.create(SmsCodeService::class.java)
        partnershipService = retrofit.create(PartnershipService::class.java)
        identificationService = retrofit.create(IdentificationService::class.java)
        closeWalletService = retrofit.create(CloseWalletService::class.java)
        pinService = retrofit.create(PinService::class.java)
        helperService = cardRetrofit.create(HelperService::class.java)
    }

    /**
     * Calling this again builds new clients and replaces every service field. References taken
     * earlier keep using the old instances.
     */
    fun init() {
        initRetrofits()
        initServices()
    }

    class HttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Logger.withTag("OkHttp").log(message)
        }
    }

    /**
     * An inner class, so it can read context and preferences. Headers are recomputed on every
     * request, so changed preferences apply to the next call without a rebuild.
     */
    inner class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder()
            // header() replaces any value of the same name already on the request. sl-hash is
            // computed from chain.request(), the request without these added headers.
            requestBuilder.header("sl-uid", ClientHeaders.uid(context))
                .header("sl-soft-version", ClientHeaders.softVersion())
                .header("sl-user", ClientHeaders.user(preferences))
                .header("sl-pwd-hash", ClientHeaders.pwdHash(preferences))
                .header("sl-iface", ClientHeaders.iface(preferences))
                .header("sl-ref-version", ClientHeaders.refVersion(preferences).toString())
                .header("sl-client-login", ClientHeaders.clientLogin(preferences))
                .header("sl-client-pwd-hash", ClientHeaders.clientPwdHash(preferences))
                .header("sl-device-locale", ClientHeaders.deviceLocale())
                .header("sl-device-manufacturer", ClientHeaders.deviceManufacturer())
                .header("sl-device-model", ClientHeaders.deviceModel())
                .header("sl-client-locale", ClientHeaders.clientLocale())
                .header("sl-hash", ClientHeaders.hash(chain.request(), context, preferences))
            val request = requestBuilder.build()
            return chain.proceed(request)
        }

    }
}
