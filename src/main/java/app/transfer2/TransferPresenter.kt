/*
 * Drives the transfer amount screen. On construction it sets the commission text from the stored
 * commission profile, takes an amount limit from the service and later from the fetched KEEPER
 * limit, and checks for a blocked account. Each amount edit is priced as amount times rate plus
 * fixed fee, checked against the limit and the first account's balance, and shown as error text,
 * send-button state and button label. The other public methods pass a TransferInfo to the matching
 * view step.
 */
package app.transfer2

import app.common.applySchedulers
import app.common.formatGrouped
import app.common.kopecksToRubles
import app.common.rublesToKopecks
import app.inject.BasePresenter
import app.navigation2.FlowListener
import com.daltario.android.model.TransferType
import com.daltario.android.model.dto.references.LimitDto
import com.daltario.android.model.repos.getAllCashSources
import com.daltario.android.model.repos.getCashSourceByCode
import com.daltario.android.model.repos.getCommissionProfileById
import com.daltario.android.model.repos.getCurrency
import com.daltario.android.model.repos.getFirstAccount
import com.daltario.android.model.repos.getMenuItemByOperationTypeIdAndServiceTypeId
import com.daltario.android.model.repos.getOperationTypeByCode
import com.daltario.android.model.repos.getServiceById
import com.daltario.android.model.repos.getUser
import com.daltario.android.model.transfers.TransferInfo
import com.selfwork.android.R
import com.daltario.android.network.model.Response
import kotlin.math.min
import io.reactivex.rxkotlin.subscribeBy

