/*
 * Row kinds for the info list: a header string, or an AccountType entry.
 */
package accounttype2

sealed class AccountTypeItem {
    data class HeaderItem(val accountType: String) : AccountTypeItem()
    data class InfoItem(val info: AccountType) : AccountTypeItem()
}
