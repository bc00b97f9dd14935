package com.brivivan.sandlife.po;

/**
 * A phone-book contact as ContactTask lists it; being a ContactBean, it can be posted as one.
 */
public class ContactInfo extends ContactBean {

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
