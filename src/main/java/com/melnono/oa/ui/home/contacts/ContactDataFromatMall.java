/*
 * Turns organization and followed-contact lists into one flat list of typed rows for the contacts
 * RecyclerView. Rows come in a fixed order: an ORGANIZATION header, organization items, a
 * POST_ITEM row, a DEVIDER_ITEM row, a CONTACT header when there are follow items, then one
 * CONTACT_ITEM per follow item. Each builder replaces the shared static list field and returns it,
 * so the returned list is the same object as list until the next call.
 */
package com.melnono.oa.ui.home.contacts;

import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;

import java.util.ArrayList;
import java.util.List;

public class ContactDataFromatMall {

    /**
     * Public and static, and reassigned by every builder, so it always holds the result of the
     * most recent call for all callers.
     */
    public static List<ContactDataBean> list = new ArrayList<>();


    /**
     * Placeholder content before network data arrives: the returned list holds exactly one row,
     * the ORGANIZATION header.
     */
    public static List<ContactDataBean> getData() {
        list = new ArrayList<>();
        createData();
        return list;
    }

    private static void createData() {
        list = new ArrayList<>();
        ContactDataBean itemDataBean = new ContactDataBean();
        itemDataBean.recycleViewType = ContactType.ORGANIZATION;
        itemDataBean.organizationListItem = null;
        itemDataBean.followDataItem = null;
        list.add( itemDataBean );
    }

    /**
     * Every organization item gets its own row. Example: 2 organizations and 3 follow items give 1
     * + 2 + 1 + 1 + 1 + 3 = 9 rows; with both lists null only the header, POST_ITEM and
     * DEVIDER_ITEM rows remain.
     */
    public static List<ContactDataBean> formatNetData(List<OrganizationListResponse.OrganizationListItem> organizationListItemList, List<FollowDataResponse.FollowDataItem> followDataItemList) {
        list = new ArrayList<>();
        ContactDataBean itemDataBeanOrganization = new ContactDataBean();
        itemDataBeanOrganization.recycleViewType = ContactType.ORGANIZATION;
        itemDataBeanOrganization.organizationListItem = null;
        itemDataBeanOrganization.followDataItem = null;
        list.add( itemDataBeanOrganization );
        if (organizationListItemList != null) {
            for (int position = 0; position < organizationListItemList.size(); position++) {
                OrganizationListResponse.OrganizationListItem organizationListItem = organizationListItemList.get( position );
                ContactDataBean dataBeanOrgItem = new ContactDataBean();
                dataBeanOrgItem.recycleViewType = ContactType.ORGANIZATION_ITEM;
                dataBeanOrgItem.organizationListItem = organizationListItem;
                dataBeanOrgItem.followDataItem = null;
                list.add( dataBeanOrgItem );
            }
        }

        // organizationListItem is not set on this row and keeps its default null.
        ContactDataBean itemDataBeanPostItem = new ContactDataBean();
        itemDataBeanPostItem.recycleViewType = ContactType.POST_ITEM;
        itemDataBeanPostItem.followDataItem = null;
        list.add( itemDataBeanPostItem );

        ContactDataBean itemDataBeanDevider = new ContactDataBean();
        itemDataBeanDevider.recycleViewType = ContactType.DEVIDER_ITEM;
        itemDataBeanDevider.organizationListItem = null;
        itemDataBeanDevider.followDataItem = null;
        list.add( itemDataBeanDevider );

        // The CONTACT header is added only when at least one follow item exists, so an empty
        // follow list gives no header row.
        if (followDataItemList != null && followDataItemList.size() > 0) {
            ContactDataBean itemDataBeanContact = new ContactDataBean();
            itemDataBeanContact.recycleViewType = ContactType.CONTACT;
            itemDataBeanContact.organizationListItem = null;
            itemDataBeanContact.followDataItem = null;
            list.add( itemDataBeanContact );
        }

        if (followDataItemList != null) {
            for (int position = 0; position < followDataItemList.size(); position++) {
                FollowDataResponse.FollowDataItem followDataItem = followDataItemList.get( position );
                ContactDataBean dataBeanFollowItem = new ContactDataBean();
                dataBeanFollowItem.recycleViewType = ContactType.CONTACT_ITEM;
                dataBeanFollowItem.organizationListItem = null;
                dataBeanFollowItem.followDataItem = followDataItem;
                list.add( dataBeanFollowItem );
            }
        }

        return list;
    }

    // Only the first organization entry is shown
    public static List<ContactDataBean> formatNetDataNew(List<OrganizationListResponse.OrganizationListItem> organizationListItemList, List<FollowDataResponse.FollowDataItem> followDataItemList) {
        // Same order as formatNetData but with at most one organization row. Example: 2
        // organizations and 3 follow items give 1 + 1 + 1 + 1 + 1 + 3 = 8 rows.
        list = new ArrayList<>();

        ContactDataBean itemDataBeanOrganization = new ContactDataBean();
        itemDataBeanOrganization.recycleViewType = ContactType.ORGANIZATION;
        itemDataBeanOrganization.organizationListItem = null;
        itemDataBeanOrganization.followDataItem = null;
        list.add( itemDataBeanOrganization );
        // A null or empty organization list adds no ORGANIZATION_ITEM row, but the ORGANIZATION
        // header above is still present.
        if (organizationListItemList != null && !organizationListItemList.isEmpty()) {

            ContactDataBean dataBeanOrgItem = new ContactDataBean();
            dataBeanOrgItem.recycleViewType = ContactType.ORGANIZATION_ITEM;
            dataBeanOrgItem.organizationListItem = organizationListItemList.get( 0 );
            dataBeanOrgItem.followDataItem = null;
            list.add( dataBeanOrgItem );
        }

        ContactDataBean itemDataBeanPostItem = new ContactDataBean();
        itemDataBeanPostItem.recycleViewType = ContactType.POST_ITEM;
        itemDataBeanPostItem.followDataItem = null;
        list.add( itemDataBeanPostItem );

        ContactDataBean itemDataBeanDevider = new ContactDataBean();
        itemDataBeanDevider.recycleViewType = ContactType.DEVIDER_ITEM;
        itemDataBeanDevider.organizationListItem = null;
        itemDataBeanDevider.followDataItem = null;
        list.add( itemDataBeanDevider );

        if (followDataItemList != null && followDataItemList.size() > 0) {
            ContactDataBean itemDataBeanContact = new ContactDataBean();
            itemDataBeanContact.recycleViewType = ContactType.CONTACT;
            itemDataBeanContact.organizationListItem = null;
            itemDataBeanContact.followDataItem = null;
            list.add( itemDataBeanContact );
        }

        if (followDataItemList != null) {
            for (int position = 0; position < followDataItemList.size(); position++) {
                FollowDataResponse.FollowDataItem followDataItem = followDataItemList.get( position );
                ContactDataBean dataBeanFollowItem = new ContactDataBean();
                dataBeanFollowItem.recycleViewType = ContactType.CONTACT_ITEM;
                dataBeanFollowItem.organizationListItem = null;
                dataBeanFollowItem.followDataItem = followDataItem;
                list.add( dataBeanFollowItem );
            }
        }

        return list;
    }

    /**
     * One adapter row: recycleViewType picks the row kind, and at most one payload field is set,
     * organizationListItem for ORGANIZATION_ITEM and followDataItem for CONTACT_ITEM.
     */
    public static class ContactDataBean {

        public ContactType recycleViewType;
        public OrganizationListResponse.OrganizationListItem organizationListItem;
        public FollowDataResponse.FollowDataItem followDataItem;
    }
}
