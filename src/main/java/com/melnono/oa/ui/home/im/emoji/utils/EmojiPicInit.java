/*
 * Builds a fixed table of sixteen built-in emoji once, when the class is first loaded, and answers
 * lookups against it. The static block pairs each drawable with its bracketed input key and file
 * name, then splits the entries into pages of ten. getData returns one page, getResFromEmojicList
 * maps a key to its drawable, and hasTutuNum counts which keys appear in a text. Every method
 * reads the same shared public list.
 */
package com.melnono.oa.ui.home.im.emoji.utils;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiIconBean;
import com.thefinestartist.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class EmojiPicInit {

    /**
     * Shared table kept in insertion order; an entry's position decides which page it lands on.
     */
    public static final List<EmojiIconBean> EMOJICONS = new ArrayList<>();

    /**
     * Drawable ids in the same order as the table; its length drives the page-assignment loop.
     */
    public static int[] pics=new int[]{ R.drawable.tutu1,  R.drawable.tutu2,  R.drawable.tutu3,  R.drawable.tutu4, R.drawable.tutu5,
            R.drawable.tutu6,  R.drawable.tutu7,  R.drawable.tutu8,  R.drawable.tutu9, R.drawable.tutu10,
            R.drawable.tutu11,  R.drawable.tutu12,  R.drawable.tutu13,  R.drawable.tutu14, R.drawable.tutu15,
    R.drawable.tutu16};

    static {
        //将表情类储存起来，按照表情由key获取对应图片
        try {
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu1, "[爱情]",0, "tutu1.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu2, "[比心]",0, "tutu2.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu3, "[点赞]",0, "tutu3.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu4, "[额]",0, "tutu4.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu5, "[哼]",0, "tutu5.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu6, "[惊讶]",0, "tutu6.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu7, "[萌]",0, "tutu7.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu8, "[你好]",0, "tutu8.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu9, "[投降]", 0,"tutu9.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu10, "[晚安]",0, "tutu10.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu11, "[委屈]",0, "tutu11.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu12, "[压力]",0, "tutu12.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu13, "[疑问]",0, "tutu13.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu14, "[可怜]",0, "tutu14.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu15, "[重要通知]",0, "tutu15.gif"));
            EMOJICONS .add(new EmojiIconBean(R.drawable.tutu16, "[佛系]",0, "tutu16.gif"));
            //每10个表情为一类

            for (int i = 0; i < pics.length; i++) {
                // Integer division gives pages of ten: entries 0 to 9 get type 0, and entries 10
                // to 15 get type 1.
                EMOJICONS.get(i).type = i/10;
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }

    }
    /**
     * Concatenates every key in table order, e.g. "[爱情][比心]..."; the result is empty only if the
     * table is empty.
     */
    public static String  getToStringNames(){
        String str="";
        for (EmojiIconBean bean : EMOJICONS) {
            str+=bean.key;
        }
        return str;
    }
    /**
     * Collects the entries whose type equals pageNo. Observable.from emits synchronously on
     * subscribe here, so the list is complete before it is returned. pageNo 0 yields ten entries,
     * 1 yields six, and any other value yields an empty list.
     */
    public static List<EmojiIconBean> getData(final int pageNo) {
        final List<EmojiIconBean> list = new ArrayList<>();
        Observable.from(EMOJICONS).filter(new Func1<EmojiIconBean, Boolean>() {
            @Override
            public Boolean call(EmojiIconBean emojicon) {
                return pageNo == emojicon.type;
            }

        }).subscribe(new Action1<EmojiIconBean>() {
            @Override
            public void call(EmojiIconBean emojicon) {
                list.add(emojicon);
            }

        });
        return list;
    }

    /**
     * 输入数据获取表情res
     */
    public static int getResFromEmojicList(String inputStr) {
        // Linear scan for an exact key match, returning the drawable id of the first matching
        // entry.
        for (int i = 0; i < EMOJICONS.size(); i++) {
            if(EMOJICONS.get(i).key.equals(inputStr)){
                return EMOJICONS.get(i).TutuId;
            }
        }
        // Unknown or null input falls back to the failure image.
        return R.drawable.image_failure;
    }

    /**
     * 输入字符串获取包含图标的个数
     */
    public static int hasTutuNum(String inputStr) {
        // Counts distinct keys present, not occurrences: "[爱情][爱情][比心]" gives 2. inputStr must not
        // be null.
        int num = 0;
        for (int i = 0; i < EMOJICONS.size(); i++) {
            if(inputStr.contains(EMOJICONS.get(i).key)){
                num++;
            }
        }
        return num;
    }

}
