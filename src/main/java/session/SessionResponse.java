/*
 * Holds a SessionData payload together with its ResponseMeta and a message string, exposed through
 * plain getters and setters.
 */
package session;

import api.BaseResponse;
import api.ResponseMeta;

public class SessionResponse {
    private SessionData response;
    private ResponseMeta meta;
    private String message;

    public SessionData getResponse() {
        return this.response;
    }

    public ResponseMeta getMeta() {
        return this.meta;
    }

    public String getMessage() {
        return this.message;
    }

    public void setResponse(BaseResponse response) {
        // The parameter type is BaseResponse, but this cast throws ClassCastException for any
        // other subclass; null passes the cast and is stored.
        this.response = (SessionData)response;
    }

    public void setMeta(ResponseMeta meta) {
        this.meta = meta;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
