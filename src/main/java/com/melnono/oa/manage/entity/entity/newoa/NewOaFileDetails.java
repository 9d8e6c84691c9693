/*
 * Tracks one file group on a form screen: a position key that stays -1 until set, a title, a file
 * count, the list of file strings, and the NewOaAddPicAdapter that shows them.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the other classes in this package, it has no Gson annotations and does not implement
 * Serializable. filesNumber is not derived from fileList, so callers keep the two in step.
 */
public class NewOaFileDetails {

    /**
     * 标题key
     */
    public int position = -1;

    /**
     * 标题value
     */
    public String fileTitle = "";

    /**
     * 文件数量
     */
    public int filesNumber;

    /**
     * 文件数组
     */
    public List<String> fileList = new ArrayList<>();

    /**
     * adapter
     */
    public NewOaAddPicAdapter addPicAdapter;

}
