/*
 * Tests the repository functions over a real default Realm running under Robolectric with a plain
 * Application. Each test opens the instance before it runs and closes it after. Data is written in
 * transactions through the same fromDto converters and the insert or copy calls used for server
 * data. The tests then check how getDealsForPeriod filters and orders deals, how getUnreadMessages
 * keeps a live list that reacts to a viewing, and how saving client info twice leaves a single
 * user, client and account, updated in place.
 */
package com.daltario.android.model.repos

import android.app.Application
import app.common.onChange
import app.common.parseDate
import com.daltario.android.model.db.DealRealm
import com.daltario.android.model.db.MessageRealm
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.model.dto.DealDto
import com.daltario.android.model.dto.MessageDto
import com.daltario.android.network.model.ClientInfoResponse
import com.google.gson.Gson
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The repositories over the app's Realm, fed the way the presenters store server data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealmReposTest {
    /**
     * Set in open and closed in close, so it is valid only while a test runs.
     */
    private lateinit var realm: Realm

    @Before
    fun open() {
        // Realm.init must run before getDefaultInstance can open the default instance.
        Realm.init(RuntimeEnvironment.getApplication())
        realm = Realm.getDefaultInstance()
    }

    @After
    fun close() = realm.close()

    @Test
    fun aPeriodsDealsComeNewestFirst() {
        realm.executeTransaction { r ->
            r.insertOrUpdate(listOf(deal("early", "2023-03-05"), deal("late", "2023-03-20"), deal("april", "2023-04-02")))
        }

        // The period runs from noon on 1 March to noon on 31 March at +0300, so the April deal
        // falls outside it and the two March deals come back newest first.
        val march = getDealsForPeriod(realm, time("2023-03-01"), time("2023-03-31"))

        assertEquals(listOf("late", "early"), march.map { it.id })
    }

    @Test
    fun unreadMessagesAreTheUnviewedNewestFirstAndFollowAViewing() {
        realm.executeTransaction { r ->
            r.copyToRealmOrUpdate(listOf(message(1, "2023-03-01", null), message(2, "2023-03-03", null), message(3, "2023-03-02", "2023-03-04")).mapNotNull { MessageRealm.fromDto(it) })
        }
        val unread = getUnreadMessages(realm)
        var changes = 0
        // Counts change notifications on the live results returned by getUnreadMessages.
        unread.onChange { changes++ }
        assertEquals(listOf(2L, 1L), unread.map { it.id })

        // Giving message 2 a view date inside a transaction removes it from the same live results.
        realm.executeTransaction { unread.first().dateView = System.currentTimeMillis() }

        // The results held before the write now show only message 1, and the listener fired
        // exactly once.
        assertEquals(listOf(1L), unread.map { it.id })
        assertEquals(1, changes)
    }

    @Test
    fun savingTheClientInfoAgainUpdatesTheStoredUserByPrimaryKey() {
        // Both saves use client id 5 and account id 7, so the second overwrites the first by
        // primary key instead of adding a second user.
        saveClientInfo("Anna", 1000)
        saveClientInfo("Maria", 250)

        assertEquals(1, getUsers(realm).size)
        assertEquals("Maria", getUser(realm)?.client?.firstName)
        assertEquals("Maria", getClient(realm)?.firstName)
        assertEquals(250, getFirstAccount(realm)?.balance)
    }

    /**
     * Noon at +0300 on the given day, in epoch milliseconds.
     */
    private fun time(day: String) = parseDate("$day 12:00:00.000 +0300")!!.time

    private fun deal(id: String, day: String) = DealRealm.fromDto(
        DealDto(false, null, id, null, null, null, null, false, false, false, "$day 10:00:00.000 +0300", false, "Service", 10, 1000, null, null)
    )!!

    private fun message(id: Long, added: String, viewed: String?) =
        MessageDto(id, null, null, "$added 10:00:00.000 +0300", viewed?.let { "$it 10:00:00.000 +0300" }, 0, null, "Text", "Title")

    private fun saveClientInfo(firstName: String, balance: Int) {
        val json = """{"client":{"id":5,"firstName":"$firstName"},"accounts":[{"id":7,"accountNumber":"40817","client":{"id":5},
            "balance":$balance,"currency":{"id":1,"code":"RUB"},"clientAccountType":{"id":2},"realBalance":$balance,"reserve":0}]}"""
        val response = Gson().fromJson(json, ClientInfoResponse::class.java)
        // If fromDto returns null, nothing is written and the later asserts fail.
        realm.executeTransaction { r -> UserRealm.fromDto(response)?.let { r.copyToRealmOrUpdate(it) } }
    }
}
