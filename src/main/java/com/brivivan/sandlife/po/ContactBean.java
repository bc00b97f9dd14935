/*
 * Holds a contact's name and number, is Serializable, and has accessors named differently from the
 * fields.
 */
package com.brivivan.sandlife.po;

import java.io.Serializable;

public class ContactBean implements Serializable {
    public String contactName;
    public String userNumber;

    /**
     * getDisplayName returns contactName and getPhoneNum returns userNumber.
     */
    public String getDisplayName() {
        return contactName;
    }

    public void setDisplayName(String displayName) {
        this.contactName = displayName;
    }

    public String getPhoneNum() {
        return userNumber;
    }

    public void setPhoneNum(String phoneNum) {
        this.userNumber = phoneNum;
    }
}
