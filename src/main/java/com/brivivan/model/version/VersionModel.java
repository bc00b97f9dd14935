/*
 * Wraps one VersionProtocol reference with a getter and setter; it stays null until the setter
 * runs.
 */
package com.brivivan.model.version;

public class VersionModel {

	private VersionProtocol versionProtocol;

	public VersionProtocol getVersionProtocol() {
		return versionProtocol;
	}

	public void setVersionProtocol(VersionProtocol versionProtocol) {
		this.versionProtocol = versionProtocol;
	}
	
}
