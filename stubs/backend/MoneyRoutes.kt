// Stands for the app's server: references, transfers from the wallet and their states, card
// top-ups on the payment host, card info, history and checks, pay-its (money boxes, cashboxes,
// money requests, invoices) and messages (ReferencesService, PaymentApi, VlPaymentApi,
// CardInfoApi, HistoryApi, PayItApi, MessagesApi).
package backend

import com.daltario.android.model.dto.DataCard
import com.daltario.android.model.dto.PaymentDto
import com.daltario.android.model.dto.PaymentVLDto
import com.daltario.android.network.model.PaginationRequest
import com.daltario.android.network.model.RequestStorefront
import java.util.Calendar
import java.util.UUID
import kotlin.math.abs

/**
 * Registers the money endpoints with `on`. Handlers resolve the client, check input through `fail`
 * calls that abort the request, change the shared `st`, and return either an `ok`-wrapped map or a
 * bare map. The dto extensions turn operations and pay-its into response maps. `page` clamps page
 * and size to at least 1, then slices the filtered, newest-first list: 45 items with size 20 give
 * 3 pages. A wallet transfer recomputes the commission from the menu item and rejects a client
 * figure more than one kopeck off. It then checks limits and balance, credits a wallet recipient
 * through `st.receive`, debits the sender and records a processing operation, which a later state
 * query moves to done. `RequestStorefront.checked` validates pay-its and sets the server-chosen
 * service id and type; they are then stored by uuid in `st.payIts`.
 */
fun Operation.dto(): Map<String, Any?> {
    val s = References.service(service)
    val done = if (final) changed else null
    return mapOf("id" to id, "account" to account, "cashSourceCode" to References.cashSources.first { it.first == cashSource }.second,
        "cashSourceName" to if (cashSource == CASH_KEEPER) "Кошелёк" else "Банковская карта", "checkNumber" to id.toString(),
        "clientLogin" to st.clients[clientId]?.login, "currencyCode" to "RUB", "currencyDigitalCode" to 643, "currencyName" to "Российский рубль",
        "currencySign" to "₽", "currencySmallName" to "руб.", "dateAdd" to fmt(added), "dateChange" to fmt(changed), "dateUpdate" to fmt(changed),
        "dateWriteoff" to fmt(done), "ip" to null, "operationNumber" to (id % 1000).toInt(), "serviceFullName" to s.name, "serviceImage" to "",
        "serviceName" to s.name, "state" to state, "subState" to 0, "sumComm" to sumComm, "sumIn" to sumIn, "sumOut" to sumOut,
        "menuItem" to id(References.menuItem(type, service)?.id), "client" to id(clientId), "operationType" to id(type), "service" to id(service),
        "currency" to id(1), "cashSource" to id(cashSource), "interfaceTypeAdd" to id(1), "attributes" to attrs(), "systemAttributes" to emptyList<Any>())
}

fun Operation.attrs() = attributes.entries.mapIndexed { i, (name, value) ->
    mapOf("id" to id * 100 + i, "name" to name, "operation" to id, "originalValue" to value, "title" to name, "value" to value, "view" to value)
}

fun PayIt.dto(): Map<String, Any?> = mapOf("client" to id(clientId), "currency" to id(1), "dateAdd" to fmt(added),
    "dateEndPayment" to req.dateEndPayment, "background" to req.background, "commentary" to req.commentary, "id" to id, "name" to req.name,
    "needEmail" to req.needEmail, "needFio" to req.needFio, "needPhone" to req.needPhone, "needShowEmail" to req.needShowEmail,
    "needShowFio" to req.needShowFio, "needShowPhone" to req.needShowPhone, "payedSum" to payedSum, "paymentsAmount" to payments,
    "service" to id(req.serviceId), "sum" to req.sum, "sumHint" to req.sumHint, "sumOutLastPayment" to lastSum,
    "dateSuccessLastPayment" to fmt(lastPaid), "type" to type, "uuid" to uuid)

