/*
 * Gson model whose one flag, read from is_contact, is false when the reply omits it.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of is_contact: whether the person is among the user's contacts.
 */
public class ContactCheckResponse extends BaseResponse {
    @SerializedName(value = "is_contact") private boolean contact;

    public boolean isContact() {
        return contact;
    }
}
