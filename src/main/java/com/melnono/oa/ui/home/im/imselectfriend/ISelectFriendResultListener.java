package com.melnono.oa.ui.home.im.imselectfriend;

import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;

import java.util.ArrayList;

/**
 * Receives the adapter's selection list after each row click or setHadSelectData call.
 */
public interface ISelectFriendResultListener {
    public void result(ArrayList<IMFriendEntity> selectResult);
}
