/*
 * Keeps posting-flow settings in one lazily created singleton that callers reach through
 * getInstance. It holds two int flags that both start at 2, a list of kept tag choices, a list of
 * tags for publishing, and a selected video path. The list setters copy into lists created once,
 * so lists already taken from the getters see later updates.
 */
package com.example.module_employees_world.config;

import com.example.module_employees_world.ui.nmain.TabBean;

import java.util.ArrayList;
import java.util.List;

public class EmployeesConfig {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object.
     */
    private static volatile EmployeesConfig instance;
    private int isAnonymity = 2;//权限
    private int isDepPost = 2;//权限

    private ArrayList<TabBean> tabBeans = new ArrayList<>();//留存选择的标签
    private ArrayList<TabBean> postTablist = new ArrayList<>();//发表所需的标签
    /**
     * Static, unlike the other fields, but read and set through instance methods; starts as an
     * empty string.
     */
    private static String videoPath = "";//选中的视频

    private EmployeesConfig() {

    }

    public static EmployeesConfig getInstance() {
        // The outer check skips the lock once created; the inner one stops two threads that both
        // saw null from each building an instance.
        if (instance == null) {
            synchronized (EmployeesConfig.class) {
                if (instance == null) {
                    instance = new EmployeesConfig();
                }
            }
        }
        return instance;
    }

    public int getIsAnonymity() {
        return isAnonymity;
    }

    public int getIsDepPost() {
        return isDepPost;
    }

    public ArrayList<TabBean> getTabBeans() {
        return tabBeans;
    }

    public void setIsAnonymity(int isAnonymity) {
        this.isAnonymity = isAnonymity;
    }

    public void setIsDepPost(int isDepPost) {
        this.isDepPost = isDepPost;
    }

    /**
     * 留存选择的标签列表
     * @param tabBeans
     */
    public void setTabBeans(ArrayList<TabBean> tabBeans) {
        // Clearing and refilling keeps the same list object, so a list returned earlier by
        // getTabBeans shows the new contents.
        this.tabBeans.clear();
        this.tabBeans.addAll(tabBeans);
    }

    /**
     * 话题发布的标签列表
     * @param postTablist
     */
    public void setPostTablist(List<TabBean> postTablist) {
        this.postTablist.clear();
        this.postTablist.addAll(postTablist);
    }

    public ArrayList<TabBean> getPostTablist() {
        return postTablist;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        EmployeesConfig.videoPath = videoPath;
    }
}