class TransferPresenter(
   private val transferType: TransferType
) : BasePresenter<TransferView>(), FlowListener {

   /**
    * Read once at construction and compared in kopecks against the total, so later balance changes
    * are not seen here.
    */
   private val balance: Int = getFirstAccount(realm)?.balance ?: 0

   private var amountText = ""
   /**
    * Stays 0.0 until updateAmountLimit finds the service, and while it is 0.0 any positive total
    * fails validation.
    */
   private var amountLimit = 0.0
   private var commissionRate = 0.0
   private var commissionFixed = 0.0
   /**
    * Loading flag set by onLoadingChanged; the send button stays off while it is false.
    */
   private var enabled = false

   /**
    * updateAmountLimit(null) sets a service-only limit at once, while the request started in
    * loadLimits finishes later and may lower it.
    */
   init {
      view.setTransferType(transferType)
      updateCommission()
      loadLimits()
      updateAmountLimit(null)
      checkBlocked()
   }

   private fun loadLimits() {
      val loader = restApi.clientInfoService
      addDisposable(loader.getVisitLinkMinMaxPaymentSum(
         preferences.userId.toString(), getAllCashSources(realm).map { it.id }, getCurrency(
            realm
         )?.id.toString()
      ).applySchedulers().subscribeBy({
         showError(it)
      }, {
         selectKeeperLimit(it.data)
      }))
   }

   private fun updateCommission() {
      // Without a PAYMENT operation type this returns early, leaving rate and fixed fee at 0.0 and
      // the commission text unset.
      val operationType = getOperationTypeByCode(realm, "PAYMENT") ?: return
      val menuItemId = getMenuItemByOperationTypeIdAndServiceTypeId(
         realm,
         operationType.id,
         transferType.serviceId,
         getUser(realm)?.menuProfile?.id ?: -1
      )
      val commissionProfile = getCommissionProfileById(realm, menuItemId?.commissionProfile?.id ?: -1L)
      // The profile value is a percent and fixValue is in kopecks: value 1.5 with fixValue 3000
      // gives rate 0.015, fixed fee 30.0 and text "1.5%" plus " + " and the formatted 30.
      commissionRate = commissionProfile?.value?.toDouble()?.div(100) ?: 0.0
      commissionFixed = commissionProfile?.fixValue?.toDouble()?.kopecksToRubles() ?: 0.0
      var s = commissionProfile?.value?.formatGrouped()
      if (s != null) s += "%"
      s = s.orEmpty()
      if (commissionFixed > 0) {
         s += " + " + context.getString(R.string.format_amount, commissionFixed.formatGrouped())
      }
      view.setCommissionText(s)
   }

   private fun selectKeeperLimit(value: List<LimitDto>?) {
      val cashSource = getCashSourceByCode(realm, "KEEPER")
      // Takes the last limit for the KEEPER cash source; if none matches, the current limit is
      // kept.
      val limit = value?.lastOrNull { it.cashSourceId == (cashSource?.id ?: 0L) }
      if (limit != null) {
         updateAmountLimit(limit)
      }
   }

   private fun updateAmountLimit(value: LimitDto?) {
      val service = getServiceById(realm, transferType.serviceId.toLong()) ?: return
      // Both maxima are in kopecks: a service max of 1500000 and a limit max of 1000000 give
      // 15000.0 and 10000.0, so amountLimit becomes 10000.0.
      val max1 = service.maxSum.toDouble() / 100
      val max2 = value?.maxSum?.toDouble()?.div(100) ?: max1
      amountLimit = min(max1, max2)
   }

   private fun checkBlocked() {
      // Only the first account's blockedSub is checked; a missing user or account counts as not
      // blocked.
      if (getUser(realm)?.accounts?.firstOrNull()?.blockedSub ?: false) {
         view.showBlocked()
      }
   }

   fun onAmountChanged(amount: String) {
      this.amountText = amount
      // validateAmount sets the error text and may enable send, so updateSendButton must run after
      // it for the blank and loading checks to override that.
      validateAmount()
      updateSendButton()
      updateButtonText()
   }

   fun onContinue() {
      view.onContinue()
   }

   fun showTransferInfo(transferInfo: TransferInfo) {
      view.showPreview(transferInfo)
   }

   override fun onLoadingChanged(enabled: Boolean) {
      this.enabled = enabled
      view.setAmountEnabled(enabled)
      view.setLoadingState(enabled)
      updateSendButton()
   }

   private fun getCommission(): Double {
      return calculateCommission()
   }

   private fun calculateCommission(): Double {
      // Empty or unparseable text gives no commission; "1000" with rate 0.015 and fixed fee 30.0
      // gives 45.0.
      val amount = amountText.toDoubleOrNull() ?: return 0.0
      return amount * commissionRate + commissionFixed
   }

   private fun getTotalAmount(): Double {
      val amount = amountText.toDoubleOrNull() ?: return 0.0
      return amount + getCommission()
   }

   fun onFillTransferInfo(transferInfo: TransferInfo) {
      fillTransferInfo(transferInfo)
   }

   private fun fillTransferInfo(info: TransferInfo) {
      // Mutates the passed object before handing it to the view.
      info.amount = amountText.toDoubleOrNull() ?: 0.0
      info.commission = getCommission()
      info.totalAmount = getTotalAmount()
      info.transferType = transferType
      view.showTransferInfo(info)
   }

   fun showTransferDetails(transferInfo: TransferInfo) {
      view.showDetails(transferInfo)
   }

   fun showConfirmation(transferInfo: TransferInfo) {
      view.showConfirmation(transferInfo)
   }

   fun showResult(transferInfo: TransferInfo) {
      view.showResult(transferInfo)
   }

   private fun updateButtonText() {
      val text = context.getString(R.string.format_btn_transfer_amount, getTotalAmount().formatGrouped())
      view.setButtonText(text)
   }

   private fun updateSendButton() {
      val enabled = !amountText.isBlank() && this.enabled && validateAmount()
      view.setSendEnabled(enabled)
   }

   private fun validateAmount(): Boolean {
      // A total of 1045.0 becomes 104500 kopecks for the balance check. The limit check runs
      // first, so an over-limit amount shows the limit error even when the balance is also short;
      // an empty amount totals 0 and clears the error.
      val hasEnoughBalance = getTotalAmount().rublesToKopecks().toInt() <= balance
      if (!(getTotalAmount() <= amountLimit)) {
         view.showAmountError(context.getString(R.string.transfers_label_limits_exceeded, amountLimit))
         view.setSendEnabled(false)
         return false
      } else if (!hasEnoughBalance) {
         view.showAmountError(context.getString(R.string.message_money_not_enough))
         view.setSendEnabled(false)
         return false
      } else if (hasEnoughBalance) {
         view.showAmountError("")
         view.setSendEnabled(true)
         return true
      }
      return false
   }
}
