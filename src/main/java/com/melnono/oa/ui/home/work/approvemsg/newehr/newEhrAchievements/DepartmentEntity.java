/*
 * Serializable department tree node: id, name, a depth level starting at 0, a selection flag and
 * its child departments.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements;

import java.io.Serializable;
import java.util.List;

public class DepartmentEntity implements Serializable{
    public Long id;
    public String name;
    public int level = 0 ;
    public boolean isSelected = false ;
    public List<DepartmentEntity> departmentEntityList;


}
