/*
 * Gson model for the data part of a money request response, mapping two JSON id keys to strings;
 * since it extends BaseResponse, it can be passed where that type is expected.
 */
package app.remote;

import api.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestMoneyData extends BaseResponse {
  @SerializedName("id") @Expose private String requestId;
  @SerializedName("id_assign_part")  @Expose private String assignPartId;

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setAssignPartId(String assignPartId) {
    this.assignPartId = assignPartId;
  }
}
