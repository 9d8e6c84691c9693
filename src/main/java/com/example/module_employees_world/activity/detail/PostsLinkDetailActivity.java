/*
 * Shows a post detail as the parent screen does, then fills one extra text view with the post's
 * link, which opens in WebActivity when tapped.
 */
package com.example.module_employees_world.activity.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.activity.WebActivity;
import com.example.module_employees_world.bean.PostDetailBean;

/**
 * 链接帖子详情：正文处显示分享的链接，点开用网页打开；其余同图文帖子详情。extras：question_id。
 */
public class PostsLinkDetailActivity extends PostsDetailActivity {

    @Override
    protected void showContent(PostDetailBean bean) {
        // The parent fills the shared parts first; only the link view is handled here.
        super.showContent(bean);
        TextView tvLink = findViewById(R.id.tv_detail_link);
        String link = bean.questionInfo.link_url;
        if (TextUtils.isEmpty(link)) {
            // The view is hidden rather than left blank, and no click listener is set on this
            // path.
            tvLink.setVisibility(View.GONE);
            return;
        }
        tvLink.setVisibility(View.VISIBLE);
        tvLink.setText(link);
        tvLink.setOnClickListener(v -> WebActivity.start(this, link, 0));
    }
}
