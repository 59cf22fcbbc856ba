/*
 * Pairs a login response with its ResponseMeta.
 */
package app.session;

import api.BaseResponse;
import api.ResponseMeta;

public class LoginResultHolder {

    private LoginResponse response;
    private ResponseMeta result;

    public LoginResponse getResponse() {
        return response;
    }

    public ResponseMeta getResult() {
        return result;
    }

    /**
     * Because of the cast, any BaseResponse other than a LoginResponse throws ClassCastException,
     * while null is stored as is.
     */
    public void setResponse(BaseResponse response) {
        this.response = (LoginResponse) response;
    }

    public void setResult(ResponseMeta result) {
        this.result = result;
    }
}
