/*
 * Actions PopShoot triggers, chosen by its type and by the button pressed.
 */
package com.example.module_employees_world.shoot.pop;

public interface OnRemoveListen{
    public void remove();
    public void anewup();
    public void comemy();
}
