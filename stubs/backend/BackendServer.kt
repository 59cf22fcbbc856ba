// Stands for the app's server: the keeper-api host, the card-info host and the payment host that the
// Retrofit interfaces in app/api call. It runs in-process on a free local port, keeps its state in
// memory (State.kt) and answers each endpoint from that state and the request (AuthRoutes.kt,
// MoneyRoutes.kt, FnsRoutes.kt). Refusals carry the body app.error.ErrorHandler reads.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest

/** A refusal, answered with [status] and {"result":{"code","msg","msgCode"}}. */
class ApiError(val status: Int, val msgCode: String, msg: String) : RuntimeException(msg)

fun fail(msgCode: String, msg: String, status: Int = 400): Nothing = throw ApiError(status, msgCode, msg)

/** A binary answer: PDFs and the avatar. */
class Bytes(val data: ByteArray, val type: String = "application/pdf")

internal val gson: Gson = GsonBuilder().serializeNulls().create()

/** The keeper-api paths start with this; the card-info and payment paths sit at the root. */
internal const val K = "keeper-api/"

private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")

/** The key the app and the server share for request signatures (EncryptedPrefs' hashKey). */
private const val HASH_KEY = "xcMkEfrkeWX3eYPjyPpIGrjuL1PM6bIt"

/** One request: path variables, query, headers and body. */
class Call(private val ex: HttpExchange, private val vars: Map<String, String>) {
    val bytes: ByteArray = ex.requestBody.readBytes()

    init {
        // sl-hash signs the method, the URL as sent, the body and the device id; an altered request is refused.
        // A public receipt page (receipts/{inn}/{id}) is opened by a payer's browser, which sends no app headers.
        val url = "http://" + header("Host") + ex.requestURI.rawPath + (ex.requestURI.rawQuery?.let { "?$it" } ?: "")
        val md = MessageDigest.getInstance("MD5")
        listOf(ex.requestMethod.toByteArray(), url.toByteArray(), bytes, header("sl-uid").orEmpty().toByteArray(), HASH_KEY.toByteArray()).forEach(md::update)
        if (!ex.requestURI.rawPath.startsWith("/receipts/") && header("sl-hash") != md.digest().joinToString("") { "%02x".format(it) })
            fail("request.hash.incorrect", "Запрос изменён в пути")
    }
    private val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
        .map { it.split('=', limit = 2).let { kv -> dec(kv[0]) to dec(kv.getOrElse(1) { "" }) } }

    operator fun get(name: String): String = vars.getValue(name)
    fun q(name: String): String? = query.firstOrNull { it.first == name }?.second
    fun qs(name: String): List<String> = query.filter { it.first == name }.map { it.second }
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    fun <T> body(type: Class<T>): T =
        gson.fromJson(String(bytes, Charsets.UTF_8), type) ?: fail("request.body.empty", "Пустой запрос")
    inline fun <reified T> body(): T = body(T::class.java)
    fun json(): JsonObject = body()
}

