/*
 * Builds the list for one account type code and turns row clicks into navigation. The list is
 * built once, at construction. It holds a header item for the code, then one info item per entry
 * that AccountType.filterByAccountType returns for that code.
 */
package accounttype

import accounttype2.AccountType
import accounttype2.AccountTypeInfoAdapter
import accounttype2.AccountTypeItem
import app.inject.BasePresenter

class AccountTypeInfoPresenter(private val accountTypeCode: String) : BasePresenter<AccountTypeInfoView>() {

    init {
        setupAdapter()
    }

    private fun onClickShowInfo(code: String){
        // Only these two codes lead anywhere; any other code is ignored.
        when(code){
            "AUTHORIZED" -> {
                view.openProfile()
            }
            "IDENTIFIED" -> {
                view.openWebPage("https://cabinet.example/lk/profile-settings")
            }
        }
    }

    private fun setupAdapter(){
        var items = java.util.ArrayList<AccountTypeItem>()
        items.add(AccountTypeItem.HeaderItem(accountTypeCode))

        var types = AccountType.filterByAccountType(accountTypeCode)
        types.forEach {
            items.add(AccountTypeItem.InfoItem(info = it))
        }

        // The adapter gets onClickShowInfo as a function reference and calls it with a code
        // string.
        val adapter = AccountTypeInfoAdapter(items, ::onClickShowInfo)
        view.setAdapter(adapter)
    }

}