fun page(all: List<Any>, page: Int?, size: Int?): Map<String, Any?> {
    val s = (size ?: 20).coerceAtLeast(1)
    val p = (page ?: 1).coerceAtLeast(1)
    return ok(mapOf("total" to all.size, "page" to p, "pageSize" to s, "numberOfPages" to (all.size + s - 1) / s,
        "values" to all.drop((p - 1) * s).take(s)))
}

private val PAY_IT_SERVICES = mapOf("INVOICE" to 195L, "MONEY_REQUEST" to 197L, "MONEY_BOX" to 206L, "CASHBOX" to 207L)

private fun linkError(c: Client, type: String, link: String?, except: String? = null, allowOwn: Boolean = false): String? = when {
    link == null || !Regex("[A-Za-z0-9_-]{3,64}").matches(link) -> "Ссылка: от 3 до 64 латинских букв, цифр, _ или -"
    st.payIts.values.any { it.type == type && it.req.link.equals(link, true) && it.uuid != except && !(allowOwn && it.clientId == c.id) } ->
        "Ссылка занята"
    else -> null
}

/** Checks a pay-it request from [c] and fills what the server decides. */
private fun RequestStorefront.checked(c: Client, type: String, uuid: String? = null): RequestStorefront {
    if (type !in PAY_IT_SERVICES) fail("pay-it.type.incorrect", "Неизвестный тип")
    val request = type == "MONEY_REQUEST" || type == "INVOICE"
    if (request) {
        if ((sum ?: 0) < c.group.minSum || (sum ?: 0) > c.group.balanceLimit) fail("pay-it.sum.incorrect", "Сумма вне допустимых пределов")
        // An invoice without an e-mail is one by link.
        if (type == "INVOICE" && !email.isNullOrBlank() && !email!!.contains('@')) fail("pay-it.email.incorrect", "Укажите почту плательщика")
    } else {
        if (name.isNullOrBlank()) fail("pay-it.name.empty", "Укажите название")
        linkError(c, type, link, uuid)?.let { fail("pay-it.link.incorrect", it) }
        // -1 stands for no amount (a money box without a target amount).
        if ((sum ?: 0) < -1 || (sumHint ?: 0) < -1) fail("pay-it.sum.incorrect", "Неверная сумма")
    }
    parseTime(dateEndPayment)?.let { if (it < now()) fail("pay-it.date.incorrect", "Дата окончания уже прошла") }
    serviceId = PAY_IT_SERVICES.getValue(type)
    this.type = type
    return this
}

