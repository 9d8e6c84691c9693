/*
 * Holds a selected address as an id path and a single id. Both start as empty strings, so the
 * getters return null only if a caller sets null.
 */
package com.melnono.oa.manage.entity.response;

import java.io.Serializable;

public class SelectedAddressBean implements Serializable {
    private String id_path = ""; //0,75,78
    private String address_id = ""; //78

    public String getId_path() {
        return id_path;
    }

    public void setId_path(String id_path) {
        this.id_path = id_path;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
