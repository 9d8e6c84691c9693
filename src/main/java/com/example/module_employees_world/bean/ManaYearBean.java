/*
 * Wraps a single int year in a public field and has no other members.
 */
package com.example.module_employees_world.bean;

public class ManaYearBean {
    public int year;
}
