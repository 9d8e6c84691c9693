/*
 * Declares an empty class with no fields or methods.
 */
package com.melnono.oa.ui.utils;

public class OpeenImagePicker {

}
