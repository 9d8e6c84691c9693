// Stand-in for the BaijiaYun live UI base library (com.baijiayun.liveuibase): a plain stand-in, members the
// app calls only.
package com.baijiayun.liveuibase.base;

public class BaseUIConstant {

    /** The view state a two-colour ColorStateList switches on. */
    public enum ResStateType {
        enable, selected
    }
}