internal fun moneyRoutes() {
    on("GET", K + "system/reference") {
        val full = header("sl-ref-version") != References.VERSION.toString()
        fun <T> lists(v: () -> T) = if (full) v() else null
        ok(mapOf("version" to References.VERSION,
            "services" to lists {
                References.services.map {
                    mapOf("active" to true, "area" to id(1), "barcodePrefix" to "", "code" to it.id, "currency" to "RUB", "flags" to 0,
                        "frequencyLastMonth" to st.ops.count { o -> o.service == it.id }, "fullName" to it.name, "id" to it.id, "image" to "",
                        "incomeCurrency" to "RUB", "maxSum" to it.maxSum, "minSum" to it.minSum, "name" to it.name, "paymentSchemaFlags" to 0,
                        "printName" to it.name, "processingType" to 0, "providerType" to id(1), "serviceType" to id(1), "verifyType" to 0)
                }
            },
            "operationTypes" to lists { References.operationTypes.map { (i, code) -> mapOf("id" to i, "code" to code, "name" to code) } },
            "commissionProfiles" to lists {
                References.commissions.map { mapOf("id" to it.id, "fixValue" to it.fix, "name" to it.name, "type" to 0, "usePaymentSources" to false, "value" to it.percent) }
            },
            "cashSources" to lists {
                References.cashSources.map { (i, code) ->
                    mapOf("accessibleForAutopayments" to false, "blocked" to false, "code" to code, "id" to i, "name" to code, "processingPaymentSource" to null)
                }
            },
            "currencies" to lists { listOf(References.rub) },
            "menuItems" to lists {
                References.menu.map {
                    mapOf("id" to it.id, "flags" to 0, "fullOrder" to it.id.toString(), "hotKey" to false, "invitation" to null, "level" to 1,
                        "menuGroup" to false, "menuProfile" to it.profile, "name" to References.service(it.service).name,
                        "commissionProfile" to id(it.commission), "service" to id(it.service), "operationType" to id(it.type),
                        "sortOrder" to it.id, "state" to 1, "verify" to false, "warning" to false)
                }
            }))
    }

    on("GET", "cardinfo/info") {
        val bin = q("bin")?.filter { it.isDigit() }?.take(6)?.takeIf { it.length == 6 } ?: fail("bankcard.bin.incorrect", "Нужны первые 6 цифр карты")
        val two = bin.take(2).toInt()
        val four = bin.take(4).toInt()
        val type = when {
            four in 2200..2204 -> "MIR"
            bin[0] == '4' -> "VISA"
            two in 51..55 || four in 2221..2720 -> "MASTERCARD"
            two == 50 || two in 56..69 -> "MAESTRO"
            else -> null
        }
        val bank = st.cardBins[bin]
        mapOf("name" to bank?.first, "nameEn" to bank?.first, "backgroundColor" to bank?.second, "redError" to (type == null),
            "whiteLogoColor" to (bank != null), "logo" to null, "bankCardType" to type)
    }

    // A transfer from the wallet: commission recomputed, limits and balance checked, then debited.
    on("POST", K + "clients/{client}/payment") {
        val c = client()
        val p = body<PaymentDto>()
        val acc = p.account ?: fail("operation.account.empty", "Не указан получатель")
        val service = References.service(acc.service.toLong())
        val item = References.menuItem(p.operationType, service.id) ?: fail("operation.service.unavailable", "Услуга недоступна")
        val amount = p.sum?.outcome ?: 0
        val commission = References.commission(item, amount)
        val total = amount + commission
        if (abs((p.sum?.commission ?: 0) - commission) > 1) fail("operation.commission.changed", "Комиссия изменилась, повторите перевод")
        if (c.blockedSub) fail("account.blocked.sub", "Списание с кошелька запрещено")
        if (amount < service.minSum || total > minOf(service.maxSum, c.group.maxSum)) fail("operation.sum.limit", "Сумма вне допустимых пределов")
        if (total > c.balance) fail("account.balance.insufficient", "Недостаточно средств")
        c.checkLimits(true, total)
        val number = acc.account.orEmpty()
        val recipient = when (service.id) {
            SERVICE_WALLET -> st.byLogin(normalizePhone(number))?.takeIf { !it.closed && it !== c } ?: fail("client.recipient.not.found", "Кошелёк получателя не найден")
            SERVICE_CARD -> if (luhn(number)) null else fail("bankcard.pan.incorrect", "Неверный номер карты")
            else -> if (number.isNotBlank()) null else fail("operation.account.empty", "Не указан получатель")
        }
        val shown = if (service.id == SERVICE_CARD) maskPan(number) else number
        if (p.flags != 1L) {
            if (st.ops.any { it.clientId == c.id && it.account == shown && it.sumOut == amount && it.state != STATE_DECLINED && it.added > now() - 600_000 })
                fail("operation.duplicate", "Такой перевод уже был недавно")
            if (amount >= LARGE_SUM) fail("operation.large.sum", "Крупная сумма")
        }
        val attrs = acc.attributes.orEmpty().associate { it.name to it.value }
        recipient?.let { st.receive(it, service.id, CASH_KEEPER, c.login, amount, 0, attrs, OP_TRANSFER_TO_ME) }
        c.balance -= total
        ok(mapOf("operation" to st.op(c, p.operationType, service.id, CASH_KEEPER, shown, amount, commission, total, STATE_PROCESSING, attrs).dto()))
    }
    on("GET", K + "clients/{client}/payment/operation/{id}/state") {
        val c = client()
        val op = st.ops.firstOrNull { it.id.toString() == this["id"] && it.clientId == c.id } ?: fail("operation.not.found", "Операция не найдена", 404)
        if (op.state == STATE_PROCESSING) {
            op.state = STATE_DONE
            op.changed = now()
        }
        mapOf("dealId" to op.dealId.orEmpty(), "dealIdHash" to op.dealId?.md5hex().orEmpty(), "payItType" to op.payItType, "state" to op.state, "subState" to 0)
    }
    on("POST", K + "clients/{client}/payment/{id}/confirm/without/check") {
        val c = client()
        val op = st.ops.firstOrNull { it.id.toString() == this["id"] && it.clientId == c.id && it.state == STATE_WAITING }
            ?: fail("operation.not.found", "Нет платежа, ожидающего подтверждения", 404)
        if (json().s("pinHash") != op.confirmHash) fail("operation.password.incorrect", "Неверный код подтверждения")
        if (op.sumIn > c.balance) fail("account.balance.insufficient", "Недостаточно средств")
        c.balance -= op.sumIn
        op.state = STATE_DONE
        op.changed = now()
    }

    // A top-up by card on the payment host, to the wallet that randomUniqueId (or the path) names.
    on("POST", "clients/{client}/payment") {
        val card = runCatching { gson.fromJson(header("Pci-Dss-Data"), DataCard::class.java) }.getOrNull()
        val expiry = card?.expiry?.takeIf { Regex("(0[1-9]|1[0-2])\\d{2}").matches(it) }
            ?.let { Calendar.getInstance().apply { clear(); set(2000 + it.drop(2).toInt(), it.take(2).toInt(), 1) }.timeInMillis }
        if (card == null || !luhn(card.pan) || card.pan.length != 16 || expiry == null || expiry < now() || card.cvc2?.matches(Regex("\\d{3}")) != true)
            fail("bankcard.data.incorrect", "Проверьте данные карты")
        val p = body<PaymentVLDto>()
        val c = st.clients.values.firstOrNull { it.uid == p.randomUniqueId } ?: this["client"].toLongOrNull()?.let { st.clients[it] }
            ?: fail("client.recipient.not.found", "Кошелёк получателя не найден", 404)
        val service = References.service(SERVICE_VISIT_LINK)
        val income = p.sum?.income ?: 0
        if (income < service.minSum || income > minOf(service.maxSum, c.group.maxSum)) fail("operation.sum.limit", "Сумма вне допустимых пределов")
        val commission = References.commission(References.menuItem(OP_RECEIPT, SERVICE_VISIT_LINK), income)
        val attrs = p.account?.attributes.orEmpty().associate { it.name to it.value }
        ok(mapOf("bankRedirect" to null, "operation" to st.receive(c, SERVICE_VISIT_LINK, CASH_BANK, maskPan(card.pan), income, commission, attrs).dto()))
    }

    on("POST", K + "clients/{client}/history") {
        val c = client()
        val r = body<PaginationRequest>()
        val range = (parseTime(r.startDate) ?: 0)..(parseTime(r.endDate, true) ?: Long.MAX_VALUE)
        page(st.ops.filter { it.clientId == c.id && it.added in range }.sortedByDescending { it.added }
            .map { mapOf("operation" to it.dto(), "attributes" to it.attrs(), "systemAttributes" to emptyList<Any>()) }, r.page, r.pageSize)
    }
    on("POST", K + "clients/pay-it/history") {
        val c = caller()
        val r = body<PaginationRequest>()
        val range = (parseTime(r.startDate) ?: 0)..(parseTime(r.endDate, true) ?: Long.MAX_VALUE)
        page(st.payIts.values.filter { it.clientId == c.id && (it.type == "MONEY_REQUEST" || it.type == "INVOICE") && it.added in range }
            .sortedByDescending { it.added }.map {
                mapOf("commentary" to it.req.commentary, "dateAdd" to fmt(it.added), "datePayment" to fmt(it.lastPaid),
                    "dateProvideService" to it.req.dateProvideService, "dealId" to it.dealId, "email" to it.req.email, "id" to it.id,
                    "marketplace" to (it.req.marketplace ?: false), "moneyRequest" to true, "sum" to it.req.sum, "type" to it.type, "uuid" to it.uuid)
            }, r.page, r.pageSize)
    }
    on("GET", K + "clients/{client}/payment/check-by-id/{id}/to-pdf") {
        val c = client()
        val op = st.ops.firstOrNull { it.id.toString() == this["id"] && it.clientId == c.id } ?: fail("operation.not.found", "Операция не найдена", 404)
        if (op.state != STATE_DONE) fail("operation.not.final", "Операция ещё не завершена")
        pdf(listOf("Check No ${op.id}", "Date: ${fmt(op.changed)}", "Wallet: ${c.login}", "Account: ${op.account}",
            "Amount: ${op.sumOut / 100.0} RUB", "Commission: ${op.sumComm / 100.0} RUB", "Total: ${op.sumIn / 100.0} RUB"))
    }

    // Pay-its: a link is unique per type; payers pay through BackendServer.payPayIt.
    on("POST", K + "clients/pay-it") {
        val c = caller()
        val r = body<RequestStorefront>()
        val p = PayIt(st.next().toInt(), UUID.randomUUID().toString(), c.id, r.type.orEmpty(), r.checked(c, r.type.orEmpty()))
        st.payIts[p.uuid] = p
        ok(p.uuid)
    }
    on("GET", K + "clients/pay-it/link-validate") {
        val c = caller()
        val error = linkError(c, q("payItType").orEmpty(), q("link"), allowOwn = true)
        mapOf("data" to mapOf("code" to if (error == null) "200" else "409", "msg" to error, "msgCode" to error?.let { "pay-it.link.incorrect" }),
            "result" to mapOf("code" to if (error == null) 200 else 409, "message" to (error ?: "OK")))
    }
    on("GET", K + "clients/pay-it/boxes") {
        val c = caller()
        ok(st.payIts.values.filter { it.clientId == c.id && it.type == q("type") }.sortedByDescending { it.added }.map { it.dto() })
    }
    val mine: Call.(Client) -> PayIt = { c ->
        st.payIts[this["uuid"]]?.takeIf { it.clientId == c.id && it.type == q("payItType") } ?: fail("pay-it.not.found", "Не найдено", 404)
    }
    on("DELETE", K + "clients/pay-it/{uuid}") {
        st.payIts.remove(mine(caller()).uuid)
        ok(null)
    }
    on("PUT", K + "clients/pay-it/update/{uuid}") {
        val c = caller()
        val p = mine(c)
        p.req = body<RequestStorefront>().checked(c, p.type, p.uuid)
        ok(p.uuid)
    }

    on("GET", K + "clients/{client}/messages/income") {
        val c = client()
        page(st.messages.filter { it.clientId == c.id && (q("onlyUnread") != "true" || it.viewed == null) }.sortedByDescending { it.added }.map {
            mapOf("id" to it.id, "clientLogin" to c.login, "clientSenderLogin" to null, "dateAdd" to fmt(it.added), "dateView" to fmt(it.viewed),
                "eventTypeId" to it.type, "externalMessageId" to null, "message" to it.text, "title" to it.title)
        }, q("page")?.toIntOrNull(), q("pageSize")?.toIntOrNull())
    }
    on("PUT", K + "clients/{client}/messages/{id}") {
        val c = client()
        val m = st.messages.firstOrNull { it.id.toString() == this["id"] && it.clientId == c.id } ?: fail("message.not.found", "Сообщение не найдено", 404)
        if (m.viewed == null) m.viewed = now()
    }
    on("POST", K + "clients/messages/read/all") {
        val c = caller()
        st.messages.filter { it.clientId == c.id && it.viewed == null }.forEach { it.viewed = now() }
    }
}
