/*
 * A single public constant for the license key, null here.
 */
package com.gp.design.designer;

/**
 * The designer's own license key. This source does not hold it, so it is left unset.
 */
public class DxLicenseKey {
	public static final String internal = null;
}
