/*
 * Declares an empty public class with no fields or methods.
 */
package com.alrerio.www.module_main.sign;

public class dasd {

}
