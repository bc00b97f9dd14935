/*
 * Wraps exactly one PrepaidPhonPointCardProtocol; the setter keeps the reference it is given, so
 * the getter returns that same object, or null before any set.
 */
package com.brivivan.model.PrepaidPhonQQ;

public class PrepaidPhonPointCardModel {
	
	private PrepaidPhonPointCardProtocol prepaidPhonPointCardProtocol ;

	public PrepaidPhonPointCardProtocol getPrepaidPhonPointCardProtocol() {
		return prepaidPhonPointCardProtocol;
	}

	public void setPrepaidPhonPointCardProtocol(
			PrepaidPhonPointCardProtocol prepaidPhonPointCardProtocol) {
		this.prepaidPhonPointCardProtocol = prepaidPhonPointCardProtocol;
	}

	
}
