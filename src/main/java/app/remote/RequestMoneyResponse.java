/*
 * Gson envelope that pairs a RequestMoneyData payload with ResponseMeta; only meta has a getter,
 * and setData narrows its BaseResponse argument.
 */
package app.remote;

import api.BaseResponse;
import api.ResponseMeta;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestMoneyResponse {

  @SerializedName("data") @Expose private RequestMoneyData data;
  @SerializedName("meta") @Expose private ResponseMeta meta;


  public ResponseMeta getMeta() {
    return meta;
  }

  public void setData(BaseResponse data) {
    // A BaseResponse that is not a RequestMoneyData makes this cast throw ClassCastException.
    this.data = (RequestMoneyData) data;
  }

  public void setMeta(ResponseMeta meta) {
    this.meta = meta;
  }
}
