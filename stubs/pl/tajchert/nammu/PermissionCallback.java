// Stand-in for nammu's PermissionCallback (nammu is not served by any registry here): the answer to one
// Nammu.askForPermission request.
package pl.tajchert.nammu;

public interface PermissionCallback {

    /** Every permission asked for is held. */
    void permissionGranted();

    /** At least one permission asked for was refused. */
    void permissionRefused();
}
