/*
 * Builds the app's Retrofit service interfaces from three Retrofit instances. Two use the same
 * OkHttpClient and the third uses its own client with the same settings. The constructor calls
 * init(), which first builds the Retrofits from ApiHosts and then creates every service from them.
 * Every request passes through HeaderInterceptor, which stamps identity and device headers read
 * from EncryptedPrefs on each call. It then reaches the logging interceptor, which writes the
 * headers and bodies to the app Logger.
 */
package app.di4

import android.content.Context
import app.api.AuthApi
import app.api.ClientApi
import app.api.CloseClientApi
import app.api.FnsApi
import app.api.CardInfoApi
import app.api.HistoryApi
import app.api.CheckoutApi
import app.api.TaxApi
import app.api.MessagesApi
import app.api.PartnershipApi
import app.api.PayItApi
import app.api.PaymentApi
import app.api.VlPaymentApi
import app.api.PinApi
import app.api.ReferencesService
import app.api.PinConfirmationService
import app.api.SelfEmployedTaxService
import app.config.EncryptedPrefs
import app.logging.Logger
import okhttp3.ConnectionSpec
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
 * Every service property is ready once construction returns, because the init block runs the whole
 * setup right away.
 */
class ApiClient constructor(private val context: Context, val preferences: EncryptedPrefs) {

    /**
     * The three Retrofits differ only in base URL and client. Which service goes to which host is
     * set in initServices.
     */
    private lateinit var retrofit: Retrofit
    private lateinit var cardRetrofit: Retrofit
    private lateinit var paymentVlRetrofit: Retrofit

    lateinit var authService: AuthApi
    lateinit var payItService: PayItApi
    lateinit var referencesService: ReferencesService
    lateinit var clientInfoService: ClientApi
    lateinit var historyService: HistoryApi
    lateinit var fnsService: FnsApi
    lateinit var taxService: SelfEmployedTaxService
    lateinit var incomeService: TaxApi
    lateinit var messagesService: MessagesApi
    lateinit var paymentService: PaymentApi
    lateinit var paymentVLService: VlPaymentApi
    lateinit var smsCodeService: PinConfirmationService
    lateinit var partnershipService: PartnershipApi
    lateinit var identificationService: CheckoutApi
    lateinit var closeWalletService: CloseClientApi
    lateinit var pinService: PinApi
    lateinit var helperService: CardInfoApi

    private var items: List<ConnectionSpec> = emptyList()

    companion object {

    }

    /**
     * Calling init() again later rebuilds every client and replaces every service property. It
     * also re-reads ApiHosts, so holders of the old service objects keep the old hosts.
     */
    init {
        init()
    }


    private fun initRetrofits() {
        // BODY level logs full request and response bodies. Only the headers named below are
        // masked, and bodies are not.
        val httpLoggingInterceptor = HttpLoggingInterceptor(HttpLogger())
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // keep password hashes out of the request log
        httpLoggingInterceptor.redactHeader("sl-pwd-hash")
        httpLoggingInterceptor.redactHeader("sl-client-pwd-hash")

        val factory: CertificateFactory = CertificateFactory.getInstance("X.509")
        // Interceptors run in the order they are added. HeaderInterceptor comes before the logger,
        // so the logged request already carries the sl-* headers, and those two hashes show up
        // redacted.
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(httpLoggingInterceptor)
            .build()

        // A null ApiHosts.keeperApi falls back to the literal default. Retrofit needs a base URL
        // that ends in a slash, and each default here does.
        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(ApiHosts.keeperApi ?: "https://pro.service.example/keeper-api/")
            .build()

        // Same timeouts and interceptors as okHttpClient, but a separate instance with its own
        // pool. Only cardRetrofit uses it.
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
            .baseUrl(ApiHosts.cardInfo ?: "https://pro.service.example/")
            .build()

        // Shares okHttpClient with retrofit, so keeper-api and payment calls share one connection
        // pool and one set of interceptors.
        paymentVlRetrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(ApiHosts.payment ?: "https://payment.service.example/")
            .build()
    }

    /**
     * Must run after initRetrofits(), or reading an unset Retrofit throws
     * UninitializedPropertyAccessException. VlPaymentApi goes to the payment host,
     * CardInfoApi to the host root, and the rest to keeper-api.
     */
    private fun initServices() {
        authService = retrofit.create(AuthApi::class.java)
        payItService = retrofit.create(PayItApi::class.java)
        referencesService = retrofit.create(ReferencesService::class.java)
        clientInfoService = retrofit.create(ClientApi::class.java)
        historyService = retrofit.create(HistoryApi::class.java)
        fnsService = retrofit.create(FnsApi::class.java)
        taxService = retrofit.create(SelfEmployedTaxService::class.java)
        incomeService = retrofit.create(TaxApi::class.java)
        messagesService = retrofit.create(MessagesApi::class.java)
        paymentService = retrofit.create(PaymentApi::class.java)
        paymentVLService = paymentVlRetrofit.create(VlPaymentApi::class.java)
        smsCodeService = retrofit.create(PinConfirmationService::class.java)
        partnershipService = retrofit.create(PartnershipApi::class.java)
        identificationService = retrofit.create(CheckoutApi::class.java)
        closeWalletService = retrofit.create(CloseClientApi::class.java)
        pinService = retrofit.create(PinApi::class.java)
        helperService = cardRetrofit.create(CardInfoApi::class.java)
    }

    /**
     * The order is fixed: initServices reads the three Retrofit lateinit fields that initRetrofits
     * assigns.
     */
    fun init() {
        initRetrofits()
        initServices()
    }

    /**
     * Sends each OkHttp log line to the app Logger under the tag "OkHttp".
     */
    class HttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Logger.withTag("OkHttp").log(message)
        }
    }

    /**
     * It is an inner class so it can read the outer context and preferences. The values are read
     * again on every request, so changes to login or preferences apply to the next call without a
     * rebuild.
     */
    inner class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder()
            // header() replaces any value the service interface already set under the same name,
            // so these values always win.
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
            // The rebuilt request continues down the chain, here to the logging interceptor, then
            // to the network.
            return chain.proceed(request)
        }

    }
}
