package com.melnono.oa.ui.view.treerecyclerview.annotation;

import com.melnono.oa.ui.view.treerecyclerview.item.TreeItem;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注数据类对应的树形列表项类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TreeDataType {

    Class<? extends TreeItem> iClass();
}
