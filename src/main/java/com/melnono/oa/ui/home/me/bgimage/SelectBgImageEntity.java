/*
 * Describes one background choice as a large and a small drawable id plus an index, and builds the
 * fixed list of six choices. createData returns a new list on each call, with the entries in index
 * order from 0 to 5. So an entry's list position equals its index; for example, position 3 holds
 * bg04 with index 3. The adapter shows smallImageId and saves index.
 */
package com.melnono.oa.ui.home.me.bgimage;

import com.melnono.oa.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectBgImageEntity implements Serializable {

    public int bigImageId = 0;

    public int smallImageId = 0;

    /**
     * The adapter saves this value, not the list position. Changing an entry's index changes which
     * entry a previously saved choice refers to.
     */
    public int index = 0;

    /**
     * Each entry gets a matching pair of drawables, for example bg01_l and bg01_s for index 0.
     */
    public static List<SelectBgImageEntity> createData() {
        List<SelectBgImageEntity> dataList = new ArrayList<>();

        SelectBgImageEntity selectBgImageEntity0 = new SelectBgImageEntity();
        selectBgImageEntity0.bigImageId = R.drawable.bg01_l;
        selectBgImageEntity0.smallImageId = R.drawable.bg01_s;
        selectBgImageEntity0.index = 0;

        SelectBgImageEntity selectBgImageEntity1 = new SelectBgImageEntity();
        selectBgImageEntity1.bigImageId = R.drawable.bg02_l;
        selectBgImageEntity1.smallImageId = R.drawable.bg02_s;
        selectBgImageEntity1.index = 1;

        SelectBgImageEntity selectBgImageEntity2 = new SelectBgImageEntity();
        selectBgImageEntity2.bigImageId = R.drawable.bg03_l;
        selectBgImageEntity2.smallImageId = R.drawable.bg03_s;
        selectBgImageEntity2.index = 2;

        SelectBgImageEntity selectBgImageEntity3 = new SelectBgImageEntity();
        selectBgImageEntity3.bigImageId = R.drawable.bg04_l;
        selectBgImageEntity3.smallImageId = R.drawable.bg04_s;
        selectBgImageEntity3.index = 3;

        SelectBgImageEntity selectBgImageEntity4 = new SelectBgImageEntity();
        selectBgImageEntity4.bigImageId = R.drawable.bg05_l;
        selectBgImageEntity4.smallImageId = R.drawable.bg05_s;
        selectBgImageEntity4.index = 4;

        SelectBgImageEntity selectBgImageEntity5 = new SelectBgImageEntity();
        selectBgImageEntity5.bigImageId = R.drawable.bg06_l;
        selectBgImageEntity5.smallImageId = R.drawable.bg06_s;
        selectBgImageEntity5.index = 5;

        // The insertion order sets the grid order and keeps each position equal to that entry's
        // index.
        dataList.add(selectBgImageEntity0);
        dataList.add(selectBgImageEntity1);
        dataList.add(selectBgImageEntity2);
        dataList.add(selectBgImageEntity3);
        dataList.add(selectBgImageEntity4);
        dataList.add(selectBgImageEntity5);

        return dataList;
    }
}
