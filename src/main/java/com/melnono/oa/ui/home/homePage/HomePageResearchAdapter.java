/*
 * Drives a RecyclerView with up to two sections: a function section built from
 * HomeUiApplicationEntity items and a staff section built from FollowDataItem objects parsed from
 * JSON. getItemCount and getItemViewType map each adapter position onto a header or a content row,
 * and onBindViewHolder turns that position back into an index into the matching list. Each
 * non-empty section gets one header row, and the function section always comes first. Callers fill
 * the adapter through setHomeUiApplicationEntities and updateDataForPerson, and each of these
 * redraws the whole list.
 */
package com.melnono.oa.ui.home.homePage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.utils.ClickToOtherActivityUtils;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchEntityForView;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchHeadItemViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchItemViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageResearchAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Raw person entries. Only its size is used for counting rows; the bound data comes from
     * objectArrayList.
     */
    private List<ContactResearchEntityForView> contactResearchEntityForViewArrayList = new ArrayList<>();
    /**
     * FollowDataItem objects parsed from each non-null entry of
     * contactResearchEntityForViewArrayList, in the same order. Rebuilt on each
     * updateDataForPerson call.
     */
    private List<Object> objectArrayList = new ArrayList<>();
    private List<HomeUiApplicationEntity> homeUiApplicationEntities = new ArrayList<>();
    /**
     * The values 1 to 4 match the literal cases used in onCreateViewHolder, so changing one here
     * means changing it there too.
     */
    private int FUNCTION_HEAD = 1;
    private int FUNCTION_CONTENT = 2;
    private int PERSON_HEAD = 3;
    private int PERSON_CONTENT = 4;
    private Context context;

    private int personIndex = 0;
    private int functionIndex = 0;

    public HomePageResearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up on the next redraw.
     */
    public List<HomeUiApplicationEntity> getHomeUiApplicationEntities() {
        return homeUiApplicationEntities;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Function and person headers share one layout. The tag set on the root view (1 for
        // functions, 2 for people) is what onBindViewHolder later uses to tell them apart. Any
        // other view type leaves the holder null.
        BaseViewHolder baseViewHolder = null;
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.contact_research_item_headtitle, parent, false);
                baseViewHolder = new ContactResearchHeadItemViewHolder(view);
                baseViewHolder.getRootView().setTag(1);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.function_item, parent, false);
                baseViewHolder = new FunctionItemViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.contact_research_item_headtitle, parent, false);
                baseViewHolder = new ContactResearchHeadItemViewHolder(view);
                baseViewHolder.getRootView().setTag(2);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.contact_research_item, parent, false);
                baseViewHolder = new ContactResearchItemViewHolder(view);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout with n functions and u users, both non-zero: 0 is the function header, 1..n are
        // functions, n+1 is the person header, and the rest are people. For example, n=3 and u=2
        // gives 0 FH, 1–3 FC, 4 PH, 5–6 PC. If only one section exists, its header sits at 0.
        int startNumber = 0;
        int user = contactResearchEntityForViewArrayList.size();
        int functionNum = homeUiApplicationEntities.size();
        if ((user > 0) && (functionNum > 0)) {
            if (position == startNumber) {
                return FUNCTION_HEAD;
            } else if (position > startNumber && position < (functionNum + 1)) {
                return FUNCTION_CONTENT;
            } else if (position == functionNum + 1) {
                return PERSON_HEAD;
            } else {
                return PERSON_CONTENT;
            }
        } else if (user == 0 && functionNum > 0) {
            if (position == startNumber) {
                return FUNCTION_HEAD;
            } else {
                return FUNCTION_CONTENT;
            }
        } else if (user > 0 && functionNum == 0) {
            if (position == startNumber) {
                return PERSON_HEAD;
            } else {
                return PERSON_CONTENT;
            }
        }
        // Reached only when both lists are empty, and getItemCount is then 0.
        return -1;
    }

    // 点击item的监听事件
    public interface ClickDetailListener {
        public void clickDetail();
    }

    private ClickDetailListener clickDetailListener;

    public void setClickDetailListener(ClickDetailListener clickDetailListener) {
        this.clickDetailListener = clickDetailListener;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (holder instanceof ContactResearchItemViewHolder) {
            try {
                final ContactResearchItemViewHolder contactResearchItemViewHolder = (ContactResearchItemViewHolder) holder;
                contactResearchItemViewHolder.circleImageView.setVisibility(View.VISIBLE);
                int realIndex = 0;
                if (homeUiApplicationEntities.size() > 0) {
                    // Skips the function header, the n function rows and the person header. With 3
                    // functions, position 5 gives 5 - 3 - 2 = 0. Without functions, only the
                    // person header at 0 is skipped.
                    realIndex = position - homeUiApplicationEntities.size() - 2;
                } else {
                    realIndex = position - 1;
                }
                final FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) objectArrayList.get(realIndex);
                contactResearchItemViewHolder.userNoTv.setText(followDataItem.staffNo);
                contactResearchItemViewHolder.userEmailTv.setText(followDataItem.workEmail);
                try {
                    // The department node may be absent; if reading it throws, the department text
                    // is simply left unset.
                    contactResearchItemViewHolder.userDepartment.setText(followDataItem.followDataNode.name);
                } catch (Exception e) {
                }

                GlideUtils.setNetImageWithCorner(context, followDataItem.avatar, contactResearchItemViewHolder.circleImageView, R.drawable.picture_empty);

                contactResearchItemViewHolder.userName.setText(followDataItem.name);
                contactResearchItemViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickDetailListener != null) {
                            clickDetailListener.clickDetail();
                        }

                        Intent intent = new Intent(context, PersonInfoActivity.class);
                        intent.putExtra("personInfo", followDataItem);
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                // 数据为null时候会有崩溃
            }
        } else if (holder instanceof ContactResearchHeadItemViewHolder) {
            final ContactResearchHeadItemViewHolder contactResearchHeadItemViewHolder = (ContactResearchHeadItemViewHolder) holder;
            // The tag set in onCreateViewHolder decides whether this header titles the function
            // section or the staff section.
            switch ((int) contactResearchHeadItemViewHolder.getRootView().getTag()) {
                case 1:
                    contactResearchHeadItemViewHolder.titleTv.setText("功能");
                    contactResearchHeadItemViewHolder.appBackgroundView.setVisibility(View.GONE);
                    break;
                case 2:
                    contactResearchHeadItemViewHolder.titleTv.setText("员工");
                    // The background view is shown only when a function section sits above the
                    // staff header.
                    if (homeUiApplicationEntities.size() == 0) {
                        contactResearchHeadItemViewHolder.appBackgroundView.setVisibility(View.GONE);
                    } else {
                        contactResearchHeadItemViewHolder.appBackgroundView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        } else if (holder instanceof FunctionItemViewHolder) {
            final FunctionItemViewHolder functionItemViewHolder = (FunctionItemViewHolder) holder;

            // The function header at position 0 shifts every function row by one.
            final HomeUiApplicationEntity homeUiApplicationEntity = homeUiApplicationEntities.get(position - 1);
            // The entity travels with the view, so the click handler reads the item bound at that
            // moment.
            functionItemViewHolder.contactResearchItemLl.setTag(R.id.tag_object, homeUiApplicationEntity);
            functionItemViewHolder.contactResearchItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickDetailListener != null) {
                        clickDetailListener.clickDetail();
                    }
                    HomeUiApplicationEntity homeUiApplicationEntity = (HomeUiApplicationEntity) v.getTag(R.id.tag_object);
                    // The entity's id is copied into its type field before it is handed to
                    // ClickToOtherActivityUtils.
                    homeUiApplicationEntity.type = homeUiApplicationEntity.id;
                    new ClickToOtherActivityUtils(context).clickToActivity(homeUiApplicationEntity);
                }
            });

            functionItemViewHolder.functionNameTv.setText(homeUiApplicationEntity.title);
            GlideUtils.setNetImageWithCorner(context, homeUiApplicationEntity.icon, functionItemViewHolder.functionNameCi, R.drawable.picture_empty);

        }
    }

    @Override
    public int getItemCount() {
        // Each non-empty section adds one header row. For example, 3 functions and 2 users give 4
        // + 3 = 7 rows, and two empty lists give 0.
        int userCount = contactResearchEntityForViewArrayList.size();
        int functionCount = homeUiApplicationEntities.size();

        // 存在人就存在头部，存在功能就存在头部
        if (userCount > 0) {
            userCount = userCount + 1;
        } else {
            userCount = 0;
        }
        if (functionCount > 0) {
            functionCount = functionCount + 1;
        }
        return userCount + functionCount;
    }

    public List<ContactResearchEntityForView> getContactResearchEntityForViewArrayList() {
        return contactResearchEntityForViewArrayList;
    }

    public void updateDataForPerson(List<ContactResearchEntityForView> contactResearchTestBeanCells1) {
        // A null list is ignored, so the previous people stay on screen.
        if (contactResearchTestBeanCells1 == null) {
            return;
        }

        objectArrayList = new ArrayList<>();
        contactResearchEntityForViewArrayList = contactResearchTestBeanCells1;
        for (int i = 0, size = contactResearchEntityForViewArrayList.size(); i < size; i++) {
            if (contactResearchEntityForViewArrayList.get(i) != null) {
                // Each non-null entry's content string is parsed as JSON into a FollowDataItem,
                // with dates read in the yyyy-MM-dd HH:mm:ss pattern. Null entries produce no
                // object.
                FollowDataResponse.FollowDataItem followDataItem = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(contactResearchEntityForViewArrayList.get(i).content, FollowDataResponse.FollowDataItem.class);
                objectArrayList.add(followDataItem);
            }
        }
        notifyDataSetChanged();
    }

    public void setHomeUiApplicationEntities(List<HomeUiApplicationEntity> homeUiApplicationEntities) {
        // A null list is ignored and the current functions are kept.
        if (homeUiApplicationEntities == null) {
            return;
        }
        personIndex = 0;
        functionIndex = 0;

        this.homeUiApplicationEntities = homeUiApplicationEntities;
        notifyDataSetChanged();
    }
}