fun JsonObject.s(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

private class Route(val method: String, pattern: String, val handler: Call.() -> Any?) {
    val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
    val regex = Regex("/" + pattern.replace(Regex("\\{\\w+}"), "([^/]+)"))
}

internal fun <R> on(method: String, pattern: String, handler: Call.() -> R) = BackendServer.route(method, pattern, handler)

/** The state the routes work on. */
internal val st: State get() = BackendServer.state

object BackendServer {
    private var http: HttpServer? = null
    private var routes = listOf<Route>()
    internal var state = State()

    /** While set, requests whose path it matches are refused with 503, as when the service is down. */
    @Volatile
    var unavailable: Regex? = null

    /** The root URL, e.g. http://127.0.0.1:PORT/: the card-info and payment hosts' base. */
    var baseUrl = ""
        private set

    /** The base of every other service. */
    val keeperApiUrl get() = baseUrl + K

    /** Starts the server once on a free loopback port and returns [baseUrl]. */
    @Synchronized
    fun start(): String {
        if (http != null) return baseUrl
        if (routes.isEmpty()) {
            authRoutes(); moneyRoutes(); fnsRoutes()
            // Fixed segments win over path variables (clients/pay-it/history before clients/{client}/history).
            routes = routes.sortedBy { it.names.size }
        }
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { handle(it) }
            start()
            baseUrl = "http://127.0.0.1:${address.port}/"
        }
        return baseUrl
    }

    @Synchronized
    fun stop() {
        http?.stop(0)
        http = null
    }

    /** Forgets every client and everything they did. */
    @Synchronized
    fun reset() {
        state = State()
    }

    internal fun route(method: String, pattern: String, handler: Call.() -> Any?) {
        routes = routes + Route(method, pattern, handler)
    }

    private fun handle(ex: HttpExchange) {
        var status = 200
        var type = "application/json; charset=utf-8"
        val out = try {
            val path = ex.requestURI.rawPath
            if (unavailable?.containsMatchIn(path) == true) fail("server.unavailable", "Сервис недоступен", 503)
            val found = routes.firstNotNullOfOrNull { r ->
                r.regex.matchEntire(path)?.takeIf { r.method == ex.requestMethod }?.let { r to it }
            } ?: fail("request.not.found", "Метод не найден", 404)
            val call = Call(ex, found.first.names.zip(found.second.groupValues.drop(1).map(::dec)).toMap())
            when (val reply = synchronized(this) { found.first.handler(call) }) {
                is Bytes -> reply.data.also { type = reply.type }
                is Unit, null -> ByteArray(0)
                else -> gson.toJson(reply).toByteArray()
            }
        } catch (e: ApiError) {
            status = e.status
            gson.toJson(mapOf("result" to mapOf("code" to e.status, "msg" to e.message, "msgCode" to e.msgCode))).toByteArray()
        } catch (e: Exception) {
            status = 500
            gson.toJson(mapOf("result" to mapOf("code" to 500, "msg" to e.toString(), "msgCode" to "server.error"))).toByteArray()
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (out.isEmpty()) -1 else out.size.toLong())
        if (out.isNotEmpty()) ex.responseBody.use { it.write(out) }
        ex.close()
    }

    // The outside world's side, which the app never calls: SMS delivery, payers, partners, the
    // identification service and the tax office. Tests and the start use these.

    /** The last SMS code sent to [phone] (79xxxxxxxxx). */
    @Synchronized
    fun lastSmsCode(phone: String): String? = state.sms[phone]

    /** Registers a client straight away, as sign-up would; returns its id. */
    @Synchronized
    fun registerClient(phone: String, password: String): Long = state.newClient(phone, password.md5hex()).id

    /** Credits a client's wallet from a bank card, as a top-up would; returns the operation id. */
    @Synchronized
    fun topUp(phone: String, kopecks: Long, comment: String = ""): Long =
        state.receive(state.byPhone(phone), SERVICE_VISIT_LINK, CASH_BANK, "", kopecks, 0, mapOf("sk.receipt.comment" to comment)).id

    /** A payer pays a money box, cashbox, money request or invoice; returns the operation id. */
    @Synchronized
    fun payPayIt(uuid: String, kopecks: Long, payer: String = ""): Long = state.payPayIt(uuid, kopecks, payer)

    /** A shop asks the client to confirm a payment from the wallet; returns the push data
     *  {password, operationId, sum, currencyCode} that the PAYMENT_CONFIRM push carries. */
    @Synchronized
    fun requestPaymentConfirmation(phone: String, kopecks: Long, shop: String): Map<String, Any> =
        state.paymentToConfirm(state.byPhone(phone), kopecks, shop)

    /** The tax office knows [inn] but not as self-employed: the status check answers NO. */
    @Synchronized
    fun markNotSelfEmployed(inn: String) {
        state.notSelfEmployed += inn
    }

    /** The tax office registers the client as self-employed under [inn], the operator holding the
     *  client's permission; with [registered] false it strikes the registration off. */
    @Synchronized
    fun setSelfEmployed(phone: String, inn: String, registered: Boolean = true) {
        val c = state.byPhone(phone)
        c.inn = inn
        c.taxStatus = if (registered) "YES" else "NO"
        c.taxUpdated = now()
    }

    /** The deals (incomes) of a client: id, amount, service name and whether it is canceled. */
    @Synchronized
    fun deals(phone: String): List<Deal> = state.byPhone(phone).let { c -> state.deals.filter { it.clientId == c.id } }

    /** The identification service offers to identify an authorized client; returns the pin id. */
    @Synchronized
    fun offerIdentification(phone: String): Long = state.offerIdentification(state.byPhone(phone))

    /** A partner asks to work with the client; returns the request id. */
    @Synchronized
    fun addPartnerRequest(phone: String, partnerName: String, partnerInn: String): Long =
        state.partnerRequest(state.byPhone(phone), partnerName, partnerInn)

    /** A partner sends a document to sign; returns the document id. */
    @Synchronized
    fun addPartnerDocument(phone: String, partnershipId: Long, documentName: String): Long =
        state.partnerDocument(state.byPhone(phone), partnershipId, documentName)

    /** A partner pays the client for a service; the income becomes a deal. Returns the deal id. */
    @Synchronized
    fun addPartnerPayout(phone: String, partnershipId: Long, kopecks: Long, serviceName: String): String =
        state.partnerPayout(state.byPhone(phone), partnershipId, kopecks, serviceName)

    /** Sends the client a message, as the operator would. */
    @Synchronized
    fun sendMessage(phone: String, title: String, text: String) {
        state.notify(state.byPhone(phone), title, text, EVENT_OPERATOR)
    }

    /** The push token the client's device registered; null once the client has logged out. */
    @Synchronized
    fun pushToken(phone: String): String? = state.byPhone(phone).pushToken

    /** Names the bank that issues cards starting with [bin]. */
    @Synchronized
    fun addCardBin(bin: String, bankName: String, color: String) {
        state.cardBins[bin] = bankName to color
    }
}
