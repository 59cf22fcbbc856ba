// Stands for the chat SDK's chat settings of the app (the texts and switches of the chat screen and
// the operators' online status), as the connect answer carries them (the SDK is not served by any
// registry here).
package entities

import app.connectivity.ConnectionStatus

data class AppSettings(
    val firstText: String? = null,
    val firstEnabled: Boolean = false,
    val secondText: String? = null,
    val secondEnabled: Boolean = false,
    val thirdText: String? = null,
    val thirdEnabled: Boolean = false,
    val fourthText: String? = null,
    val fourthEnabled: Boolean = false,
    val fifthText: String? = null,
    val fifthEnabled: Boolean = false,
    val sixthText: String? = null,
    val sixthEnabled: Boolean = false,
    val seventhText: String? = null,
    val eighthText: String? = null,
    val ninthText: String? = null,
    val tenthText: String? = null,
    val extraEnabled: Boolean = false,
    val eleventhText: String? = null,
    val twelfthText: String? = null,
    val thirteenthText: String? = null,
    /** True while the operators' status is the one the connect answer gave. */
    val statusFromConnect: Boolean = true,
    val connectionStatus: ConnectionStatus = ConnectionStatus.UNKNOWN,
    val fourteenthText: String? = null,
    val fifteenthText: String? = null,
    val entries: ArrayList<String>? = null,
    val sixteenthText: String? = null
)
