/*
 * Supplies the list of options for one row of a filter bar.
 */
package com.alrerio.www.module_main.course.view.category_view;

import java.util.List;

/**
 * 筛选栏的一行：getItem 返回这一行的选项。
 */
public interface CategoryToolBean<T> {
    List<T> getItem();
}
