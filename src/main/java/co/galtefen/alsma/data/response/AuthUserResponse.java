/*
 * Reply to an authentication request, adding to the BaseResponse fields the view id to switch to,
 * a referral flag and a username check.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.response.base.IInitialViewIdChangedResponse;

import com.google.gson.annotations.SerializedName;

public class AuthUserResponse extends BaseResponse implements IInitialViewIdChangedResponse {

  private String view_id;
  private Boolean ref_applied;
  @SerializedName("check_username") private CheckUserResponse check_username;

  @Override
  public String getNewViewId() {
    return view_id;
  }

  /**
   * A missing ref_applied counts as false.
   */
  public boolean isRefApplied() {
    return ref_applied != null && ref_applied;
  }

  public CheckUserResponse getCheckedUserName() {
    return check_username;
  }

  /**
   * Returns null, because this reply carries neither a language id nor a current view.
   */
  @Override
  public Long getCurrentLanguageId() {
    return null;
  }

  @Override
  public String getNewCurrentView() {
    return null;
  }
}
