/*
 * Declares an empty public class with no members in the mvp package.
 */
package com.alrerio.www.module_main.sign.mvp;

public class dsad {
}
