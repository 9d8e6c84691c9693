/*
 * Keeps two separate mutable lists of LocalMedia items, one for pictures and one for videos. It
 * offers add, remove-by-index and clear operations, and logs each video change.
 */
package com.melnono.oa.manage.entity.entity;

import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class SelectPictureEntity {
    public ArrayList<LocalMedia> selectPicList = new ArrayList<>();
    public ArrayList<LocalMedia> selectVidList = new ArrayList<>();

    public void clearData() {
        selectPicList.clear();
        selectVidList.clear();
    }

    public void deletePictureData(int pos) {
        selectPicList.remove(pos);
    }

    public void deleteVideoData(int pos) {
        // Reads the item before removing it so its path can be logged; an out-of-range pos throws
        // from get before anything is removed.
        Log.d("SelectPictureEntity", "删除视频：" + selectVidList.get(pos).getPath());
        selectVidList.remove(pos);
    }

    public void addPictureData(LocalMedia localMedia) {
        selectPicList.add(localMedia);
    }

    public void addVideoData(LocalMedia localMedia) {
        Log.d("SelectPictureEntity", "存入视频：" + localMedia.getPath());
        selectVidList.add(localMedia);
    }

}
