/*
 * Holds a nullable client description that only this class can assign.
 */
package com.daltario.android.network.model

class LoginResponse {
    var dtoClientDescription: ClientInfoResponse? = null
        private set
}
