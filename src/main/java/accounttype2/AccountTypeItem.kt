package accounttype2

/**
 * List rows: a Header holding an account type string, or an Info wrapping one AccountType.
 */
sealed class AccountTypeItem {
    data class Header(val accountType: String) : AccountTypeItem()
    data class Info(val info: AccountType) : AccountTypeItem()
}
