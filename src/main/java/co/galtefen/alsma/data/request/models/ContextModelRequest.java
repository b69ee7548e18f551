/*
 * Carries a set of string identifiers describing the client context (product, platform, language,
 * role, mode, mode type, network, environment and sa), serialized by Gson under the keys given in
 * @SerializedName. Instances are filled through setters or copied wholesale with assign. Equality
 * covers every field but sa, treating a null environment as empty, while hashCode mixes only the
 * seven identifier fields; getHash turns that hash into a string without a minus sign.
 */
package co.galtefen.alsma.data.request.models;

import com.google.gson.annotations.SerializedName;

/**
 * Context model, which is sent to backend
 */
public class ContextModelRequest {

    @SerializedName("sproduct_id")
    private String productId;
    @SerializedName("platform_name")
    private String platformName;
    @SerializedName("lang_id")
    private String langId;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("mode_id")
    private String modeId;
    @SerializedName("mode_type_id")
    private String modeTypeId;
    @SerializedName("network_id")
    private String networkId;
    /**
     * Serialized and copied by assign, but ignored by equals and hashCode, so two contexts
     * differing only here compare equal.
     */
    @SerializedName("sa")
    private String sa;
    @SerializedName("environment")
    private String environment;

    //region getters and setters

    public String getProductId() {
        return productId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getLangId() {
        return langId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getModeId() {
        return modeId;
    }

    public String getModeTypeId() {
        return modeTypeId;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getSa() {
        return sa;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public void setModeTypeId(String modeTypeId) {
        this.modeTypeId = modeTypeId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setSa(String sa) {
        this.sa = sa;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    //endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContextModelRequest model = (ContextModelRequest) o;

        // productId, platformName, langId, roleId, modeId, networkId and modeTypeId are
        // dereferenced on this instance, so they must be non-null or equals throws
        // NullPointerException; a null on the other instance simply yields false.
        if (!productId.equals(model.productId)) return false;
        if (!platformName.equals(model.platformName)) return false;
        if (!langId.equals(model.langId)) return false;
        if (!roleId.equals(model.roleId)) return false;
        if (!modeId.equals(model.modeId)) return false;
        if (!networkId.equals(model.networkId)) return false;
        // Null and empty environment count as the same value: null on one side and "" on the other
        // both become "" and compare equal.
        if (!(environment == null ? "" : environment).equals(model.environment != null ? model.environment : "")) return false;
        return modeTypeId.equals(model.modeTypeId);

    }

    @Override
    public int hashCode() {
        // Starts from productId and folds in six more fields with the multiply-by-31 step;
        // environment and sa are left out, which stays consistent with equals because equal
        // objects still agree on these seven fields. The same non-null precondition as equals
        // applies.
        int result = productId.hashCode();
        result = 31 * result + platformName.hashCode();
        result = 31 * result + langId.hashCode();
        result = 31 * result + roleId.hashCode();
        result = 31 * result + modeId.hashCode();
        result = 31 * result + modeTypeId.hashCode();
        result = 31 * result + networkId.hashCode();
        return result;
    }

    /**
     * Replaces the minus sign of a negative hash, so a hashCode of -123 gives "_123" and 456 gives
     * "456".
     */
    public String getHash() {
        return String.valueOf(this.hashCode()).replace("-", "_");
    }

    /**
     * Overwrites all nine fields with those of aContext, which must be non-null; the string
     * references are shared, not copied.
     */
    public void assign(ContextModelRequest aContext) {
        productId = aContext.productId;
        platformName = aContext.platformName;
        langId = aContext.langId;
        roleId = aContext.roleId;
        modeId = aContext.modeId;
        modeTypeId = aContext.modeTypeId;
        networkId = aContext.networkId;
        environment = aContext.environment;
        sa = aContext.sa;
    }
}
