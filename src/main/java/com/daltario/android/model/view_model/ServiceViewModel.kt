/*
 * Maps a fixed set of transfer and filling operations to a drawable icon, a color resource and a
 * numeric service id, and resolves a service id back to its constant. Each constant overrides all
 * three abstract properties, and callers reach these resources either through a constant directly
 * or by looking one up with findWithId.
 */
package com.daltario.android.model.view_model

import com.selfwork.android.R

enum class ServiceViewModel {

  TRANSFER_TO_CARD {
    override val iconResId: Int
      get() = R.drawable.ic_operation_card
    override val colorResId: Int
      get() = R.color.operation_card
    override val serviceId: Long
      get() = 189L
  },

  TRANSFER_TO_YMONEY {
    override val iconResId: Int
      get() = R.drawable.ymoney_logo_white
    override val colorResId: Int
      get() = R.color.ymoney
    override val serviceId: Long
      get() = 190L
  },

  TRANSFER_TO_QIWI {
    override val iconResId: Int
      get() = R.drawable.ic_operation_qiwi_white
    override val colorResId: Int
      get() = R.color.qiwi
    override val serviceId: Long
      get() = 208L
  },

  TRANSFER_TO_SELFWORK_WALLET {
    override val iconResId: Int
      get() = R.drawable.ic_operation_wallet
    override val colorResId: Int
      get() = R.color.operation_wallet
    override val serviceId: Long
      get() = 196L
  },

  TRANSFER_TO_WEBMONEY {
    override val iconResId: Int
      get() = R.drawable.ic_operation_webmoney
    override val colorResId: Int
      get() = R.color.operation_webmoney
    override val serviceId: Long
      get() = 191L
  },

  FILLING_ACCOUNT {
    override val iconResId: Int
      get() = R.drawable.ic_requests_invoice
    override val colorResId: Int
      get() = R.color.operation_account
    override val serviceId: Long
      get() = 195L
  },

  FILLING_REQUEST_MONEY {
    override val iconResId: Int
      get() = R.drawable.ic_operation_filling_by_request
    override val colorResId: Int
      get() = R.color.operation_request_money
    override val serviceId: Long
      get() = 197L
  },

  /**
   * Uses the same icon as TRANSFER_TO_CARD, so only the color resource sets these two apart
   * visually.
   */
  FILLING_VISIT_LINK {
    override val iconResId: Int
      get() = R.drawable.ic_operation_card
    override val colorResId: Int
      get() = R.color.operation_invoice
    override val serviceId: Long
      get() = 192L
  },

    /**
     * FILLING_KASSA, FILLING_KOPIM and FILLING_VISIT_LINK share the operation_invoice color and
     * differ only by icon and id.
     */
    FILLING_KASSA {
        override val iconResId: Int
            get() = R.drawable.ic_kassa
        override val colorResId: Int
            get() = R.color.operation_invoice
        override val serviceId: Long
            get() = 207L
    },

    FILLING_KOPIM {
        override val iconResId: Int
            get() = R.drawable.ic_kopim
        override val colorResId: Int
            get() = R.color.operation_invoice
        override val serviceId: Long
            get() = 206L
    };

  /**
   * Every constant must override all three properties, so a new constant that leaves one out does
   * not compile.
   */
  abstract val iconResId: Int
  abstract val colorResId: Int
  /**
   * Ids are currently distinct across constants, so findWithId has at most one match; a duplicate
   * id would make it return the constant declared first.
   */
  abstract val serviceId: Long

  companion object {
    /**
     * Scans constants in declaration order: for example, 207L yields FILLING_KASSA, and an id that
     * no constant has yields null.
     */
    fun findWithId(serviceId: Long) : ServiceViewModel? {
      // values() builds a new array on each call, and the return inside the inlined forEach exits
      // findWithId itself, not just the lambda.
      ServiceViewModel.values().forEach { serviceViewModel ->
        if (serviceViewModel.serviceId == serviceId)
          return serviceViewModel
      }

      return null
    }
  }
}
