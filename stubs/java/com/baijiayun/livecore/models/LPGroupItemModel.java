// Stand-in for the BaijiaYun live SDK core (com.baijiayun.livecore): a plain stand-in, members the app
// calls only.
package com.baijiayun.livecore.models;

/** A group of a class room: its name and colour ("#RRGGBB"). */
public class LPGroupItemModel {
    public String name;
    public String color;
}
