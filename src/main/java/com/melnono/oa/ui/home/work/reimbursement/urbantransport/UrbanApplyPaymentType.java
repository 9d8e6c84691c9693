/*
 * Enumerates the two transfer types. Each constant carries the display label given in its
 * constructor, and getMsg returns that label.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

public enum  UrbanApplyPaymentType {

    PUBLIC_TRANSFER("对公转账"), PRIVATE_TRANSFER("对私转账");

    private String msg;

    UrbanApplyPaymentType(String msg){
        this.msg = msg;
    }

    public String getMsg(){
        return this.msg;
    }

    /**
     * Maps PUBLIC_TRANSFER to 2 and PRIVATE_TRANSFER to 1. A null argument matches neither
     * comparison and returns 0.
     */
    public static int getTypeIndex(UrbanApplyPaymentType borrowApplyPaymentType){

        if ( borrowApplyPaymentType== PUBLIC_TRANSFER){
            return 2;
        } else if (borrowApplyPaymentType == PRIVATE_TRANSFER){
            return 1;
        }
        return 0;
    }


}
