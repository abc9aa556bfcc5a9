package m.sanook.com.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the JSON APIs: every response carries a "status" object beside its payload.
 */
public class BaseAPIResponse {

    @SerializedName("status")
    public StatusModel status;
}
