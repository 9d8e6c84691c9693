/*
 * Serializable wrapper that carries one member list into a fragment's argument Bundle.
 */
package com.melnono.oa.ui.home.im.readreceiptdetail;

import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;

import java.io.Serializable;
import java.util.List;

public class ReadReceiptDetailContentEntity implements Serializable {
    public List<IMFriendEntity> imFriendEntityList;
}
