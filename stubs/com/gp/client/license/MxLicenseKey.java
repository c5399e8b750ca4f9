/* Stand-in of the chart engine, which this source does not hold. */
package com.gp.client.license;

/**
 * Holds the key that a widget is made with; no line of the designer checks it, and neither does
 * this stand-in.
 */
public class MxLicenseKey {
	private final String key;

	private MxLicenseKey(String key) {
		this.key = key;
	}

	public static MxLicenseKey newClientLicense(String key) {
		return new MxLicenseKey(key);
	}
}
