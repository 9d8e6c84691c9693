// Stand-in for SmartTable (com.bin.david.form): a small working replacement, members the app calls only.
package com.bin.david.form.data.table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A table made from rows that are maps: the columns are the keys, in the order they first appear.
 */
public class MapTableData {

    private final String tableName;
    private final List<String> columns = new ArrayList<>();
    private final List<Map<?, ?>> rows = new ArrayList<>();

    private MapTableData(String tableName) {
        this.tableName = tableName;
    }

    /** mapList: rows as Map<String, Object>; other entries are skipped. */
    public static MapTableData create(String tableName, List<?> mapList) {
        MapTableData data = new MapTableData(tableName);
        LinkedHashMap<String, Boolean> keys = new LinkedHashMap<>();
        if (mapList != null) {
            for (Object row : mapList) {
                if (!(row instanceof Map)) continue;
                data.rows.add((Map<?, ?>) row);
                for (Object key : ((Map<?, ?>) row).keySet()) keys.put(String.valueOf(key), true);
            }
        }
        data.columns.addAll(keys.keySet());
        return data;
    }

    public String getTableName() {
        return tableName;
    }

    public List<String> getColumns() {
        return columns;
    }

    public List<Map<?, ?>> getRows() {
        return rows;
    }
}
