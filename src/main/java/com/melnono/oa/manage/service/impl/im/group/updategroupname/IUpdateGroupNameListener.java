/*
 * Callback that reports whether a group rename succeeded, or gives an error string.
 */
package com.melnono.oa.manage.service.impl.im.group.updategroupname;

public interface IUpdateGroupNameListener {
    public void success();
    public void failure(String err);
}
