/*
 * Integer view-type codes for list rows; the adapter uses the group and person codes.
 */
package com.melnono.oa.ui.home.contacts.organizationstructure;

public class OrganizationStructureType {
    public static final int ORGANIZATIONSTRUCTURE_INFO_TYPE = 1;
    public static final int ORGANIZATIONSTRUCTURE_GROUP_TYPE = 2;
    public static final int ORGANIZATIONSTRUCTURE_PERSON_TYPE = 3;
}
