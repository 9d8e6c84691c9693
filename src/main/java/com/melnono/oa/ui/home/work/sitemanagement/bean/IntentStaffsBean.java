/*
 * Wraps the selected participant list in one Serializable object.
 */
package com.melnono.oa.ui.home.work.sitemanagement.bean;

import java.io.Serializable;
import java.util.List;

public class IntentStaffsBean implements Serializable {

    public List<SelectParticipantBean> selectStaffsBeans;

}
