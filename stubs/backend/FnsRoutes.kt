// Stands for the app's server: the self-employed (NPD) status check, deals (incomes) and their
// cancelation, incomes per month, taxes, tax office certificates and receipts, partnerships,
// partner payouts and documents (SelfEmployedTaxService, FnsApi, TaxApi, PartnershipApi).
package backend

import com.daltario.android.network.model.DraleNorDto
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private val INCOME_TYPES = setOf("FROM_INDIVIDUAL", "FROM_LEGAL_ENTITY", "FROM_FOREIGN_AGENCY")

private fun Client.status() = mapOf("data" to inn?.let { mapOf("clientId" to id, "inn" to it, "selfEmployedStatus" to taxStatus) },
    "result" to mapOf("code" to 200))

private fun Client.selfEmployed(): Client = also { if (taxStatus != "YES") fail("fns.taxpayer.not.registered", "Вы не зарегистрированы как самозанятый") }

/**
 * The receipt link points at this in-process server's own receipts/{inn}/{id} route under
 * BackendServer.baseUrl. That route answers with a PDF made here, not with a receipt the tax
 * office issued.
 */
private fun Deal.dto(c: Client, tax: Long?): Map<String, Any?> = mapOf("canceled" to canceled, "firstName" to c.profile?.firstName, "id" to id,
    "inn" to c.inn, "lastName" to c.profile?.lastName, "link" to "${BackendServer.baseUrl}receipts/${c.inn}/$id", "middleName" to c.profile?.middleName,
    "offlineCreated" to false, "offlineRegistered" to false, "offlineTaxMode" to false, "operationTime" to fmt(time),
    "selfRegistered" to (partnershipId == null), "serviceName" to serviceName, "tax" to (tax ?: 0), "totalAmount" to amount,
    "customerInn" to customerInn, "customerOrganization" to customerOrg)

/** Non-canceled incomes and their tax for each month 1..[maxMonth] of [year]. */
private fun Client.months(year: Int, maxMonth: Int): List<Map<String, Any>> {
    val tax = st.taxes(this).first
    return (1..maxMonth.coerceIn(1, 12)).map { m ->
        val deals = st.deals.filter { it.clientId == id && !it.canceled && monthOf(it.time) == year to m }
        mapOf("currency" to "RUB", "month" to m, "tax" to deals.sumOf { tax[it.id] ?: 0 }, "totalAmount" to deals.sumOf { it.amount }, "year" to year)
    }
}

