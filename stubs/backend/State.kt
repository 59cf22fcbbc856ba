// Stands for the app's server: its in-memory data (clients and their wallets, pins and SMS codes,
// references, operations, pay-its, deals and taxes, messages, partners and documents) and the rules
// the endpoints share. Money is in kopecks; dates travel as "yyyy-MM-dd HH:mm:ss.SSS Z".
package backend

import app.common.IdNumberValidator
import app.common.md5
import com.daltario.android.model.dto.client.AuthProfileRequest
import com.daltario.android.network.model.RequestStorefront
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.random.Random

/**
 * Holds the shared `State` and the rules over it. `next()` hands out ids from one counter for
 * clients, pins, operations, messages, partnerships and documents. `receive` refuses a closed or
 * add-blocked recipient, a non-positive credited sum (income less commission) or a limit overrun.
 * Otherwise it raises the balance, records a done operation, turns a self-employed client's
 * receipt into a deal and posts an income message. `checkLimits` sums the client's operations of
 * the debit or credit types, in states below declined, over rolling 1, 7 and 30 days. `taxes`
 * walks uncanceled deals in time order, spending the bonus: a 100 000-kopeck deal from an
 * individual owes 4 000 less 1 000 of bonus, so 3 000. Pins go from `newPin` (whose `sendSms`
 * keeps the plain code in `sms` by phone) through `pin` lookup to `check`, which allows three
 * tries, and `resend`, allowed after `resendSeconds`.
 */
const val DATE_TIME = "yyyy-MM-dd HH:mm:ss.SSS Z"
const val DAY_MS = 24 * 3600 * 1000L
const val OP_PAYMENT = 1L
const val OP_RECEIPT = 2L // the app hard-codes this id
const val OP_TRANSFER = 3L
const val OP_TRANSFER_TO_ME = 4L
const val CASH_KEEPER = 1L
const val CASH_BANK = 2L
const val SERVICE_CARD = 189L
const val SERVICE_VISIT_LINK = 192L
const val SERVICE_WALLET = 196L
const val STATE_WAITING = 1
const val STATE_PROCESSING = 2
const val STATE_DONE = 6
const val STATE_DECLINED = 8
const val EVENT_OPERATOR = 1
const val EVENT_INCOME = 2
const val EVENT_PARTNER = 3
const val EVENT_DOCUMENT = 4
const val EVENT_IDENTIFICATION = 5
/** Transfers from this sum up need the client's second yes (flags = 1). */
const val LARGE_SUM = 1_000_000L
/** The self-employed tax bonus: 10 000 roubles. */
const val TAX_BONUS = 1_000_000L

fun now() = System.currentTimeMillis()
fun fmt(t: Long?): String? = t?.let { SimpleDateFormat(DATE_TIME, Locale.US).format(Date(it)) }
fun ok(data: Any?) = mapOf("data" to data, "result" to mapOf("code" to 200, "message" to "OK"))
fun id(v: Any?) = v?.let { mapOf("id" to it) }
fun String.md5hex(): String = md5(this)

