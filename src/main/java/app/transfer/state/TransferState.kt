/*
 * Enumerates the three states a transfer can hold: PROCESS, SHOWED and FAILED.
 */
package app.transfer.state

enum class TransferState {
   PROCESS, SHOWED, FAILED
}
