/*
 * Declares an empty holder class with no fields or methods.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

public class MonitorRoomHolder  {

}
