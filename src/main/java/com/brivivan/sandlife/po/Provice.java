/*
 * Holds one region record as ten public String fields; region_id, local_name, p_region_id,
 * region_path and region_grade have getters and setters, the rest setters only.
 */
package com.brivivan.sandlife.po;

public class Provice {
    public String region_id;
    public String local_name;
    /**
     * Lower-case package is a Java keyword and could not name a field, which is why this one keeps
     * the capital P.
     */
    public String Package;
    public String p_region_id;
    public String region_path;
    public String region_grade;
    public String p_1;
    public String p_2;
    /**
     * ordernum and disabled are Strings, so ordering by ordernum compares text unless parsed, and
     * disabled has to be tested as text rather than as a boolean.
     */
    public String ordernum;
    public String disabled;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public void setPackage(String Package) {
        this.Package = Package;
    }

    public String getP_region_id() {
        return p_region_id;
    }

    public void setP_region_id(String p_region_id) {
        this.p_region_id = p_region_id;
    }

    public String getRegion_path() {
        return region_path;
    }

    public void setRegion_path(String region_path) {
        this.region_path = region_path;
    }

    public String getRegion_grade() {
        return region_grade;
    }

    public void setRegion_grade(String region_grade) {
        this.region_grade = region_grade;
    }

    public void setP_1(String p_1) {
        this.p_1 = p_1;
    }

    public void setP_2(String p_2) {
        this.p_2 = p_2;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }
}
