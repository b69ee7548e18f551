/*
 * Contract for device-side storage of referral details and for starting file downloads.
 * FilesInteractor passes null headers and, for id-based loads, a null file name.
 */
package co.galtefen.alsma.interactor;

import co.galtefen.alsma.data.models.device.ReferralDetails;

import java.util.Map;

public interface IDeviceDataProvider {

    ReferralDetails getReferralDetails();

    void removeReferralDetails(ReferralDetails referralDetails);

    void saveReferralDetails(ReferralDetails referralDetails);

    void startLoadFile(String url, Map<String, String> headers, String fileName, String fileId);
}
