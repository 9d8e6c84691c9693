/*
 * Callback the adapter uses to hand tapped contacts back.
 */
package com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend;

import java.util.List;

public interface IMSearchContactListener {
    void result(List<IMSearchContactActivityEntity> imSearchContactActivityEntityListResult);
}
