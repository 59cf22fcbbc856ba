package com.daltario.android.widgets.text_input_container

/** Sets isValid, in the call form the identification form uses. */
fun TextInputContainer.setValid(valid: Boolean) {
    isValid = valid
}
