/*
 * Fixed set of connection states, each paired with a string value.
 */
package app.connectivity

enum class ConnectionStatus(val value: String) {
    ONLINE("online"),
    OFFLINE("offline"),
    UNKNOWN("")
}
