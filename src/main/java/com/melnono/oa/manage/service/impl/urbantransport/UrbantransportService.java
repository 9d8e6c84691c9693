/*
 * Holds no state or behaviour and has only a public no-argument constructor.
 */
package com.melnono.oa.manage.service.impl.urbantransport;

public class UrbantransportService {

    public UrbantransportService() {
    }

}
