/*
 * Wraps one value as an attribute whose name and title are fixed.
 */
package com.daltario.android.model.dto

class AttributePayments(
    val value: String //Основной Pan

) {
    private val name: String = NAME
    /**
     * Both view and originalValue repeat value exactly as passed in.
     */
    private val view: String = value
    private val title: String = TITLE
    private val originalValue: String = value
    private var flags: Long = 0

    /**
     * Every instance takes its name and title from these shared constants.
     */
    companion object {
        const val NAME = "cs.bankcard.pan.for.encrypt"
        const val TITLE = "Bank Card Pan"
    }
}
