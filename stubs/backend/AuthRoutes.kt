// Stands for the app's server: sign-up, login, password recovery, action pins, the client's own data
// (info, passport review, identification, email, phone, avatar, push token, offer, limits) and
// closing the wallet (AuthApi, ClientApi, PinApi, CheckoutApi, CloseClientApi).
package backend

import com.daltario.android.model.dto.client.AuthProfileRequest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The client the sl-client-login / sl-client-pwd-hash headers name; 401 when they don't match. */
internal fun Call.caller(): Client {
    val c = st.byLogin(header("sl-client-login").orEmpty())
    if (c == null || c.pwdHash != header("sl-client-pwd-hash")) fail("client.unauthorized", "Требуется вход", 401)
    if (c.closed) fail("client.blocked", "Кошелёк закрыт", 401)
    return c
}

/** The caller, who must be the {client} of the path. */
internal fun Call.client(): Client =
    caller().also { if (it.id.toString() != this["client"]) fail("client.access.denied", "Нет доступа", 403) }

fun Pin.dto() = mapOf("id" to id, "client" to (clientId ?: 0), "attempts" to attempts, "length" to 4,
    "msgCode1" to "pin.sms.sent", "msgCode2" to "pin.sms.enter", "resendTime" to st.resendSeconds)

fun Client.info(): Map<String, Any?> {
    val p = profile
    val idle = mapOf("id" to 1)
    return mapOf(
        "client" to mapOf("area" to idle, "clientGroup" to id(group.id), "clientLocale" to idle,
            "clientParam" to mapOf("flags" to 0, "id" to 1, "maxCountDevices" to 5, "name" to "default", "paidSMSDefault" to 0, "paidSMSPrice" to 0),
            "dateAdd" to fmt(registered), "dateRegister" to fmt(registered), "dateUpdate" to fmt(updated), "firstName" to p?.firstName,
            "birthDate" to (p?.birthDate ?: ""), "id" to id, "interfaceTypeAdd" to idle, "interfaceTypeRegister" to idle,
            "interfaceTypeUpdate" to idle, "ipRegister" to null, "itn" to (inn ?: p?.itn), "lastName" to p?.lastName, "login" to login,
            "loginCode" to login.take(1), "loginNumber" to login.drop(1), "loginType" to idle, "middleName" to p?.middleName,
            "passwordChangeDate" to null, "passwordChangedDate" to null, "randomUniqueId" to uid, "timeZone" to "Europe/Moscow",
            "email" to email, "sex" to (p?.sex ?: 0), "passportEndDate" to null, "passportIssueDate" to p?.passportIssueDate,
            "passportIssuedBy" to p?.passportIssuedBy, "passportIssuer" to p?.passportIssuer, "passportNumber" to p?.passportNumber,
            "passportSerie" to p?.passportSerie, "ofertaAccepted" to oferta,
            "partnershipReqCount" to st.partnerships.count { it.clientId == id && it.state == 0 },
            "unsignedDocsCount" to st.documents.count { it.clientId == id && it.state == 1 }),
        "accounts" to listOf(account()),
        "clientGroup" to mapOf("accountConstraintProfile" to id(group.id), "balanceLimit" to group.balanceLimit, "code" to group.code,
            "id" to group.id, "localizableEntityInstance" to null, "menuProfile" to idle, "name" to group.name, "useDefault" to false),
        "taxStatus" to mapOf("clientId" to id, "dateUpdate" to fmt(taxUpdated), "inn" to inn, "selfEmployedStatus" to taxStatus),
        "avatarMd5FileName" to avatar?.let { String(it, Charsets.ISO_8859_1).md5hex() },
        "menuProfile" to idle,
        "activeReqPrivChangeType" to if (checkoutPin != null) "FULL" else null)
}

fun Client.account(): Map<String, Any?> {
    val reserve = st.ops.filter { it.clientId == id && !it.final && it.type in setOf(OP_PAYMENT, OP_TRANSFER) && it.state != STATE_WAITING }.sumOf { it.sumIn }
    val last = st.ops.lastOrNull { it.clientId == id }?.added
    return mapOf("id" to id, "accountNumber" to "40817810%012d".format(id), "client" to id(id), "balance" to balance,
        "dateAdd" to fmt(registered), "dateLastPay" to fmt(last), "dateUpdate" to fmt(last ?: registered), "maintenanceSystem" to "KEEPER",
        "name" to "Кошелёк", "currency" to References.rub, "clientAccountType" to mapOf("id" to 1), "realBalance" to balance + reserve,
        "reserve" to reserve, "blockedSub" to blockedSub, "blockedAdd" to blockedAdd)
}

