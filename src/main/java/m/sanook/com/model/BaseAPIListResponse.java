package m.sanook.com.model;

import com.google.gson.annotations.SerializedName;

/**
 * A list payload under "result". The item type is chosen by the caller through
 * APIListResponse.toResult, so the field is raw.
 */
@SuppressWarnings("rawtypes")
public class BaseAPIListResponse extends BaseAPIResponse {

    @SerializedName("result")
    public APIListResponse result;
}
