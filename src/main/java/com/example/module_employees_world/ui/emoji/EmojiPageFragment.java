/*
 * Builds one page of the emoji keyboard as a seven-column grid of the EmojiconBeans that
 * EmojiInit.getByType returns for the page's type. The type travels in the arguments Bundle, while
 * the listener is a plain field set by newInstance. The adapter reports the tapped emoji as text,
 * which is matched back to its bean before it reaches the listener.
 */
package com.example.module_employees_world.ui.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.example.module_employees_world.adapter.EmojiGridForTuDingAdapter;
import com.example.module_employees_world.bean.EmojiconBean;
import com.example.module_employees_world.common.EmojiInit;

import java.util.List;

/**
 * 表情键盘的一页：该页的 Unicode 表情网格，点选交给监听。
 */
public class EmojiPageFragment extends Fragment {

    private static final String KEY_TYPE = "type";
    private EmojiItemClickListener mListener;

    public static EmojiPageFragment newInstance(int type, EmojiItemClickListener listener) {
        EmojiPageFragment fragment = new EmojiPageFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments fall back to type 0.
        int type = getArguments() == null ? 0 : getArguments().getInt(KEY_TYPE);
        List<EmojiconBean> emojis = EmojiInit.getByType(type);
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(7);
        EmojiGridForTuDingAdapter adapter = new EmojiGridForTuDingAdapter(getContext(), emojis);
        adapter.setEmojiListener(emoji -> {
            if (mListener == null) {
                return;
            }
            // Linear scan: the first bean whose emojiChart equals the reported string wins. If
            // nothing matches, the tap is ignored.
            for (EmojiconBean bean : emojis) {
                if (bean.emojiChart.equals(emoji)) {
                    mListener.onItemClick(bean);
                    return;
                }
            }
        });
        gridView.setAdapter(adapter);
        return gridView;
    }
}
