/*
 * Serializable image record that is also its own Comparator, ordering by index.
 */
package com.melnono.oa.manage.entity.entity;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 按 index 升序排列
 */
public class UploadImageEntity implements Serializable, Comparator<UploadImageEntity> {

    public String name;
    public String path;
    public int index;

    @Override
    public int compare(UploadImageEntity uploadImageEntity, UploadImageEntity t1) {
        // Subtracts the indexes: 2 versus 5 gives -3, which places the first record earlier.
        return uploadImageEntity.index - t1.index;
    }
}
