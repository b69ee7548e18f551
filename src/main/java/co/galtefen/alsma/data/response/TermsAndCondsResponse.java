/*
 * Gson model carrying the terms data object from terms_and_conds, null when the reply omits it.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.TermsAndConditionsData;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of terms_and_conds: the terms the user has to accept.
 */
public class TermsAndCondsResponse extends BaseResponse {
    @SerializedName(value = "terms_and_conds") public TermsAndConditionsData termsAndConditionsData;
}
