package m.sanook.com.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "status" object of an API envelope: code is the result code as text ("200" on success),
 * statusCode the same as a number, version the version of the served configuration.
 */
public class StatusModel {

    @SerializedName("code")
    private String code;

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("version")
    private String version;

    public String getCode() {
        return code;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getVersion() {
        return version;
    }
}
