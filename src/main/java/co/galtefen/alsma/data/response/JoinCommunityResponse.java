/*
 * Reply to joining a community, giving the view id to open and a referral flag; a missing flag
 * counts as false.
 */
package co.galtefen.alsma.data.response;

public class JoinCommunityResponse extends BaseResponse {
    public String view_id;
    private Boolean ref_applied;

    public boolean isRefApplied() {
        return ref_applied != null && ref_applied;
    }
}
