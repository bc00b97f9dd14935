/*
 * Holds one specification entry as public String fields, with paired getters and setters over the
 * same storage. Unlike MovieInfo or Passenger it does not implement Serializable, so writing it
 * with ObjectOutputStream throws NotSerializableException.
 */
package com.brivivan.sandlife.po;

public class Shop {

    /**
     * An ordering value held as text, so sorting by it compares characters: "10" sorts before "9"
     * unless the caller parses it to a number first.
     */
    public String p_order;
    public String spec_show_type;
    public String alias;
    public String spec_memo;
    public String spec_id;
    public String seller_id;
    public String spec_type;
    /**
     * A flag kept as a String; callers decide what text marks it on or off.
     */
    public String disabled;
    /**
     * Stored as one string; no structure is imposed on its content.
     */
    public String option;
    public String spec_name;

    public String getP_order() {
        return p_order;
    }

    public void setP_order(String p_order) {
        this.p_order = p_order;
    }

    public String getSpec_show_type() {
        return spec_show_type;
    }

    public void setSpec_show_type(String spec_show_type) {
        this.spec_show_type = spec_show_type;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSpec_memo() {
        return spec_memo;
    }

    public void setSpec_memo(String spec_memo) {
        this.spec_memo = spec_memo;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSpec_type() {
        return spec_type;
    }

    public void setSpec_type(String spec_type) {
        this.spec_type = spec_type;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

}
