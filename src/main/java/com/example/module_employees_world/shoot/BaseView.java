/*
 * Contract for screens that toggle a loading state, show an error or a toast message, and supply
 * their Context.
 */
package com.example.module_employees_world.shoot;

import android.content.Context;

public interface BaseView{
     void showLoading();
     void hideLoading();
     void showErr();
     void showToast(String msg);
     Context getContext();
}
