/*
 * Serializable holder for the text of a single selectable query option.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import java.io.Serializable;

public class UrbanQuerySelectEntity implements Serializable {
    public String content;
}
