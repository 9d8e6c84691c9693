/*
 * Serializable holder for one code-query result string plus its selected flag.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

import java.io.Serializable;

public class UrbanCodeQueryResultEntity implements Serializable{
    public String content;
    public boolean isSelect;
}
