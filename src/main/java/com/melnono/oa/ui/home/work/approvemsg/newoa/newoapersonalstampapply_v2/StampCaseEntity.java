/*
 * Plain holder that pairs a list of seal detail entries with a single string of stamp names.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2;

import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;

import java.util.List;

public class StampCaseEntity {
    public List<NewOaPersonalUseSealCommitReApply.NewOaSealCaseEntity> sealDetails;
    public String stampNames;
}
