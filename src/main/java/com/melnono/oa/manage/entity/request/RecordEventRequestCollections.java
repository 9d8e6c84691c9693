/*
 * Serializable wrapper holding a list of RecordEventRequest objects.
 */
package com.melnono.oa.manage.entity.request;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordEventRequestCollections implements Serializable {

    public ArrayList<RecordEventRequest> recordEventRequestList;

}
