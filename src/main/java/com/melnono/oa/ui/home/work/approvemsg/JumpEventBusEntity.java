/*
 * Serializable holder for a jump request: target class, page key, id, apply type, tab index and
 * spare fields.
 */
package com.melnono.oa.ui.home.work.approvemsg;

import java.io.Serializable;

public class JumpEventBusEntity implements Serializable {
    public Class<?> classType;
    public String pageKey;
    public long id;
    //用于判断审批的类型
    public int applyType;
    public boolean spareBoolean1 = false;
    public Object spareObject1;
    public long spareLong1;
    public int whichTab;
}
