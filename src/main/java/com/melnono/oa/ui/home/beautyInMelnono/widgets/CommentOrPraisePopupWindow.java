package com.melnono.oa.ui.home.beautyInMelnono.widgets;

import android.widget.PopupWindow;

/**
 * 帖子上的“赞 / 评论”弹出框（列表适配器里留有它的字段）
 */
public class CommentOrPraisePopupWindow extends PopupWindow {
}
