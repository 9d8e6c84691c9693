/*
 * Shows one page of a swipeable emoji panel, with up to ten emoji in a grid. newInstance stores
 * the page number in the arguments and loads the page's data at once. onCreateView reloads the
 * data from the arguments only when it is missing, then wraps each EmojiIconBean in an EmojiEntity
 * for EmojiGridAdapter. A grid tap hands the original bean at that position to
 * EmojiItemClickTutuListener.
 */
package com.melnono.oa.ui.home.im.emoji.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.emoji.emojiViewPage.EmojiGridAdapter;
import com.melnono.oa.ui.home.im.emoji.emojiViewPage.EmojiItemClickTutuListener;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiEntity;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiIconBean;
import com.melnono.oa.ui.home.im.emoji.utils.EmojiPicInit;
import com.melnono.oa.ui.home.im.emoji.viewHolder.EmojiViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EmojiPageFragment extends BaseFragment {


    private List<EmojiIconBean> datas;
    private EmojiViewHolder emojiViewHolder;
    private EmojiGridAdapter adapter;
    private EmojiItemClickTutuListener itemClickListener;

    /**
     * The data and the listener are set on the instance directly; the page number is also kept in
     * the arguments so onCreateView can rebuild the data after the fragment is restored.
     */
    public static EmojiPageFragment newInstance(int type, EmojiItemClickTutuListener itemClickListener) {
        EmojiPageFragment emojiPageFragment = new EmojiPageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        emojiPageFragment.setArguments(args);
        emojiPageFragment.initData(type);
        emojiPageFragment.itemClickListener = itemClickListener;
        return emojiPageFragment;
    }

    /**
     * Data comes from EmojiPicInit for the given page. With, say, 14 entries only indices 0 to 9
     * are kept, and subList gives a view over the returned list rather than a copy.
     */
    private void initData(int page) {
        datas = EmojiPicInit.getData(page);
        // 每页最多显示10个表情
        if (datas.size() > 10) {
            datas = datas.subList(0, 10);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_emoji_page;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Returns null, because this page builds its grid without a presenter.
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // This is the only place emojiViewHolder is assigned. onCreateView uses its gridView right
        // after super.onCreateView, so that call must already have created it.
        emojiViewHolder = new EmojiViewHolder(view);
        return emojiViewHolder;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // newInstance fills datas before the fragment is attached, so it is null only on an
        // instance built another way, such as a system re-creation. The page number is then read
        // back from the arguments.
        if (datas == null && getArguments() != null) {
            initData(getArguments().getInt("type"));
        }
        List<EmojiEntity> tutuList = new ArrayList<>();
        for (EmojiIconBean i : datas) {
            EmojiEntity emojiEntity = new EmojiEntity();
            // iconUrl is left unset, so EmojiGridAdapter treats each cell as local: it loads the
            // GIF by iconId, and a tap reports the whole entity.
            emojiEntity.iconId = i.TutuId;
            emojiEntity.iconName = "表情";
            tutuList.add(emojiEntity);
        }
        adapter = new EmojiGridAdapter(getActivity(), tutuList);
        emojiViewHolder.gridView.setAdapter(adapter);
        emojiViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // tutuList was built from datas in the same order, so the grid position indexes
                // datas directly. The listener is held only on the instance and is not kept in the
                // arguments, so taps are dropped while it is null.
                if (null != itemClickListener)
                    itemClickListener.onItemClick(datas.get(position));
            }
        });
        return view;
    }


}
