/*
 * Callback fired with the map entry whose list item was clicked.
 */
package com.melnono.oa.ui.home.work.monitor.map;

import com.melnono.oa.manage.entity.entity.MapDataEntity;

public interface IRecyclerViewItemClickListener {
    void onClick(MapDataEntity entity);
}
