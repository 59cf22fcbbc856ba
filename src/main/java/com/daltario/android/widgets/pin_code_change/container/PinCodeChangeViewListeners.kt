package com.daltario.android.widgets.pin_code_change.container

/** Sets codeListener, in the call form the PIN-change and SMS code screens use. */
fun PinCodeChangeView.setCodeListener(listener: (String) -> Unit) {
    codeListener = listener
}
