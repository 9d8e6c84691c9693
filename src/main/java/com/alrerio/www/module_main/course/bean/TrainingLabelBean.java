/*
 * Adapts a list of child labels to CategoryToolBean, exposing it through getItem and replacing it
 * through setList.
 */
package com.alrerio.www.module_main.course.bean;

import com.alrerio.www.module_main.course.view.category_view.CategoryToolBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainingLabelBean implements CategoryToolBean<TrainingChildLabelBean>, Serializable {

    private List<TrainingChildLabelBean> list = new ArrayList<>();

    /**
     * Keeps the list it is given, so passing null makes getItem return null.
     */
    public void setList(List<TrainingChildLabelBean> list) {
        this.list = list;
    }

    @Override
    public List<TrainingChildLabelBean> getItem() {
        return list;
    }
}
