/*
 * Shows contacts in one RecyclerView: a shortcut header at position 0, then, for each key of the
 * map given to setData, a letter row followed by that key's friends. setData flattens the map into
 * position tables that getItemViewType, onBindViewHolder and getWhichPosition read. A long press
 * on a friend confirms, then passes a delete request to the presenter given at construction.
 */
package com.melnono.oa.ui.home.contacts.newcontractfragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.request.DeleteFriendRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.home.contacts.neworaganazition.NewOraganazitionActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.im.imselectfriend.itemviewholder.IMSelectFriendContentViewholder;
import com.melnono.oa.ui.home.im.imselectfriend.itemviewholder.IMSelectFriendLetterViewholder;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListActivity;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListEnum;
import com.melnono.oa.ui.home.im.imstafflist.MyImPublicServicesActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewContactAdapter extends RecyclerView.Adapter<BaseViewHolder>{
    /**
     * Used to inflate rows, load images and start activities; acContext is used only for the
     * delete dialog.
     */
    private Context mContext;
    private Context acContext;
    /**
     * The map last given to setData, held by reference; its insertion order fixes the section
     * order.
     */
    private LinkedHashMap<String, List<IMFriendEntity>> data = new LinkedHashMap<>();
    private ArrayList<Integer> keyPostitionArray = new ArrayList<>();
    /**
     * Maps letter row position to section key, e.g. {1:"a", 4:"b"}.
     */
    private LinkedHashMap<Integer, String> keyPostitionHashMap = new LinkedHashMap<>();
    /**
     * The reverse of keyPostitionHashMap. setData clears it instead of replacing it, so the map
     * returned by getKeyPostitionHashMapValue stays current.
     */
    private LinkedHashMap<String, Integer> keyPostitionHashMapForSidBar = new LinkedHashMap<>();
    /**
     * Only keys whose letter rows have been bound appear here.
     */
    private LinkedHashMap<String, IMSelectFriendLetterViewholder> imSelectFriendLetterViewholderHashMap = new LinkedHashMap<>();
    private static final int HEAD_TYPE = 1;
    private static final int LETTER_TYPE = 2;
    private static final int CONTENT_TYPE = 3;
    private boolean isViewDot = true;
    /**
     * Maps content row position to friend; null list entries get no position.
     */
    private LinkedHashMap<Integer, IMFriendEntity> valuePostitionHashMap = new LinkedHashMap<>();
    /**
     * Returned by getItemCount: 0 until setData or resetData runs, and the full row count
     * including the header after setData.
     */
    private int positionTemp = 0;
    private NewsContactPresenter newsContactPresenter;
    /**
     * Shared by all rows, so a second click on any row within FAST_CLICK_DELAY_TIME ms is dropped.
     */
    private long lastClickTime = 0L;
    private static final int FAST_CLICK_DELAY_TIME = 500;

    public NewContactAdapter(Context context, Context acContext, NewsContactPresenter newsContactPresenter) {
        this.acContext = acContext;
        this.mContext = context;
        this.newsContactPresenter = newsContactPresenter;
    }

    public LinkedHashMap<String, IMSelectFriendLetterViewholder> getImSelectFriendLetterViewholderHashMap() {
        return imSelectFriendLetterViewholderHashMap;
    }
    public LinkedHashMap<String, Integer> getKeyPostitionHashMapValue() {
        return keyPostitionHashMapForSidBar;
    }

    /**
     * Sets the count to 1 so only the header shows; the position maps are left unchanged until the
     * next setData.
     */
    public void resetData() {
        positionTemp = 1;
        notifyDataSetChanged();
    }
    /**
     * Inflates one of three layouts by the type from getItemViewType; any other type leaves the
     * holder null.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case HEAD_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.new_contact_head_layout, parent, false);
                holder = new HeadItemViewholder(view);
                break;

            case LETTER_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.imselect_friend_item_letter, parent, false);
                holder = new IMSelectFriendLetterViewholder(view);
                break;

            case CONTENT_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.imselect_friend_item_content_for_newcontact, parent, false);
                holder = new IMSelectFriendContentViewholder(view);
                break;
            default:

                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Non-recyclable holders are not reused for other positions, so a letter holder stored in
        // imSelectFriendLetterViewholderHashMap keeps showing its own letter.
        holder.setIsRecyclable(false);
        if (holder instanceof HeadItemViewholder) {
            final HeadItemViewholder viewholder = (HeadItemViewholder) holder;
            viewholder.searchLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ContactResearchActivity.class);
                    intent.putExtra("parentpage", "OrganizationStructure");
                    intent.putExtra("title", "通讯录");
                    mContext.startActivity(intent);
                }
            });

            viewholder.organizationIconTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewOraganazitionActivity.class);
                    mContext.startActivity(intent);
                }
            });

            viewholder.newContactTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, IMStaffListActivity.class);
                    intent.putExtra("IMStaffListEnum", IMStaffListEnum.FRIEND_APPLY_LIST_FUNCTION);
                    mContext.startActivity(intent);
                }
            });

            viewholder.myGroupTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, IMStaffListActivity.class);
                    intent.putExtra("IMStaffListEnum", IMStaffListEnum.GROUP_PAGE_FUNCTION);
                    mContext.startActivity(intent);
                }
            });

            viewholder.myHomeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // save VIEW_RED_DOT_PUBLIC_SERVICE state.
                    CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("VIEW_RED_DOT_PUBLIC_SERVICE", false);
                    // The flag saved above hides the red dot on the next header bind; IS_CLICK
                    // notifies any EventBus subscribers.
                    EventBus.getDefault().post(new EventBusEntity("IS_CLICK", null));
                    Intent intent = new Intent(mContext, MyImPublicServicesActivity.class);
                    mContext.startActivity(intent);
                }
            });


            // 为我的公众号加红点
            if (CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("VIEW_RED_DOT_PUBLIC_SERVICE", true)) {
                // The flag is read with true as fallback, so the animated dot shows until the
                // public service shortcut is clicked once.
                viewholder.reddotTv.setVisibility(View.VISIBLE);
                Glide.with(mContext).asGif().load(R.drawable.new_gif).into(viewholder.reddotTv);
            } else {
                viewholder.reddotTv.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof IMSelectFriendLetterViewholder) {
            IMSelectFriendLetterViewholder viewholder = (IMSelectFriendLetterViewholder) holder;
            // Shown upper-cased, but the holder is recorded under the key as stored.
            String key = keyPostitionHashMap.get(position);
            viewholder.letterTv.setText(key.toUpperCase());
            imSelectFriendLetterViewholderHashMap.put(key, viewholder);
        } else if (holder instanceof IMSelectFriendContentViewholder) {
            IMSelectFriendContentViewholder viewholder = (IMSelectFriendContentViewholder) holder;
            try {
                // Hides the separator when the next position is a letter row: with a at 1 and b at
                // 4, the friend at 3 hides its line and the friend at 2 shows it.
                if (!TextUtils.isEmpty(keyPostitionHashMap.get(position + 1))) {
                    viewholder.seperateLineView.setVisibility(View.INVISIBLE);
                } else {
                    viewholder.seperateLineView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {

            }

            // Declared final so the listeners below capture this row's friend.
            final IMFriendEntity imFriendEntity = valuePostitionHashMap.get(position);
            viewholder.friendNameTv.setText(imFriendEntity.name);
            GlideUtils.setNetImage(mContext, imFriendEntity.avatar, viewholder.friendAvaterIv, R.drawable.im_default_avater);
            viewholder.selectFriendIv.setVisibility(View.GONE);
            viewholder.clickLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a click that comes sooner than 500 ms after the last accepted one,
                    // e.g. a tap 300 ms later.
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME)
                        return;
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = imFriendEntity.id;
                    intent.putExtra("personInfo", followDataItem);
                    mContext.startActivity(intent);
                }
            });

            viewholder.clickLl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // acContext must be an AppCompatActivity or this cast throws; only the confirm
                    // button calls the presenter.
                    AlertDialogUtils.showAlertTwoBTDialog((AppCompatActivity) acContext, "确定删除联系人?", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {
                            DeleteFriendRequest deleteFriendRequest = new DeleteFriendRequest();
                            deleteFriendRequest.friendsIds = Arrays.asList(imFriendEntity.id);
                            newsContactPresenter.deleteFriend(deleteFriendRequest);
                        }

                        @Override
                        public void pressCancel() {

                        }
                    });
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        try {
            return this.positionTemp;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Position 0 is the header, positions in keyPostitionArray are letter rows, and any other
     * position is a friend row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD_TYPE;
        } else if (keyPostitionArray.contains(position)) {
            return LETTER_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    /**
     * Null or empty input returns at once and keeps the old rows. Example: {a:[x, y], b:[z]} gives
     * letter a at 1, x at 2, y at 3, letter b at 4, z at 5, and a count of 6.
     */
    public void setData(LinkedHashMap<String, List<IMFriendEntity>> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        this.data = new LinkedHashMap<>();
        keyPostitionHashMap = new LinkedHashMap<>();
        keyPostitionHashMapForSidBar.clear();
        valuePostitionHashMap = new LinkedHashMap<>();
        this.data = data;
        keyPostitionArray = new ArrayList<>();
        // Counting starts at 1 because position 0 is the header.
        positionTemp = 1;

        Iterator iterator = this.data.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            Object value = next.getValue();
            // Every key gets a letter row, even when its list is null or empty.
            keyPostitionArray.add(positionTemp);
            keyPostitionHashMap.put(positionTemp, (String) next.getKey());
            keyPostitionHashMapForSidBar.put((String) next.getKey(), positionTemp);
            if (((List<IMFriendEntity>) value) != null && ((List<IMFriendEntity>) value).size() > 0) {
                for (int i = 0; i < ((List<IMFriendEntity>) value).size(); i++) {
                    if (((List<IMFriendEntity>) value).get(i) == null) continue;
                    // Incremented before storing, so the first friend lands one past its letter
                    // row.
                    positionTemp++;
                    valuePostitionHashMap.put(positionTemp, ((List<IMFriendEntity>) value).get(i));
                }
            }
            // Moves to the next letter row's position; after the loop this equals the row count.
            positionTemp++;
        }

        notifyDataSetChanged();

    }

    /**
     * Returns the key of the section containing position first, or "default" when first lies above
     * the first letter row or only one section exists.
     */
    public synchronized String getWhichPosition(int first) {
        if (keyPostitionHashMap.size() == 1) {
            return "default";
        } else {

            // The first entry only sets mPosition; each later entry decides the answer or advances
            // it. With a at 1 and b at 4, first 0 gives "default", first 2 gives "a", and first 5
            // falls out of the loop and gives "b". With no sections, the final lookup of -1
            // returns null.
            int mPosition = -1;

            // 先定一个逻辑，如果是第一个字符拿不到, 这种情况初始化为-1
            Iterator<Map.Entry<Integer, String>> iterator = keyPostitionHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> next = iterator.next();
                if (next == null) continue;
                if (mPosition == -1) {
                    mPosition = next.getKey();
                } else {
                    if (first < mPosition) {
                        // 在第一个字母上方
                        return "default";
                    } else if (first >= mPosition && first < next.getKey()) {
                        // 介于中间
                        return keyPostitionHashMap.get(mPosition);
                    } else if (first >= next.getKey()) {
                        // 在最下方或不用变化
                        mPosition = next.getKey();
                    }
                }
            }
            // 认为在底部
            return keyPostitionHashMap.get(mPosition);
        }
    }
}
