/*
 * Renders the muted members of one group, each row with avatar, name, release time and an unmute
 * button. setData replaces the list, count and group id together and redraws everything. A row's
 * button asks the presenter to unmute just that member, and the activity reloads the data on
 * success.
 */
package com.melnono.oa.ui.home.im.groupmanagement.banpost.banpost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.im.entity.BanUserInfoEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupmanagement.banpost.banpost.item.BanPostItemViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BanPostRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<BanUserInfoEntity> mBannedList = new ArrayList<>();
    private BanPostPresenter mBanPostPresenter;
    /**
     * Row count as given in ban info, clamped at 0 by getItemCount.
     */
    private int mBannedNum;
    /**
     * Read by the row buttons when tapped; stays -1 until setData runs.
     */
    private Long mGroupId = -1L;

    /**
     * Minute precision, in the device's default time zone.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public BanPostRecyclerViewAdapter(Context context, BanPostPresenter presenter) {
        this.context = context;
        this.mBanPostPresenter = presenter;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ban_post_personal_item, parent, false);
        return new BanPostItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The count comes from bannedNum rather than the list, so positions past the list end are
        // skipped.
        if (position >= mBannedList.size()) {
            return;
        }
        BanUserInfoEntity entity = mBannedList.get(position);
        BanPostItemViewHolder banPostItemViewHolder = (BanPostItemViewHolder) holder;

        GlideUtils.setNetImage(context, entity.avatar, banPostItemViewHolder.mAvatar);
        banPostItemViewHolder.mName.setText(entity.name);
        if (entity.relieveTime != null) {

            // relieveTime is passed to Date as milliseconds since the epoch.
            String date = mFormat.format(new Date(entity.relieveTime)) + " 解禁";
            banPostItemViewHolder.mTime.setText(date);
        }
        // The lambda captures this row's entity, so the id sent is the one shown; mGroupId is read
        // at tap time.
        banPostItemViewHolder.mDiableBan.setOnClickListener(v -> mBanPostPresenter.removeBannedUser(mGroupId, new ArrayList<>(Arrays.asList(entity.id))));
    }

    @Override
    public int getItemCount() {
        // A negative count yields 0 rows.
        return mBannedNum < 0 ? 0 : mBannedNum;
    }

    public void setData(List<BanUserInfoEntity> list, int bannedNum, Long groupId) {
        // A null list becomes empty so onBindViewHolder can index it. A non-null list is kept as
        // given, not copied.
        mBannedList = list == null ? new ArrayList<>() : list;
        mBannedNum = bannedNum;
        mGroupId = groupId;
        notifyDataSetChanged();
    }
}
