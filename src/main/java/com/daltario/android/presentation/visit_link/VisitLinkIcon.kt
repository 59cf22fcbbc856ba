/*
 * Lists the states the visit-link screen can show, each of which VisitLinkFragment maps to one
 * icon view.
 */
package com.daltario.android.presentation.visit_link

enum class VisitLinkIcon {
    USER,
    SUCCESS,
    ERROR
}
