/*
 * An empty Serializable type with no fields, so its instances carry no data.
 */
package com.example.module_employees_world.bean;

import java.io.Serializable;

public class FinishBean implements Serializable {
}