/** Reads the date forms clients send; a date alone means its start (or end, with [end]). */
fun parseTime(s: String?, end: Boolean = false): Long? {
    if (s.isNullOrBlank()) return null
    for (f in listOf(DATE_TIME, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd.MM.yyyy")) {
        val d = runCatching { SimpleDateFormat(f, Locale.US).apply { isLenient = false }.parse(s) }.getOrNull() ?: continue
        return if (f.length == 10 && end) d.time + DAY_MS - 1 else d.time
    }
    return null
}

fun monthOf(t: Long): Pair<Int, Int> = Calendar.getInstance().apply { timeInMillis = t }.let { it[Calendar.YEAR] to it[Calendar.MONTH] + 1 }

/** A phone as the app sends it: 79xxxxxxxxx (a leading 8 counts as 7). */
fun normalizePhone(s: String): String = s.filter { it.isDigit() }.let { if (it.length == 11 && it[0] == '8') "7" + it.drop(1) else it }

fun isMobile(phone: String) = Regex("79\\d{9}").matches(phone)

fun luhn(pan: String?): Boolean {
    if (pan == null || !Regex("\\d{16,19}").matches(pan)) return false
    return pan.reversed().mapIndexed { i, ch -> (ch - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0
}

fun maskPan(pan: String) = pan.take(6) + "******" + pan.takeLast(4)

class Group(val id: Long, val code: String, val name: String, val balanceLimit: Long, val dayLimit: Long,
            val weekLimit: Long, val monthLimit: Long, val minSum: Long, val maxSum: Long)

val GROUPS = listOf(
    Group(1, "REGISTERED", "Упрощённый", 1_500_000, 1_500_000, 4_000_000, 4_000_000, 100, 1_500_000),
    Group(2, "AUTHORIZED", "Авторизованный", 6_000_000, 6_000_000, 20_000_000, 20_000_000, 100, 6_000_000),
    Group(3, "IDENTIFIED", "Идентифицированный", 60_000_000, 60_000_000, 100_000_000, 100_000_000, 100, 60_000_000))

class Service(val id: Long, val name: String, val minSum: Long, val maxSum: Long)
class Commission(val id: Long, val name: String, val percent: Double, val fix: Long)
class MenuItem(val id: Long, val type: Long, val service: Long, val commission: Long, val profile: Int = 1)

/** The dictionaries the app loads (system/reference); their version goes back in sl-ref-version. */
object References {
    const val VERSION = 1L
    val services = listOf(
        Service(189, "На банковскую карту", 10_000, 7_500_000), Service(190, "ЮMoney", 100, 1_500_000),
        Service(191, "WebMoney", 100, 1_500_000), Service(192, "Пополнение по ссылке", 10_000, 6_000_000),
        Service(195, "Счёт", 100, 60_000_000), Service(196, "В кошелёк", 100, 6_000_000),
        Service(197, "Запрос денег", 100, 6_000_000), Service(206, "Копилка", 100, 6_000_000),
        Service(207, "Касса", 100, 6_000_000), Service(208, "QIWI", 100, 1_500_000))
    val commissions = listOf(Commission(1, "Без комиссии", 0.0, 0), Commission(2, "Перевод на карту", 1.5, 3_000),
        Commission(3, "Электронные кошельки", 2.0, 0), Commission(4, "Пополнение картой", 2.0, 0))
    val operationTypes = listOf(OP_PAYMENT to "PAYMENT", OP_RECEIPT to "RECEIPT", OP_TRANSFER to "TRANSFER", OP_TRANSFER_TO_ME to "TRANSFER_TO_ME")
    val cashSources = listOf(CASH_KEEPER to "KEEPER", CASH_BANK to "BANK")
    val menu = listOf(MenuItem(1, OP_PAYMENT, 189, 2), MenuItem(2, OP_PAYMENT, 190, 3), MenuItem(3, OP_PAYMENT, 191, 3),
        MenuItem(4, OP_PAYMENT, 208, 3), MenuItem(5, OP_TRANSFER, 196, 1), MenuItem(6, OP_RECEIPT, 192, 4),
        MenuItem(7, OP_RECEIPT, 195, 1), MenuItem(8, OP_RECEIPT, 197, 1), MenuItem(9, OP_RECEIPT, 206, 1), MenuItem(10, OP_RECEIPT, 207, 1))
    val rub = mapOf("code" to "RUB", "digitalCode" to 643, "id" to 1, "name" to "Российский рубль", "sign" to "₽",
        "smallName" to "руб.", "unitExponent" to 2, "useDefault" to true)

    fun service(id: Long) = services.firstOrNull { it.id == id } ?: fail("service.not.found", "Услуга не найдена")
    fun menuItem(type: Long, service: Long) = menu.firstOrNull { it.type == type && it.service == service }

    /** The client's formula: amount · percent / 100 + fixed part, in kopecks. */
    fun commission(item: MenuItem?, amount: Long): Long =
        commissions.firstOrNull { it.id == item?.commission }?.let { Math.round(amount * it.percent / 100) + it.fix } ?: 0
}

class Client(val id: Long, var login: String, var pwdHash: String) {
    val uid: String = UUID.randomUUID().toString().replace("-", "")
    val registered = now()
    var updated = now()
    var balance = 0L
    var blockedSub = false
    var blockedAdd = false
    var group = GROUPS[0]
    var oferta = false
    var email: String? = null
    /** The passport data in force, and the one under review with the polls it still takes. */
    var profile: AuthProfileRequest? = null
    var pendingProfile: AuthProfileRequest? = null
    var reviewPolls = 0
    var inn: String? = null
    var taxStatus: String? = null
    var taxPolls = 0
    var taxUpdated: Long? = null
    var checkoutPin: Long? = null
    var avatar: ByteArray? = null
    var pushToken: String? = null
    var closed = false
}

/** A one-time code bound to an action; [target] names what it acts on (a new phone, a document). */
class Pin(val id: Long, val phone: String, val clientId: Long?, val action: String, var codeHash: String, val target: String? = null) {
    var attempts = 3
    var sentAt = now()
    var accepted = false
    var used = false
}

class Operation(val id: Long, val clientId: Long, val type: Long, val service: Long, val cashSource: Long, val account: String,
                val sumOut: Long, val sumComm: Long, val sumIn: Long, var state: Int, val attributes: Map<String, String>) {
    val added = now()
    var changed = added
    var dealId: String? = null
    var payItType = ""
    var confirmHash: String? = null
    val final get() = state == STATE_DONE || state == STATE_DECLINED || state == 9
}

class PayIt(val id: Int, val uuid: String, val clientId: Long, val type: String, var req: RequestStorefront) {
    val added = now()
    var payedSum = 0L
    var payments = 0
    var lastSum: Long? = null
    var lastPaid: Long? = null
    var dealId: String? = null
}

class Deal(val id: String, val clientId: Long, val time: Long, val amount: Long, val serviceName: String, val incomeType: String,
           val customerInn: String?, val customerOrg: String?, val services: List<Triple<String, Long, Int>>, val partnershipId: Long? = null) {
    var canceled = false
}

class Message(val id: Long, val clientId: Long, val title: String, val text: String, val type: Int, val added: Long = now()) {
    var viewed: Long? = null
}

class Partnership(val id: Long, val clientId: Long, val partnerId: Long, val partnerName: String, val partnerInn: String) {
    var state = 0 // 0 = a request not yet answered, 4 = CONNECTION, 6 = ARCHIVE
    var maskedPan: String? = null
    var start: Long? = null
}

class Document(val id: Long, val clientId: Long, val partnershipId: Long, val name: String, val company: String) {
    val added = now()
    var state = 1 // 1 FOR_SIGNATURE, 2 SIGNED, 3 REJECTED
}

class State {
    private var seq = 1000L
    fun next() = ++seq
    val clients = linkedMapOf<Long, Client>()
    val pins = hashMapOf<Long, Pin>()
    val sms = hashMapOf<String, String>()
    val ops = mutableListOf<Operation>()
    val payIts = linkedMapOf<String, PayIt>()
    val deals = mutableListOf<Deal>()
    val messages = mutableListOf<Message>()
    val partnerships = mutableListOf<Partnership>()
    val documents = mutableListOf<Document>()
    val notSelfEmployed = hashSetOf<String>()
    val cardBins = hashMapOf<String, Pair<String, String>>()
    /** Seconds before a code may be sent again, and status polls a review or tax check takes. */
    var resendSeconds = 60L
    var reviewPolls = 2

    fun byLogin(login: String) = clients.values.firstOrNull { it.login == login }
    fun byPhone(phone: String) = byLogin(normalizePhone(phone)) ?: fail("client.not.found", "Клиент не найден", 404)

    fun newClient(login: String, pwdHash: String): Client {
        if (!isMobile(login)) fail("client.login.incorrect", "Неверный номер телефона")
        if (byLogin(login) != null) fail("client.already.exists", "Номер уже зарегистрирован")
        return Client(next(), login, pwdHash).also {
            clients[it.id] = it
            notify(it, "Добро пожаловать", "Кошелёк открыт", EVENT_OPERATOR)
        }
    }

    /** Sends a new 4-digit code to [phone] and returns its hash. */
    fun sendSms(phone: String): String = Random.nextInt(10_000).toString().padStart(4, '0').also { sms[phone] = it }.md5hex()

    fun newPin(phone: String, clientId: Long?, action: String, target: String? = null, codeHash: String = sendSms(phone)) =
        Pin(next(), phone, clientId, action, codeHash, target).also { pins[it.id] = it }

    fun pin(id: String, action: String? = null, clientId: Long? = null): Pin {
        val p = pins[id.toLongOrNull()]
        if (p == null || p.used || (action != null && p.action != action) || (clientId != null && p.clientId != clientId))
            fail("pin.not.found", "Код не найден или устарел", 404)
        return p
    }

    fun notify(c: Client, title: String, text: String, type: Int) {
        messages += Message(next(), c.id, title, text, type)
    }

    fun op(c: Client, type: Long, service: Long, cash: Long, account: String, out: Long, comm: Long, sumIn: Long, state: Int,
           attrs: Map<String, String> = emptyMap()) = Operation(next(), c.id, type, service, cash, account, out, comm, sumIn, state, attrs).also { ops += it }

    /** Money comes into [c]'s wallet: [income] paid, less [commission]. A self-employed client's
     *  receipt from a payer becomes a deal (income from an individual). */
    fun receive(c: Client, service: Long, cash: Long, account: String, income: Long, commission: Long, attrs: Map<String, String>,
                type: Long = OP_RECEIPT, serviceName: String? = null): Operation {
        if (c.closed) fail("client.recipient.not.found", "Кошелёк получателя закрыт")
        if (c.blockedAdd) fail("account.blocked.add", "Пополнение кошелька запрещено")
        val credited = income - commission
        if (credited <= 0) fail("operation.sum.incorrect", "Неверная сумма")
        c.checkLimits(false, credited)
        c.balance += credited
        val op = op(c, type, service, cash, account, credited, commission, income, STATE_DONE, attrs)
        if (type == OP_RECEIPT && c.taxStatus == "YES")
            op.dealId = addDeal(c, income, serviceName ?: attrs["sk.receipt.comment"].orEmpty().ifBlank { References.service(service).name },
                "FROM_INDIVIDUAL", null, null, emptyList()).id
        notify(c, "Поступление", "Зачислено ${credited / 100}.${(credited % 100).toString().padStart(2, '0')} ₽", EVENT_INCOME)
        return op
    }

    fun addDeal(c: Client, amount: Long, name: String, type: String, inn: String?, org: String?,
                services: List<Triple<String, Long, Int>>, time: Long = now(), partnershipId: Long? = null): Deal {
        if (c.taxStatus != "YES") fail("fns.taxpayer.not.registered", "Вы не зарегистрированы как самозанятый")
        return Deal(UUID.randomUUID().toString().replace("-", "").take(12), c.id, time, amount, name, type, inn, org,
            services.ifEmpty { listOf(Triple(name, amount, 1)) }, partnershipId).also { deals += it }
    }

    /** Tax per deal in time order: 4% from individuals, 6% otherwise, less 1% / 2% from the
     *  bonus while it lasts. Canceled deals owe nothing. Returns the taxes and the bonus left. */
    fun taxes(c: Client): Pair<Map<String, Long>, Long> {
        var bonus = TAX_BONUS
        val tax = deals.filter { it.clientId == c.id && !it.canceled }.sortedBy { it.time }.associate { d ->
            val individual = d.incomeType == "FROM_INDIVIDUAL"
            val use = minOf(bonus, d.amount * (if (individual) 1 else 2) / 100)
            bonus -= use
            d.id to d.amount * (if (individual) 4 else 6) / 100 - use
        }
        return tax to bonus
    }

    fun payPayIt(uuid: String, sum: Long, payer: String): Long {
        val p = payIts[uuid] ?: fail("pay-it.not.found", "Не найдено", 404)
        val request = p.type == "MONEY_REQUEST" || p.type == "INVOICE"
        if (request && p.payments > 0) fail("pay-it.already.paid", "Уже оплачено")
        if (request && sum != (p.req.sum ?: 0).toLong()) fail("pay-it.sum.incorrect", "Сумма должна быть ${p.req.sum}")
        parseTime(p.req.dateEndPayment)?.let { if (it < now()) fail("pay-it.expired", "Срок оплаты истёк") }
        val owner = clients.getValue(p.clientId)
        val op = receive(owner, p.req.serviceId ?: 0, CASH_BANK, payer, sum, 0, mapOf("sk.receipt.comment" to p.req.commentary.orEmpty()),
            serviceName = p.req.name ?: p.req.commentary)
        op.payItType = p.type
        p.payedSum += sum
        p.payments++
        p.lastSum = sum
        p.lastPaid = op.added
        p.dealId = op.dealId
        return op.id
    }

    fun paymentToConfirm(c: Client, sum: Long, shop: String): Map<String, Any> {
        val password = Random.nextInt(100_000, 1_000_000).toString()
        val op = op(c, OP_PAYMENT, 190, CASH_KEEPER, shop, sum, 0, sum, STATE_WAITING)
        op.confirmHash = password.md5hex()
        return mapOf("password" to password, "operationId" to op.id, "sum" to sum, "currencyCode" to "RUB")
    }

    fun offerIdentification(c: Client): Long {
        if (c.group.code != "AUTHORIZED" || c.profile == null) fail("client.identification.unavailable", "Сначала подтвердите паспортные данные")
        return newPin(c.login, c.id, "IDENTIFY", codeHash = "".md5hex()).id.also {
            c.checkoutPin = it
            notify(c, "Идентификация", "Подтвердите данные для идентификации", EVENT_IDENTIFICATION)
        }
    }

    fun partnerRequest(c: Client, name: String, inn: String): Long =
        Partnership(next(), c.id, next(), name, inn).also {
            partnerships += it
            notify(c, "Запрос партнёра", "$name предлагает сотрудничество", EVENT_PARTNER)
        }.id

    fun partnership(c: Client, id: Long?, state: Int = 4) =
        partnerships.firstOrNull { it.id == id && it.clientId == c.id && it.state == state } ?: fail("partnership.not.found", "Партнёр не найден", 404)

    fun partnerDocument(c: Client, partnershipId: Long, name: String): Long {
        val p = partnership(c, partnershipId)
        return Document(next(), c.id, p.id, name, p.partnerName).also {
            documents += it
            notify(c, "Документ на подпись", "${p.partnerName}: $name", EVENT_DOCUMENT)
        }.id
    }

    fun partnerPayout(c: Client, partnershipId: Long, sum: Long, name: String): String {
        val p = partnership(c, partnershipId)
        return addDeal(c, sum, name, "FROM_LEGAL_ENTITY", p.partnerInn, p.partnerName, emptyList(), partnershipId = p.id).id
    }
}

/** Accepts the pin if one of [hashes] is md5 of its code; counts wrong tries. */
fun Pin.check(vararg hashes: String?) {
    if (attempts <= 0) fail("pin.attempts-error", "Попытки исчерпаны, запросите новый код")
    if (hashes.none { it == codeHash }) {
        attempts--
        if (attempts <= 0) fail("pin.attempts-error", "Попытки исчерпаны, запросите новый код")
        fail("pin.code.incorrect", "Неверный код, осталось попыток: $attempts")
    }
    accepted = true
}

fun Pin.resend() {
    if (now() < sentAt + st.resendSeconds * 1000) fail("pin.resend.early", "Новый код можно запросить позже")
    codeHash = st.sendSms(phone)
    attempts = 3
    sentAt = now()
}

/** Refuses a debit or credit past the client's group limits (rolling day, week, month). */
fun Client.checkLimits(debit: Boolean, amount: Long) {
    val ops = st.ops
    val types = if (debit) setOf(OP_PAYMENT, OP_TRANSFER) else setOf(OP_RECEIPT, OP_TRANSFER_TO_ME)
    fun used(days: Int) = ops.filter { it.clientId == id && it.type in types && it.state < STATE_DECLINED && it.added > now() - days * DAY_MS }
        .sumOf { if (debit) it.sumIn else it.sumOut }
    if (used(1) + amount > group.dayLimit || used(7) + amount > group.weekLimit || used(30) + amount > group.monthLimit)
        fail("operation.limit.exceeded", "Превышен лимит операций для вашего статуса")
    if (!debit && balance + amount > group.balanceLimit) fail("account.balance.limit", "Превышен лимит остатка кошелька")
}

/** A one-page PDF of plain lines (non-ASCII letters print as '?'). */
fun pdf(lines: List<String>): Bytes {
    val text = lines.joinToString(" ") { l -> "(" + l.map { if (it.code in 32..126) it else '?' }.joinToString("")
        .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") '" }
    val stream = "BT /F1 12 Tf 50 800 Td 16 TL $text ET"
    val objects = listOf("<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
        "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
        "<</Length ${stream.length}>>\nstream\n$stream\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>")
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    out.append("trailer\n<</Size ${objects.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n")
    return Bytes(out.toString().toByteArray(Charsets.ISO_8859_1))
}

fun validInn(inn: String?) = inn != null && IdNumberValidator.isValid(inn)
