/*
 * Searches the text messages of one conversation for a keyword, case-insensitively. The
 * conversation, plus an optional keyword and messages found earlier, arrive as Intent extras.
 * Every edit of the search box stores the trimmed keyword and reruns search. search fills the
 * shared results list through showResults, and ResultAdapter renders it with the keyword
 * highlighted. Tapping any row reopens the conversation.
 */
package com.melnono.oa.ui.home.im.searchchattingdetail;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.searchresult.RongCloudSearchConversationResult;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * 查找聊天记录：在一个会话（单聊或群聊）的文字消息里按关键字搜索，点结果回到该会话
 */
public class SearchChattingDetailActivity extends BaseActivity<ISearchChattingDetailContract.View, SearchChattingDetailPresenter>
        implements ISearchChattingDetailContract.View {

    private SearchChattingDetailViewholder viewholder;
    private RongCloudSearchConversationResult conversationResult;
    /**
     * Backing list of ResultAdapter. It changes only by being cleared and refilled in showResults
     * or search, each followed by notifyDataSetChanged.
     */
    private final List<Message> results = new ArrayList<>();
    private final ResultAdapter adapter = new ResultAdapter();
    private String keyword = "";
    /**
     * Row timestamps such as "2020-01-31 09:05", formatted from each message's sent time.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extra keys: "searchConversationResult" (the conversation), "filterString" (the keyword)
        // and "filterMessages" (the earlier results).
        conversationResult = getIntent().getParcelableExtra("searchConversationResult");
        String filterString = getIntent().getStringExtra("filterString");
        List<Message> filterMessages = getIntent().getParcelableArrayListExtra("filterMessages");
        initControl();
        if (!TextUtils.isEmpty(filterString)) {
            // 带着上一页的搜索结果进来时直接显示
            keyword = filterString;
            // setText fires the watcher registered in initControl, so search runs once here; the
            // passed filterMessages then replace its results.
            viewholder.mSearchEditText.setText(filterString);
            viewholder.mSearchEditText.setSelection(filterString.length());
            if (filterMessages != null) {
                showResults(filterMessages);
            }
        }
    }

    private void initControl() {
        String title = conversationResult == null ? null : conversationResult.getTitle();
        // Without a conversation title the heading is just "聊天记录".
        viewholder.mTitleTextView.setText(TextUtils.isEmpty(title) ? "聊天记录" : "“" + title + "”的聊天记录");
        viewholder.mChattingRecordsListView.setAdapter(adapter);
        viewholder.mSearchNoResultsTextView.setVisibility(View.GONE);
        viewholder.charRecordDeleteIconIv.setVisibility(View.GONE);
        viewholder.mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewholder.charRecordDeleteIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewholder.mSearchEditText.setText("");
            }
        });
        viewholder.mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString().trim();
                // The clear icon depends on the raw text, so text of only spaces shows it while
                // the trimmed keyword is empty and the results are cleared.
                viewholder.charRecordDeleteIconIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                search();
            }
        });
        viewholder.mChattingRecordsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is not used; every row opens the same conversation.
                Conversation conversation = conversationResult.getConversation();
                RongIM.getInstance().startConversation(SearchChattingDetailActivity.this, conversation.getConversationType(),
                        conversation.getTargetId(), conversationResult.getTitle());
            }
        });
    }

    /** 在会话的全部文字消息里找包含关键字的，新的在前 */
    private void search() {
        // Covers an empty keyword and a missing conversation. The no-results text is hidden so an
        // empty box shows no empty-state message.
        if (TextUtils.isEmpty(keyword) || conversationResult == null || conversationResult.getConversation() == null) {
            results.clear();
            adapter.notifyDataSetChanged();
            viewholder.mSearchNoResultsTextView.setVisibility(View.GONE);
            return;
        }
        Conversation conversation = conversationResult.getConversation();
        List<Message> found = new ArrayList<>();
        // Both sides are lowercased with Locale.ROOT, so "Hello" matches "hello".
        String lowerKeyword = keyword.toLowerCase(Locale.ROOT);
        for (Message message : RongIMClient.getInstance().getHistoryMessages(conversation.getConversationType(), conversation.getTargetId(), -1, Integer.MAX_VALUE)) {
            // Only TextMessage contents are searched; other message types never appear in the
            // results.
            if (message.getContent() instanceof TextMessage) {
                String text = ((TextMessage) message.getContent()).getContent();
                if (text != null && text.toLowerCase(Locale.ROOT).contains(lowerKeyword)) {
                    found.add(message);
                }
            }
        }
        showResults(found);
    }

    private void showResults(List<Message> messages) {
        results.clear();
        results.addAll(messages);
        adapter.notifyDataSetChanged();
        // The no-results text appears only after a search or preset results that turned up
        // nothing.
        viewholder.mSearchNoResultsTextView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class ResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Message getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given; child views are looked up on every call.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.search_chatting_detail_item, parent, false);
            ImageView portraitIv = view.findViewById(R.id.search_chatting_portrait_iv);
            TextView nameTv = view.findViewById(R.id.search_chatting_name_tv);
            TextView timeTv = view.findViewById(R.id.search_chatting_time_tv);
            TextView contentTv = view.findViewById(R.id.search_chatting_content_tv);
            Message message = results.get(position);
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            // Falls back to the sender's user id when no cached name exists.
            nameTv.setText(sender != null && !TextUtils.isEmpty(sender.getName()) ? sender.getName() : message.getSenderUserId());
            if (sender != null && sender.getPortraitUri() != null) {
                GlideUtils.setNetImage(parent.getContext(), sender.getPortraitUri().toString(), portraitIv);
            } else {
                // Clears the portrait so a recycled row does not keep the previous sender's image.
                portraitIv.setImageDrawable(null);
            }
            timeTv.setText(timeFormat.format(new Date(message.getSentTime())));
            // Casts to TextMessage; search itself adds only messages of that type.
            contentTv.setText(highlight(((TextMessage) message.getContent()).getContent()));
            return view;
        }
    }

    /** 关键字标为主题绿 */
    private CharSequence highlight(String text) {
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKeyword = keyword.toLowerCase(Locale.ROOT);
        // Marks every non-overlapping match. For "Hello hello" with keyword "hello" the spans
        // start at 0 and 6, and each search resumes one keyword length after the last match.
        int index = lowerText.indexOf(lowerKeyword);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#00C792")), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = lowerText.indexOf(lowerKeyword, index + keyword.length());
        }
        return spannable;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_search_chatting_detail;
    }

    @Override
    protected SearchChattingDetailPresenter initPresenter() {
        return new SearchChattingDetailPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        viewholder = new SearchChattingDetailViewholder(view);
        return viewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // 页面自带返回与搜索框
        headTitleBuilder.setHeadLayoutInVisible();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }
}