internal fun fnsRoutes() {
    // The status check: a valid INN the tax office knows as self-employed gets the operator's
    // permission after a few polls; one it doesn't is NO; one in another wallet is ALIEN_INN.
    on("GET", K + "clients/tax/selfemployed/info") {
        val c = caller()
        // The self-employed status turns YES only by counting polls of this endpoint. The count is
        // st.reviewPolls, set when the update answers NOT_READY_PERMISSION_REQUESTED. No
        // permission from the tax office or any operator is actually waited for here.
        if (c.taxStatus == "NOT_READY_PERMISSION_REQUESTED" && --c.taxPolls <= 0) {
            c.taxStatus = "YES"
            c.taxUpdated = now()
        }
        c.status()
    }
    on("POST", K + "clients/tax/selfemployed/update") {
        val c = caller()
        val inn = json().s("inn")?.filter { it.isDigit() }.orEmpty()
        if (inn.length != 12 || !validInn(inn)) fail("fns.inn.incorrect", "Неверный ИНН")
        val status = when {
            st.clients.values.any { it !== c && it.inn == inn } -> "ALIEN_INN"
            c.profile?.itn?.let { it != inn } == true -> "NOT_MATCH"
            inn in st.notSelfEmployed -> "NO"
            c.taxStatus == "YES" && c.inn == inn -> "YES"
            else -> "NOT_READY_PERMISSION_REQUESTED".also { c.taxPolls = st.reviewPolls }
        }
        if (status != "ALIEN_INN") {
            c.inn = inn
            c.taxStatus = status
            c.taxUpdated = now()
        }
        mapOf("data" to mapOf("clientId" to c.id, "inn" to inn, "selfEmployedStatus" to status), "result" to mapOf("code" to 200))
    }
    on("POST", K + "clients/{client}/fns/partner/unbind") {
        val c = client().selfEmployed()
        c.taxStatus = "NO_PERMISSION"
        c.taxUpdated = now()
    }

    on("GET", K + "clients/{client}/fns/deals") {
        val c = client().selfEmployed()
        val tax = st.taxes(c).first
        val range = (q("dateFrom")?.toLongOrNull() ?: 0)..(q("dateTo")?.toLongOrNull() ?: Long.MAX_VALUE)
        mapOf("deals" to st.deals.filter { it.clientId == c.id && it.time in range }.sortedByDescending { it.time }
            .drop(q("offset")?.toIntOrNull() ?: 0).take(q("limit")?.toIntOrNull() ?: 100).map { it.dto(c, tax[it.id]) })
    }
    on("GET", K + "clients/{client}/fns/deals/{id}") {
        val c = client().selfEmployed()
        val d = st.deals.firstOrNull { it.id == this["id"] && it.clientId == c.id } ?: fail("deal.not.found", "Доход не найден", 404)
        d.dto(c, st.taxes(c).first[d.id])
    }
    on("POST", K + "clients/{client}/fns/deals") {
        val c = client().selfEmployed()
        val r = body<DraleNorDto>()
        val items = r.incomeDeals.orEmpty()
        val type = r.incomeType ?: "FROM_INDIVIDUAL"
        when {
            type !in INCOME_TYPES -> fail("deal.income.type.incorrect", "Неизвестный тип дохода")
            r.totalAmount <= 0 || items.isEmpty() || items.any { it.serviceAmount <= 0 || it.serviceQuantity <= 0 || it.serviceName.isNullOrBlank() } ->
                fail("deal.services.incorrect", "Укажите услуги и суммы")
            items.sumOf { it.serviceAmount.toLong() * it.serviceQuantity } != r.totalAmount.toLong() -> fail("deal.sum.incorrect", "Сумма не равна итогу по услугам")
            type == "FROM_LEGAL_ENTITY" && !validInn(r.customerInn) -> fail("deal.customer.inn.incorrect", "Неверный ИНН покупателя")
            (r.operationTime ?: now()) > now() + 60_000 -> fail("deal.time.incorrect", "Дата дохода в будущем")
        }
        st.addDeal(c, r.totalAmount.toLong(), items.joinToString(", ") { it.serviceName.orEmpty() }, type, r.customerInn, r.customerOrganization,
            items.map { Triple(it.serviceName.orEmpty(), it.serviceAmount.toLong(), it.serviceQuantity) }, r.operationTime ?: now())
        mapOf("code" to 200, "msgCode" to null)
    }
    on("DELETE", K + "clients/{client}/fns/deals/{id}") {
        val c = client().selfEmployed()
        val j = json()
        val d = st.deals.firstOrNull { it.id == this["id"] && it.clientId == c.id && j.s("dealId") == it.id } ?: fail("deal.not.found", "Доход не найден", 404)
        if (j.s("messageCode") !in setOf("deal.delete-state.revert", "deal.delete-state.error")) fail("deal.cancel.reason.incorrect", "Укажите причину")
        if (d.canceled) fail("deal.already.canceled", "Доход уже аннулирован")
        d.canceled = true
    }
    on("GET", K + "clients/{client}/fns/incomes") {
        val c = client().selfEmployed()
        mapOf("dtoIncomeList" to c.months(q("year")?.toIntOrNull() ?: monthOf(now()).first, q("maxMonth")?.toIntOrNull() ?: 12))
    }
    // The period's own tax, last month's tax due by the 28th, and what is overdue before that.
    on("GET", K + "clients/{client}/fns/tax") {
        val c = client().selfEmployed()
        val period = q("period")?.takeIf { Regex("\\d{6}").matches(it) } ?: fail("fns.period.incorrect", "Неверный период")
        val (tax, bonus) = st.taxes(c)
        val key = period.toInt()
        fun due(filter: (Int) -> Boolean) = st.deals.filter { it.clientId == c.id && !it.canceled && monthOf(it.time).let { (y, m) -> filter(y * 100 + m) } }
            .sumOf { tax[it.id] ?: 0 }
        val previous = Calendar.getInstance().apply { clear(); set(key / 100, key % 100 - 2, 1) }.let { it[Calendar.YEAR] * 100 + it[Calendar.MONTH] + 1 }
        mapOf("bonusAmount" to bonus, "currency" to "RUB", "debtAmount" to due { it < previous }, "totalAmount" to due { it == key },
            "unpaidAmount" to due { it == previous }, "overpaymentAmount" to 0, "penaltyAmount" to 0)
    }
    on("GET", K + "clients/fns/certificate/registration") {
        val c = caller().selfEmployed()
        // The certificate is only a PDF of these three text lines, built on the spot. It is not a
        // document issued by the tax office.
        pdf(listOf("Certificate of registration as self-employed (NPD)", "INN: ${c.inn}", "Status date: ${fmt(c.taxUpdated)}"))
    }
    on("GET", K + "clients/fns/certificate/income-statement/{year}") {
        val c = caller().selfEmployed()
        val year = this["year"].toIntOrNull() ?: fail("fns.period.incorrect", "Неверный год")
        pdf(listOf("Income statement $year", "INN: ${c.inn}") + c.months(year, 12).map { "Month ${it["month"]}: income ${it["totalAmount"]}, tax ${it["tax"]} (kopecks)" })
    }
    on("GET", "receipts/{inn}/{id}") {
        val d = st.deals.firstOrNull { it.id == this["id"] && st.clients[it.clientId]?.inn == this["inn"] } ?: fail("deal.not.found", "Чек не найден", 404)
        pdf(listOf("Receipt ${d.id}${if (d.canceled) " (CANCELED)" else ""}", "Seller INN: ${this["inn"]}", "Date: ${fmt(d.time)}") +
            d.services.map { "${it.third} x ${it.second / 100.0} RUB" } + "Total: ${d.amount / 100.0} RUB")
    }

    // Partnerships: a partner's request (BackendServer.addPartnerRequest) is confirmed with a card.
    // A partner's card is kept as the partners screens show it through "[0000] [0]*** **** [0000]".
    fun maskPartnerPan(pan: String) = pan.take(5) + "*".repeat(pan.length - 9) + pan.takeLast(4)
    on("GET", K + "clients/{client}/partnerships") {
        val c = client()
        fun partner(p: Partnership) = mapOf("address" to null, "avatar" to null, "email" to null, "fullName" to p.partnerName, "id" to p.partnerId,
            "inn" to p.partnerInn, "name" to p.partnerName, "phone" to null, "platform" to "BUSINESS")
        val mine = st.partnerships.filter { it.clientId == c.id }
        mapOf("partnerships" to mine.filter { it.state != 0 }.map {
            mapOf("endDate" to null, "id" to it.id, "maskedPan" to it.maskedPan, "partner" to partner(it), "startDate" to fmt(it.start), "state" to it.state)
        }, "requests" to mine.filter { it.state == 0 }.map { mapOf("id" to it.id, "partner" to partner(it)) })
    }
    on("POST", K + "clients/{client}/partnerships/{platform}/requests/{request}/confirm") {
        val p = st.partnership(client(), this["request"].toLongOrNull(), 0)
        val pan = json().s("pan")?.filter { it.isDigit() }
        if (!luhn(pan)) fail("bankcard.pan.incorrect", "Неверный номер карты")
        p.maskedPan = maskPartnerPan(pan!!)
        p.state = 4
        p.start = now()
    }
    on("POST", K + "clients/{client}/partnerships/{platform}/requests/{request}/decline") {
        st.partnerships.remove(st.partnership(client(), this["request"].toLongOrNull(), 0))
    }
    on("PUT", K + "clients/{client}/partnerships/{platform}/{partnershipId}/bankcard") {
        val p = st.partnership(client(), this["partnershipId"].toLongOrNull())
        val pan = json().s("pan")?.filter { it.isDigit() }
        if (!luhn(pan)) fail("bankcard.pan.incorrect", "Неверный номер карты")
        p.maskedPan = maskPartnerPan(pan!!)
    }
    on("GET", K + "clients/{client}/partnerships/{platform}/partners/{partner}/payouts") {
        val c = client()
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val range = (parseTime(q("startDate")) ?: 0)..(parseTime(q("endDate"), true) ?: Long.MAX_VALUE)
        val p = st.partnerships.firstOrNull { it.clientId == c.id && it.partnerId.toString() == this["partner"] } ?: fail("partnership.not.found", "Партнёр не найден", 404)
        val tax = st.taxes(c).first
        val payouts = st.deals.filter { it.partnershipId == p.id && it.time in range }.sortedByDescending { it.time }
        mapOf("payoutsCount" to payouts.size, "payoutsSum" to payouts.filter { !it.canceled }.sumOf { it.amount }, "payouts" to payouts.map {
            it.dto(c, tax[it.id]) + mapOf("services" to it.services.map { (name, amount, quantity) -> mapOf("name" to name, "amount" to amount, "quantity" to quantity) },
                "incomeType" to it.incomeType, "supplierInn" to c.inn, "taxPeriod" to day.format(it.time).take(7).replace("-", ""),
                "partnerName" to p.partnerName, "paidByPartner" to true, "processingPlatform" to this["platform"], "processingPartnerId" to p.partnerId)
        })
    }

    // Documents a partner sends (BackendServer.addPartnerDocument): signed by an SMS pin.
    fun Document.dto() = mapOf("companyName" to company, "dateAdd" to fmt(added), "documentName" to name, "id" to id, "platform" to "BUSINESS",
        "state" to state, "checkSum" to "$id:$name".md5hex())
    val doc: Call.(Client) -> Document = { c ->
        st.documents.firstOrNull { it.id.toString() == this["document"] && it.clientId == c.id } ?: fail("document.not.found", "Документ не найден", 404)
    }
    on("GET", K + "clients/{client}/partnerships/documents") {
        val c = client()
        val mine = st.documents.filter { it.clientId == c.id }.sortedByDescending { it.added }
        mapOf("unsignDocuments" to mine.filter { it.state == 1 }.map { it.dto() }, "documents" to mine.filter { it.state != 1 }.map { it.dto() })
    }
    on("GET", K + "clients/{client}/partnerships/{platform}/documents/{document}") { doc(client()).dto() }
    on("GET", K + "clients/{client}/partnerships/{platform}/documents/{document}/download") {
        val d = doc(client())
        pdf(listOf(d.name, "Partner: ${d.company}", "Date: ${fmt(d.added)}", "State: ${listOf("", "for signature", "signed", "rejected")[d.state]}"))
    }
    on("POST", K + "clients/{client}/partnerships/{platform}/documents/{document}/sign") {
        val c = client()
        val d = doc(c)
        if (d.state != 1) fail("document.state.incorrect", "Документ уже не ждёт подписи")
        st.newPin(c.login, c.id, "SIGN_DOCUMENT", d.id.toString()).dto()
    }
    on("POST", K + "clients/{client}/partnerships/{platform}/documents/{document}/decline") {
        val d = doc(client())
        if (d.state != 1) fail("document.state.incorrect", "Документ уже не ждёт подписи")
        d.state = 3
    }
}
