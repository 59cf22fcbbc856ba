/*
 * Holds one partner's selected date range, fetches that partner's payouts for the range from the
 * server, stores them in Realm and then shows what Realm holds for the range. Construction looks
 * up the partnership and starts the first load at once. Every range change ends in loadPayments,
 * which shows loading, sends the request and on success runs savePayments.
 */
package app.partner.payments

import app.common.applySchedulers
import app.common.endOfDay
import app.common.formatDateOnly
import app.common.minusOneWeek
import app.common.now
import app.common.startOfDay
import app.common.startOfMonth
import app.common.startOfYear
import app.inject.BasePresenter
import io.reactivex.rxkotlin.subscribeBy as asSubscriber
import com.daltario.android.model.db.TeldaRoRealm
import com.daltario.android.model.db.PartnershipRealm
import com.daltario.android.model.dto.PartnerPaymentsResponse
import com.daltario.android.model.repos.getTeldaRoForPeriod
import com.daltario.android.model.repos.getPartnershipsById
import io.realm.Realm
import java.util.Calendar

class PartnerPaymentsPresenter(
    private val partnerId: Long,
) : BasePresenter<PaymentsView>(
) {
    private var partnership: PartnershipRealm? = null
    /**
     * Default range is one week back to now, matching the week tile the fragment highlights first.
     */
    private var dateRangeStart: Calendar = now().minusOneWeek()
    private var dateRangeEnd: Calendar = now()

    init {
        loadPartnership()
    }

    private fun loadPartnership() {
        getPartnershipsById(realm, partnerId)?.let {
            partnership = it
        }
        loadPayments()
    }

    private fun loadPayments() {
        view.showLoading()
        val userId = preferences.userId.toString()
        val platform = partnership?.partner?.platform.orEmpty()
        val partnerId = partnership?.partner?.id.toString()
        // The request sends dates only, while the local query widens the bounds to whole days.
        val dateStart = dateRangeStart
            .time
            .formatDateOnly()
        val dateEnd = dateRangeEnd
            .time
            .formatDateOnly()
        addDisposable(
            restApi.partnershipService
                .getPartnerPayouts(userId, partnerId, platform, dateStart, dateEnd)
                .applySchedulers()
                .asSubscriber(
                    { onError(it) },
                    { response -> savePayments(response) },
                ),
        )
    }

    private fun savePayments(response: PartnerPaymentsResponse) {
        // The transaction finishes before the query, so the list read afterwards includes the new
        // payouts.
        realm.executeTransaction {
            storePayouts(response, it)
        }
        showPaymentsForPeriod()
    }

    private fun storePayouts(response: PartnerPaymentsResponse, realm: Realm) {
        // A null payouts list writes nothing; each payout DTO is converted and upserted with
        // copyToRealmOrUpdate.
        response.payouts?.let {

            it.map { dto ->
                val entity = TeldaRoRealm.fromDto(dto)

                realm.copyToRealmOrUpdate(entity)

            }
        }

    }

    private fun showPaymentsForPeriod() {
        // Reads from Realm rather than the response, filtered by the partner's inn; a range from a
        // Monday afternoon to a Sunday morning covers all of Monday through all of Sunday.
        val payments = getTeldaRoForPeriod(realm,
            partnership?.partner?.inn.orEmpty(),
            dateRangeStart.startOfDay().timeInMillis,
            dateRangeEnd.endOfDay().timeInMillis
        )
        view.showPayments(payments)
    }

    fun openDateRange() {
        view.openDateRangePicker(partnerId, dateRangeStart.timeInMillis, dateRangeEnd.timeInMillis)
    }

    /**
     * An unknown sort type leaves the range unchanged but still reloads.
     */
    fun applyPeriod(sortType: String) {
        when (sortType) {
            "week" -> {
                dateRangeStart = now().minusOneWeek()
                dateRangeEnd = now()

            }
            "month" -> {
                dateRangeStart = now().startOfMonth()
                dateRangeEnd = now()

            }
            "year" -> {
                dateRangeStart = now().startOfYear()
                dateRangeEnd = now()

            }
        }
        loadPayments()
    }

    fun setDateRange(startMillis: Long, endMillis: Long) {
        // Mutates the existing Calendar objects in place instead of replacing them.
        dateRangeStart.timeInMillis = startMillis
        dateRangeEnd.timeInMillis = endMillis
        loadPayments()
    }
}
