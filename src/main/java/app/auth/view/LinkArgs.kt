package app.auth.view

import android.view.View
import app.base.BaseFragment

/** The fragment-side form of BaseFragment's View.setOnClickWithArgs, as CancelDealFragment calls it. */
fun BaseFragment.setOnClickWithArgs(view: View, startKey: Int, endKey: Int) = view.setOnClickWithArgs(startKey, endKey)