private fun AuthProfileRequest.validate() {
    val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }
    val birth = runCatching { day.parse(birthDate) }.getOrNull()
    val adult = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }.time
    when {
        listOf(firstName, lastName, passportIssuedBy, birthPlace).any { it.isNullOrBlank() } -> "Заполните все поля"
        birth == null || birth.after(adult) -> "Нужен возраст от 18 лет"
        runCatching { day.parse(passportIssueDate) }.getOrNull()?.before(birth) != false -> "Неверная дата выдачи паспорта"
        passportSerie?.matches(Regex("\\d{4}")) != true || passportNumber?.matches(Regex("\\d{6}")) != true -> "Неверные серия или номер паспорта"
        passportIssuer?.matches(Regex("\\d{3}-?\\d{3}")) != true -> "Неверный код подразделения"
        !validInn(itn) || itn?.length != 12 -> "Неверный ИНН"
        else -> null
    }?.let { fail("client.private.data.incorrect", it) }
}

internal fun authRoutes() {
    // Sign-up: SMS code, its confirmation, then the client with its password.
    on("PUT", K + "clients/registration/sms/send/{phone}") {
        val phone = normalizePhone(this["phone"])
        if (!isMobile(phone)) fail("client.login.incorrect", "Неверный номер телефона")
        if (st.byLogin(phone) != null) fail("client.already.exists", "Номер уже зарегистрирован")
        st.newPin(phone, null, "REGISTRATION").dto()
    }
    on("POST", K + "clients/registration/sms/confirm/{id}") {
        val j = json()
        st.pin(this["id"], "REGISTRATION").check(j.s("pinHash1"), j.s("pinHash2"))
    }
    on("POST", K + "clients/registration") {
        val j = json()
        val pin = st.pin(j.s("actionPinAcceptId").orEmpty(), "REGISTRATION")
        val login = normalizePhone(j.s("login").orEmpty())
        if (!pin.accepted || pin.phone != login) fail("pin.not.accepted", "Сначала подтвердите номер кодом из SMS")
        val hash = j.s("passwordHash")?.takeIf { it.matches(Regex("[0-9a-f]{32}")) } ?: fail("client.password.incorrect", "Задайте пароль")
        st.newClient(login, hash).oferta = j.get("acceptOffer")?.asBoolean == true
        pin.used = true
    }

    // Login: phone and password, then the SMS code.
    on("POST", K + "clients/login/secure") {
        val j = json()
        val c = st.byLogin(normalizePhone(j.s("login").orEmpty())) ?: fail("client.not.found", "Номер не зарегистрирован")
        if (c.pwdHash != j.s("passwordHash")) fail("client.password.incorrect", "Неверный номер или пароль")
        if (c.closed) fail("client.blocked", "Кошелёк закрыт")
        ok(mapOf("dtoPin" to st.newPin(c.login, c.id, "LOGIN").dto()))
    }
    on("POST", K + "clients/login/pin/{id}") {
        val j = json()
        val pin = st.pin(this["id"], "LOGIN", j.get("client")?.asLong)
        pin.check(j.s("pinHash"))
        pin.used = true
        ok(st.clients.getValue(pin.clientId!!).info())
    }

    // Password recovery: SMS code for the phone, confirmation, new password by the accepted pin.
    on("POST", K + "clients/passwordrecovery") {
        val c = st.byLogin(normalizePhone(json().s("login").orEmpty())) ?: fail("client.not.found", "Номер не зарегистрирован")
        ok(st.newPin(c.login, c.id, "RECOVERY").dto())
    }
    on("POST", K + "clients/passwordrecovery/sms/confirm/{id}") {
        val j = json()
        st.pin(this["id"], "RECOVERY").check(j.s("pinHash1"), j.s("pinHash2"))
    }
    on("POST", K + "clients/passwordrecovery/set/new/by/accepted/pin/{id}") {
        val j = json()
        val pin = st.pin(this["id"], "RECOVERY")
        if (!pin.accepted || pin.phone != normalizePhone(j.s("login").orEmpty())) fail("pin.not.accepted", "Сначала подтвердите номер кодом из SMS")
        st.clients.getValue(pin.clientId!!).pwdHash = j.s("passwordHash")?.takeIf { it.matches(Regex("[0-9a-f]{32}")) }
            ?: fail("client.password.incorrect", "Задайте пароль")
        pin.used = true
    }

    // Action pins: confirming one carries out what it was issued for.
    on("POST", K + "clients/{client}/pin/{id}") {
        val c = client()
        val j = json()
        val pin = st.pin(this["id"], clientId = c.id)
        pin.check(j.s("pinHash1"), j.s("pinHash2"))
        pin.used = true
        when (pin.action) {
            "CHANGE_PHONE" -> {
                if (st.byLogin(pin.target!!) != null) fail("client.already.exists", "Номер уже зарегистрирован")
                c.login = pin.target
            }
            "CLOSE" -> {
                if (c.balance > 0) fail("client.close.account-balance", "Выведите остаток перед закрытием")
                c.closed = true
            }
            "SIGN_DOCUMENT" -> st.documents.first { it.id.toString() == pin.target }.state = 2
            "IDENTIFY" -> {
                // Confirming the identification pin moves the client straight to GROUPS[2]. No
                // identification check stands behind it in this stub. The offer itself comes from
                // BackendServer.offerIdentification, which plays the part of the identification
                // service.
                c.group = GROUPS[2]
                c.checkoutPin = null
            }
            else -> fail("pin.not.found", "Код не найден или устарел", 404)
        }
        c.updated = now()
        pin.dto()
    }
    on("POST", K + "system/pinaccept/resend/{id}") { st.pin(this["id"]).resend() }

    on("PUT", K + "clients/{client}/oferta/accept") {
        client().oferta = true
    }
    on("GET", K + "clients/{client}") { ok(client().info()) }
    on("GET", K + "clients/byuniqueid/{uid}") {
        st.clients.values.firstOrNull { it.uid == this["uid"] && !it.closed } ?: fail("client.not.found", "Кошелёк не найден", 404)
        Unit
    }
    on("POST", K + "clients/{client}/notifications") {
        client().pushToken = json().s("token")?.takeIf { it.isNotBlank() } ?: fail("push.token.empty", "Пустой токен")
    }
    on("POST", K + "clients/{client}/logout") {
        client().pushToken = null
    }

    // Passport data: under review for a few polls, then the client is AUTHORIZED.
    on("PUT", K + "clients/{client}/options/private") {
        val c = client()
        val r = body<AuthProfileRequest>()
        r.validate()
        if (st.clients.values.any { it !== c && (it.inn ?: it.profile?.itn) == r.itn }) fail("client.private.itn.busy", "ИНН указан в другом кошельке")
        c.pendingProfile = r
        c.reviewPolls = st.reviewPolls
    }
    on("GET", K + "clients/{client}/options/private") {
        val c = client()
        c.pendingProfile?.let {
            // Approval here comes only from counting GET polls of this endpoint, not from any
            // review of the submitted data. The PUT sets reviewPolls to st.reviewPolls, and each
            // poll takes one off. With st.reviewPolls 3, the third poll moves pendingProfile into
            // profile and lifts a REGISTERED client to GROUPS[1]. A real review would depend on
            // the data, so this timing is only a count.
            if (--c.reviewPolls <= 0) {
                c.profile = it
                c.pendingProfile = null
                if (c.group.code == "REGISTERED") c.group = GROUPS[1]
                c.updated = now()
            }
        }
        mapOf("activeRequestExist" to (c.pendingProfile != null))
    }

    // Identification offered by the identification service (BackendServer.offerIdentification).
    on("GET", K + "clients/{client}/options/private/checkout-request") {
        val c = client()
        val pin = c.checkoutPin ?: fail("client.checkout.request.not.found", "Нет запроса на идентификацию", 404)
        val p = c.profile!!
        val passport = mapOf("code" to "21", "country" to 643, "series" to p.passportSerie, "number" to p.passportNumber,
            "registrationAddress" to null, "issueDate" to p.passportIssueDate, "endDate" to null, "issuerName" to p.passportIssuedBy)
        ok(mapOf("firstName" to p.firstName, "middleName" to p.middleName, "lastName" to p.lastName, "birthDate" to p.birthDate,
            "sex" to p.sex, "passportSerie" to p.passportSerie, "passportNumber" to p.passportNumber, "passportIssueDate" to p.passportIssueDate,
            "passportEndDate" to null, "passportIssuedBy" to p.passportIssuedBy, "registrationAddress" to null, "passportIssuer" to p.passportIssuer,
            "birthPlace" to p.birthPlace, "residenceAddress" to null, "actionPinAcceptId" to pin, "inn" to (c.inn ?: p.itn), "snils" to null,
            "email" to c.email, "phone" to c.login, "documents" to listOf(passport),
            "documentType" to mapOf("id" to 1, "name" to "Паспорт гражданина РФ", "code" to "21")))
    }
    on("DELETE", K + "clients/{client}/options/private") {
        val c = client()
        c.checkoutPin?.let { st.pins[it]?.used = true } ?: fail("client.checkout.request.not.found", "Нет запроса на идентификацию", 404)
        c.checkoutPin = null
    }

    on("PUT", K + "clients/{client}/options/email/change") {
        val c = client()
        val email = json().s("email")?.trim().orEmpty()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}").matches(email)) fail("client.request.email.change.incorrect", "Неверный адрес почты")
        if (st.clients.values.any { it !== c && it.email.equals(email, true) }) fail("client.request.email.change.busy", "Адрес уже используется")
        c.email = email
        c.updated = now()
    }
    on("PUT", K + "clients/{client}/change/number") {
        val c = client()
        val phone = normalizePhone(json().s("phone").orEmpty())
        if (!isMobile(phone)) fail("client.login.incorrect", "Неверный номер телефона")
        if (st.byLogin(phone) != null) fail("client.already.exists", "Номер уже зарегистрирован")
        ok(st.newPin(phone, c.id, "CHANGE_PHONE", phone).dto())
    }

    on("POST", K + "clients/options/private/avatar") {
        val c = caller()
        val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        val parts = String(bytes, Charsets.ISO_8859_1).split("--$boundary").filter { it.contains("\r\n\r\n") }
        val part = parts.firstOrNull { it.contains("name=\"avatar\"") } ?: parts.firstOrNull() ?: fail("avatar.empty", "Нет изображения")
        c.avatar = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1).takeIf { boundary.isNotEmpty() && it.isNotEmpty() }
            ?: fail("avatar.empty", "Нет изображения")
    }
    on("GET", K + "clients/options/private/avatar") {
        Bytes(caller().avatar ?: fail("avatar.not.found", "Аватар не задан", 404), "image/jpeg")
    }
    on("DELETE", K + "clients/options/private/avatar") {
        caller().avatar = null
    }

    // Closing the wallet: refused while money or unfinished operations remain, else by SMS code.
    on("POST", K + "clients/{client}/close") {
        val c = client()
        if (c.balance > 0) fail("client.close.account-balance", "Выведите остаток перед закрытием")
        if (st.ops.any { it.clientId == c.id && !it.final }) fail("client.nonFinal.operations.exists", "Есть незавершённые операции")
        ok(st.newPin(c.login, c.id, "CLOSE").dto())
    }

    // Limits: per client group, and per cash source for one client.
    on("GET", K + "clients/options/limit/info/all/groups") {
        if (q("currencyId") != "1") fail("currency.not.found", "Валюта не найдена")
        ok(GROUPS.map {
            mapOf("groupCode" to it.code, "balanceLimit" to it.balanceLimit, "dayLimit" to it.dayLimit, "dayLimitReceipt" to it.dayLimit,
                "maxSum" to it.maxSum, "minSum" to it.minSum, "monthLimit" to it.monthLimit, "monthLimitReceipt" to it.monthLimit,
                "weekLimit" to it.weekLimit, "weekLimitReceipt" to it.weekLimit)
        })
    }
    val minMax: Call.(Client) -> Any = { c ->
        val receipt = q("operation_type") == "RECEIPT"
        ok(qs("cash_source_list").mapNotNull { it.toLongOrNull() }.filter { s -> References.cashSources.any { it.first == s } }.map { source ->
            val max = when {
                receipt -> c.group.balanceLimit - c.balance
                source == CASH_KEEPER -> minOf(c.group.maxSum, c.balance)
                else -> c.group.maxSum
            }
            mapOf("cashSourceId" to source, "minSum" to c.group.minSum, "maxSum" to maxOf(max, 0))
        })
    }
    on("GET", K + "clients/{client}/min-max-payment-sum") { minMax(client()) }
    on("GET", K + "clients/uniq-id/{uid}/min-max-payment-sum") {
        minMax(st.clients.values.firstOrNull { (it.uid == this["uid"] || it.id.toString() == this["uid"]) && !it.closed }
            ?: fail("client.not.found", "Кошелёк не найден", 404))
    }
}
