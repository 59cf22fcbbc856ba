package com.daltario.android.widgets.sms_code.container

/** Sets codeListener, in the call form the screens that confirm SMS codes use. */
fun SmsCodeView.setCodeListener(listener: (String) -> Unit) {
    codeListener = listener
}
