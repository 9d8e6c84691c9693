/*
 * Static entry point that forwards each call to the CcrudManage singleton: init passes the Context
 * on, buildStorage returns its StorageBuilder, and getStorage returns the CrudService for the
 * given StorageType.
 */
package com.priredor.crud.ccrud;

import android.content.Context;

import com.priredor.crud.ccrud.entity.StorageType;
import com.priredor.crud.ccrud.manage.CcrudManage;
import com.priredor.crud.ccrud.manage.StorageBuilder;
import com.priredor.crud.ccrud.service.CrudService;

/**
 * @Describe: 顶级框架类
 */
public class CCRUD {

    public static void init(Context context){
        CcrudManage.getInstance().init(context);
    }

    public static StorageBuilder buildStorage(){
        return CcrudManage.getInstance().buildStorage();
    }
    public static CrudService getStorage(StorageType storageType){
        return CcrudManage.getInstance().getCrudService(storageType);
    }
}
