/*
 * Builds a two-tab screen whose pages are a system-message list and a news list held in a view
 * pager that follows its tab bar. onCreateView lets the base class inflate the layout, then
 * initControl wires the back label, the pages, the custom tab views and the selection colours.
 * Last, it calls displayViewPage to choose the starting page. displayViewPage reads the fragment
 * arguments and then, asynchronously, the latest message of each SYSTEM conversation; whichever
 * setCurrentItem call runs last decides the visible page.
 */
package com.melnono.oa.ui.home.im.messagedisplay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.immessage.IMSystemMessageFragment;
import com.melnono.oa.ui.home.news.NewsFragment;
import com.melnono.oa.ui.home.work.approvemsg.ApproveMsViewPageAdapter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageDisplayFragment extends BaseFragment<IMessageDisplayContract.View, MessageDisplayPresenter> implements IMessageDisplayContract.View {

    private MessageDisplayViewholder messageDisplayViewholder;
    /**
     * Indexed by tab position, so the order must match the fragments list built in initControl:
     * system messages first, then news.
     */
    private String[] titles = {"系统消息","推送消息"};
    private ApproveMsViewPageAdapter approveMsViewPageAdapter;
    private IMSystemMessageFragment imSystemMessageFragment;
    private NewsFragment newsFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // messageDisplayViewholder is only set in initViewBean; initControl assumes the base
        // onCreateView has called it by this point.
        initControl();
        return contentView;
    }

    private void initControl() {
        messageDisplayViewholder.backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back label closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        imSystemMessageFragment = new IMSystemMessageFragment();
        newsFragment = new NewsFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(imSystemMessageFragment);
        fragments.add(newsFragment);
        // Uses the fragment's child manager, so the pages follow this fragment's view.
        approveMsViewPageAdapter = new ApproveMsViewPageAdapter(getChildFragmentManager(), fragments);
        messageDisplayViewholder.viewPager.setAdapter(approveMsViewPageAdapter);
        messageDisplayViewholder.tabLayout.setupWithViewPager(messageDisplayViewholder.viewPager);
        // With two pages the limit is 2 - 1 = 1, so both pages stay alive while the user switches
        // between them.
        messageDisplayViewholder.viewPager.setOffscreenPageLimit(fragments.size()-1);
        // setupWithViewPager made one tab per adapter page, so getTabAt(i) is non-null for each
        // index up to getCount().
        for (int i = 0; i < approveMsViewPageAdapter.getCount(); i++) {
            //遍历并动态加载自定义的TabItem 并设置出事的TabItem
            TabLayout.Tab tab = messageDisplayViewholder.tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.activity_approvemsg_tabitem);
            // The selection listener is only added after this loop, so the first tab gets its
            // selected state and colour set by hand here.
            if (i == 0){
                tab.getCustomView().findViewById(R.id.tabitem_tabname).setSelected(true);
                TextView title = (TextView)tab.getCustomView().findViewById(R.id.tabitem_tabname);
                title.setTextColor(getResources().getColor(R.color.banner_select_color));
            }
            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tabitem_tabname);
            title.setText(titles[i]);
            TextView msgamount = (TextView) tab.getCustomView().findViewById(R.id.tabitem_msgamount);
            // The badge is set to the loop index, so it reads 0 on the first tab and 1 on the
            // second.
            msgamount.setText(String.valueOf(i));
        }
        messageDisplayViewholder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // findViewById on a view returns that view when the id matches, so select and
                // title below are the same TextView.
                View select = tab.getCustomView().findViewById(R.id.tabitem_tabname);
                select.setSelected(true);
                TextView title = (TextView) select.findViewById(R.id.tabitem_tabname);
                title.setTextColor(getResources().getColor(R.color.banner_select_color));
                // Keeps the pager on the page that matches the tapped tab.
                messageDisplayViewholder.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View unselect = tab.getCustomView().findViewById(R.id.tabitem_tabname);
                TextView title = (TextView) unselect.findViewById(R.id.tabitem_tabname);
                // Puts the tab text back to the unselected colour.
                title.setTextColor(getResources().getColor(R.color.apply_tab_text_color));
                unselect.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        displayViewPage();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_messagedisplay;
    }

    @Override
    protected MessageDisplayPresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        messageDisplayViewholder = new MessageDisplayViewholder(contentView);
        return messageDisplayViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    private void displayViewPage() {
        // Any exception from reading the arguments or starting the conversation query is
        // swallowed, and the final setCurrentItem still runs.
        try {
            Bundle bundle = getArguments();

            // Only a "type" argument equal to "news" sets the header title from the "title"
            // argument and picks the news page. A missing type is guarded before equals is called.
            if (bundle != null && bundle.get("type") != null && bundle.get("type").equals("news")) {
                messageDisplayViewholder.mTitleTv.setText(bundle.getString("title"));
                messageDisplayViewholder.viewPager.setCurrentItem(1);
            }
            //判断属于哪个类型的消息进行区分显示
            RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversationListTemp) {
                    // A null or empty list leaves the page as the synchronous code set it.
                    if (conversationListTemp != null && conversationListTemp.size() > 0) {
                        for (int i = 0; i < conversationListTemp.size(); i++) {
                            Conversation conversation = conversationListTemp.get(i);
                            // Skips null entries and every conversation that is not of type
                            // SYSTEM.
                            if (conversation == null || conversation.getConversationType() == null ||
                                    !(conversation.getConversationType() == Conversation.ConversationType.SYSTEM)) {
                                continue;
                            }
                            //检测到一条系统消息
                            MessageContent content = conversation.getLatestMessage();
                            // For a text message, the JSON in its extra field decides the page.
                            if(content instanceof TextMessage) {
                                String extra = ((TextMessage) content).getExtra();
                                if(TextUtils.isEmpty(extra)) {
                                    continue;
                                }
                                MessageSystemOAOAIMEntity messageSystemOAOAIMEntity;
                                try {
                                    messageSystemOAOAIMEntity =   new Gson().fromJson(extra,MessageSystemOAOAIMEntity.class);
                                } catch (JsonSyntaxException e) {
                                    // Malformed JSON skips only this conversation; later ones are
                                    // still checked.
                                    continue;
                                }
                                // A sender of "IM" picks the system page (0). Any other sender,
                                // such as "OA", a missing sender or a null parse result, picks the
                                // news page (1). For example, an extra of {"sender":"IM"} gives
                                // page 0 and {"sender":"OA"} gives page 1. Each matching
                                // conversation overwrites the last, so the last one in list order
                                // wins.
                                if(messageSystemOAOAIMEntity != null && MessageSystemOAOAIMEntity.USER_NAME_FOR_SYSTEM_MESSAGE_IM.equals(messageSystemOAOAIMEntity.sender)) {
                                    messageDisplayViewholder.viewPager.setCurrentItem(0);
                                }else {
                                    messageDisplayViewholder.viewPager.setCurrentItem(1);
                                }
                            }else if("CS:INFOMsg".equals(conversation.getObjectName())) {
                                // A SYSTEM conversation whose latest message is not a TextMessage
                                // but has object name "CS:INFOMsg" picks page 0. Other non-text
                                // messages leave the page unchanged.
                                messageDisplayViewholder.viewPager.setCurrentItem(0);
                            }
                        }
                    }
                }

                // Query errors are ignored, leaving the page set by the line after the try block.
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });


        } catch (Exception e) {
        }
        // Runs right after the query is registered, whatever the arguments held, so the news page
        // shows first and the callback can later move it.
        messageDisplayViewholder.viewPager.setCurrentItem(1);
    }
}
