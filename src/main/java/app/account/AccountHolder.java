/*
 * Holds an account identity and a response metadata object through plain getters and setters.
 */
package app.account;

import api.BaseResponse;
import api.ResponseMeta;

public class AccountHolder {

    public AccountIdentity getAccount() {
        return this.account;
    }

    public ResponseMeta getDelegate() {
        return this.delegate;
    }

    /**
     * The cast throws ClassCastException for any BaseResponse that is not an AccountIdentity; null
     * is stored as is.
     */
    public void setAccount(BaseResponse account) {
        this.account = (AccountIdentity) account;
    }

    public void setDelegate(ResponseMeta delegate) {
        this.delegate = delegate;
    }
    private AccountIdentity account;
    private ResponseMeta delegate;
}
