package com.daltario.android.presentation.cashbox.main

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog like DialogFragment.show, but commits allowing state loss, so a result that
 * arrives after the host saved its state still shows its dialog.
 */
fun DialogFragment.showAllowingStateLoss(manager: FragmentManager, tag: String?) {
    manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
}
