package com.daltario.android.presentation.income_reg

import android.os.Bundle
import app.auth4.IxmeNiaDealFragment
import app.ixmenia.ui.IncomeModelDto

/**
 * The step after the income form (the FNS step): IxmeNiaDealFragment, given the filled-in income
 * under the "model" argument that its createPresenter reads.
 */
fun IxmeNiaDealFragment.Companion.newInstance(model: IncomeModelDto) = IxmeNiaDealFragment().apply {
    arguments = Bundle().apply { putSerializable("model", model) }
}
