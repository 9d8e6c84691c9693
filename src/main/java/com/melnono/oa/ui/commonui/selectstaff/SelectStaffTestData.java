/*
 * Builds fixed in-memory lists of SelectStaffEntity rows for the staff-selection screen, with each
 * row's kind given by its int typeId. Both static methods build rows in the same order: an untyped
 * first row, an optional typeId 5 marker, a typeId 1 row, then a typeId 3 row followed by seven
 * typeId 4 rows. getContactsData also puts four typeId 2 rows between the typeId 1 and typeId 3
 * rows. No state is shared, so each call returns a new, independent list.
 */
package com.melnono.oa.ui.commonui.selectstaff;

import java.util.ArrayList;
import java.util.List;

public class SelectStaffTestData {


    /**
     * Plain mutable row with public fields and no constructor, so typeId starts at 0 and iconUrl
     * and name start as null until assigned; neither method here sets iconUrl.
     */
    public static class SelectStaffEntity {
        public int typeId;
        public String iconUrl;
        public String name;
    }


    /**
     * Returns 10 rows when the flag is false and 11 when it is true: the first row, the optional
     * marker, one typeId 1 row, one typeId 3 row and seven typeId 4 rows.
     */
    public static List<SelectStaffEntity> getData(boolean isAddHadSelectStaffEntity) {

        List<SelectStaffEntity> list = new ArrayList<>();
        // typeId is never set here, so this row keeps the default 0 and always sits at index 0.
        SelectStaffEntity defaultSelectEntity = new SelectStaffEntity();

        list.add(defaultSelectEntity);


        //如果有已经 选择好的人员 则添加一个标记
        if (isAddHadSelectStaffEntity) {
            SelectStaffEntity haveSelectStaffEntity = new SelectStaffEntity();
            // When present, the marker is at index 1, and every later row moves down by one
            // position.
            haveSelectStaffEntity.typeId = 5;
            list.add(haveSelectStaffEntity);
        }


        SelectStaffEntity organizationStructureTitle = new SelectStaffEntity();
        organizationStructureTitle.typeId = 1;
        list.add(organizationStructureTitle);


        SelectStaffEntity contactsTitle = new SelectStaffEntity();
        contactsTitle.typeId = 3;
        list.add(contactsTitle);


        // The seven typeId 4 rows always follow the typeId 3 row; four names carry a "(27)" suffix
        // and three are plain names.
        SelectStaffEntity entity1 = new SelectStaffEntity();
        entity1.typeId = 4;
        entity1.name = "财务部(27)";
        list.add(entity1);

        SelectStaffEntity entity2 = new SelectStaffEntity();
        entity2.typeId = 4;
        entity2.name = "研发部(27)";
        list.add(entity2);

        SelectStaffEntity entity3 = new SelectStaffEntity();
        entity3.typeId = 4;
        entity3.name = "图书部(27)";
        list.add(entity3);

        SelectStaffEntity entity4 = new SelectStaffEntity();
        entity4.typeId = 4;
        entity4.name = "人事部(27)";
        list.add(entity4);

        SelectStaffEntity entity5 = new SelectStaffEntity();
        entity5.typeId = 4;
        entity5.name = "张三";
        list.add(entity5);

        SelectStaffEntity entity6 = new SelectStaffEntity();
        entity6.typeId = 4;
        entity6.name = "李四";
        list.add(entity6);

        SelectStaffEntity entity7 = new SelectStaffEntity();
        entity7.typeId = 4;
        entity7.name = "王二";
        list.add(entity7);

        return list;

    }

    /**
     * Same layout as getData plus four typeId 2 rows, so it returns 14 rows without the marker and
     * 15 with it.
     */
    public static List<SelectStaffEntity> getContactsData(boolean isAddHadSelectStaffEntity) {

        List<SelectStaffEntity> list = new ArrayList<>();
        SelectStaffEntity defaultSelectEntity = new SelectStaffEntity();

        list.add(defaultSelectEntity);


        //如果有已经 选择好的人员 则添加一个标记
        if (isAddHadSelectStaffEntity) {
            SelectStaffEntity haveSelectStaffEntity = new SelectStaffEntity();
            haveSelectStaffEntity.typeId = 5;
            list.add(haveSelectStaffEntity);
        }


        SelectStaffEntity organizationStructureTitle = new SelectStaffEntity();
        organizationStructureTitle.typeId = 1;
        list.add(organizationStructureTitle);


        // The typeId 2 rows sit between the typeId 1 row and the typeId 3 row, and the last three
        // share one name.
        SelectStaffEntity linkMain1 = new SelectStaffEntity();
        linkMain1.typeId = 2;
        linkMain1.name ="孙明";
        list.add(linkMain1);

        SelectStaffEntity linkMain2 = new SelectStaffEntity();
        linkMain2.typeId = 2;
        linkMain2.name ="孙明1";
        list.add(linkMain2);

        SelectStaffEntity linkMain3 = new SelectStaffEntity();
        linkMain3.typeId = 2;
        linkMain3.name ="孙明1";
        list.add(linkMain3);

        SelectStaffEntity linkMain4 = new SelectStaffEntity();
        linkMain4.typeId = 2;
        linkMain4.name ="孙明1";
        list.add(linkMain4);


        SelectStaffEntity contactsTitle = new SelectStaffEntity();
        contactsTitle.typeId = 3;
        list.add(contactsTitle);


        SelectStaffEntity entity1 = new SelectStaffEntity();
        entity1.typeId = 4;
        entity1.name = "财务部(27)";
        list.add(entity1);

        SelectStaffEntity entity2 = new SelectStaffEntity();
        entity2.typeId = 4;
        entity2.name = "研发部(27)";
        list.add(entity2);

        SelectStaffEntity entity3 = new SelectStaffEntity();
        entity3.typeId = 4;
        entity3.name = "图书部(27)";
        list.add(entity3);

        SelectStaffEntity entity4 = new SelectStaffEntity();
        entity4.typeId = 4;
        entity4.name = "人事部(27)";
        list.add(entity4);

        SelectStaffEntity entity5 = new SelectStaffEntity();
        entity5.typeId = 4;
        entity5.name = "张三";
        list.add(entity5);

        SelectStaffEntity entity6 = new SelectStaffEntity();
        entity6.typeId = 4;
        entity6.name = "李四";
        list.add(entity6);

        SelectStaffEntity entity7 = new SelectStaffEntity();
        entity7.typeId = 4;
        entity7.name = "王二";
        list.add(entity7);

        return list;

    }


}
