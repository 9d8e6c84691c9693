/*
 * Adapter that binds each MailEntity to one email_detail_item row and sets its mail string as the
 * row text. The item count is the list size, so an empty list shows no rows.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.emaildetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

class EmailDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<MeetingEntity.MailEntity> mailEntityList = new ArrayList<>();

    /**
     * A null list is replaced by a new empty one. Otherwise the caller's list is kept by reference
     * rather than copied.
     */
    public EmailDetailAdapter(Context context, List<MeetingEntity.MailEntity> mailEntityList) {
        this.context = context;
        if(mailEntityList==null){
            this.mailEntityList = new ArrayList<>();
        }else{
            this.mailEntityList = mailEntityList;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.email_detail_item, parent, false);
        return new EmailDetailItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Every holder from onCreateViewHolder is an EmailDetailItemViewHolder, so this check
        // passes for every row this adapter creates.
        if (holder instanceof EmailDetailItemViewHolder) {
            EmailDetailItemViewHolder emailDetailItemViewHolder = (EmailDetailItemViewHolder) holder;
            MeetingEntity.MailEntity bean = mailEntityList.get(position);
            emailDetailItemViewHolder.emailName.setText(bean.mail);

        }
    }

    @Override
    public int getItemCount() {
        return mailEntityList.size();
    }
}
