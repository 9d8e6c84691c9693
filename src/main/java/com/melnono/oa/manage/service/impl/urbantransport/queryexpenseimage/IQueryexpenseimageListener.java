/*
 * Callback for the excess-expense pictures: a list of strings on success, a message on failure.
 */
package com.melnono.oa.manage.service.impl.urbantransport.queryexpenseimage;

import java.util.List;

public interface IQueryexpenseimageListener {
    void getSuccess(List<String> list);

    void getFailure(String errorMessage);
}
