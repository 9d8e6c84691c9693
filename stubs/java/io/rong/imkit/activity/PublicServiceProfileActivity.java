// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.Conversation;

/** The profile of a public service account: portrait, name, id, and a button into its conversation. */
public class PublicServiceProfileActivity extends FragmentActivity {
    public static final String EXTRA_TYPE = "conversationType";
    public static final String EXTRA_TARGET_ID = "targetId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Conversation.ConversationType type = Conversation.ConversationType.valueOf(getIntent().getStringExtra(EXTRA_TYPE));
        final String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        final String name = RongContext.getInstance().getConversationTitle(type, targetId);
        int pad = RongUtils.dip2px(this, 16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad * 2, pad, pad);
        ImageView portrait = new ImageView(this);
        int side = RongUtils.dip2px(this, 72);
        root.addView(portrait, new LinearLayout.LayoutParams(side, side));
        Glide.with(this).load(RongContext.getInstance().getConversationPortrait(type, targetId)).into(portrait);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setTextColor(Color.parseColor("#333333"));
        title.setText(name);
        root.addView(title);
        TextView id = new TextView(this);
        id.setTextColor(Color.GRAY);
        id.setText(targetId);
        root.addView(id);
        TextView enter = new TextView(this);
        enter.setText("进入公众号");
        enter.setTextColor(Color.WHITE);
        enter.setGravity(Gravity.CENTER);
        enter.setPadding(pad, pad / 2, pad, pad / 2);
        enter.setBackground(RongUtils.roundRect(Color.parseColor("#3E8BF7"), pad / 2f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = pad * 2;
        root.addView(enter, params);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startConversation(PublicServiceProfileActivity.this, type, targetId, name);
                finish();
            }
        });
        setContentView(root);
    }
}
