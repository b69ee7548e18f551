/*
 * NonRecoverableError whose message names the current version and the minimum supported version.
 */
package co.galtefen.alsma.data.error;

public class RequiredUpdateError extends NonRecoverableError {

	public RequiredUpdateError(String versionCode, String minimumSupportedVersion) {
		super(String.format("Required update. Current version %s but required %s", versionCode, minimumSupportedVersion));
	}
}
