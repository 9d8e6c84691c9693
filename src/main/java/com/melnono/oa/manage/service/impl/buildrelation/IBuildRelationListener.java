package com.melnono.oa.manage.service.impl.buildrelation;

/**
 * @FileName: com.melnono.oa.manage.service.impl.buildrelation.IBuildRelationListener.java
 * @Description: 建立关联
 */

public interface IBuildRelationListener {
    /**
     * @Description: 回执成功
     */
    void success();

    /**
     * @Description: 回执失败
     */
    void failure(String error);
}
