/*
 * Renders the contacts home list from a flat list of ContactDataBean entries, each carrying a
 * ContactType whose int code picks the row layout and holder class. getItemViewType reads that
 * code, and onCreateViewHolder inflates the matching layout, tagging the two OrganizationItem
 * variants with 1 or 2 on the root view. onBindViewHolder then branches on the holder's class to
 * fill text, icons and click listeners that start other activities with data from the bean. The
 * list is replaced as a whole through setData, which rebinds every row.
 */
package com.melnono.oa.ui.home.contacts;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.config.ThemeConfig;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.home.contacts.items.HeadViewItem;
import com.melnono.oa.ui.home.contacts.items.OrganizationItem;
import com.melnono.oa.ui.home.contacts.items.ResearchItem;
import com.melnono.oa.ui.home.contacts.organizationstructure.OrganizationStructureActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.contacts.post.UsePostSearchActivity;
import com.melnono.oa.ui.home.contacts.post.itemView.PersonalItem;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.DividerItemDecorationHolder;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.List;

public class ContactRecycleViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Shared by reference with the caller and never copied; it must be non-null by the time
     * RecyclerView asks for the count, since getItemCount calls size() on it directly.
     */
    private List<ContactDataFromatMall.ContactDataBean> contactDataBeanList;
    private Context context;

    public ContactRecycleViewAdapter(Context context, List<ContactDataFromatMall.ContactDataBean> contactDataBeanList) {
        this.context = context;
        this.contactDataBeanList = contactDataBeanList;
    }


    /**
     * A null list is ignored, so the rows already shown stay; any other list replaces the old one
     * and notifyDataSetChanged rebinds every row.
     */
    public void setData(List<ContactDataFromatMall.ContactDataBean> contactDataBeanList) {
        if (contactDataBeanList == null) {
            return;
        }
        this.contactDataBeanList = contactDataBeanList;
        notifyDataSetChanged();
    }


    /**
     * Sets the bundled drawable first so the view shows an icon at once, then, when the theme
     * supplies an icon value other than "", loads it over the top through GlideUtils; a null value
     * is not equal to "" and is passed on as well.
     */
    private void setOrgnizationIcon(ImageView headViewIv) {
        headViewIv.setImageResource(R.drawable.architecture);
        if (!"".equals(ThemeConfig.INSTANCE.getOrgIcon())) {
            GlideUtils.setNetImage(context, ThemeConfig.INSTANCE.getOrgIcon(), headViewIv);
        }
    }

    /**
     * Same two-step pattern as setOrgnizationIcon, using the attention drawable and the theme's
     * friends icon.
     */
    private void setContactsIcon(ImageView headViewIv) {
        headViewIv.setImageResource(R.drawable.attention);
        if (!"".equals(ThemeConfig.INSTANCE.getFriendsIcon())) {
            GlideUtils.setNetImage(context, ThemeConfig.INSTANCE.getFriendsIcon(), headViewIv);
        }
    }



    /**
     * CONTACT_TYPE and ORGANIZATION_TYPE share one header layout and differ only in the flag given
     * to HeadViewItem, which the bind step reads as isOrganization. ORGANIZATION_ITEM_TYPE and
     * POST_ITEM_TYPE share one layout and one holder class, so the root-view tag is the only thing
     * onBindViewHolder can use to tell them apart.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case ContactType.CONTACT_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.fragment_contract_headview, viewGroup, false);
                baseViewHolder = new HeadViewItem(view,false);
                break;

            case ContactType.ORGANIZATION_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.fragment_contract_headview, viewGroup, false);
                baseViewHolder = new HeadViewItem(view,true);
                break;

            case ContactType.ORGANIZATION_ITEM_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.fragment_contract_organization_item, viewGroup, false);
                //设置标签
                view.getRootView().setTag(1);
                baseViewHolder = new OrganizationItem(view);
                break;

            case ContactType.POST_ITEM_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.fragment_contract_organization_item, viewGroup, false);
                view.getRootView().setTag(2);
                baseViewHolder = new OrganizationItem(view);
                break;

            case ContactType.CONTACT_ITEM_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.by_position_personal_item,viewGroup,false);
                baseViewHolder = new PersonalItem(view);
                break;

            case ContactType.RESEARCH_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.fragment_contact_research_item,viewGroup,false);
                baseViewHolder = new ResearchItem(view);
                break;

            case ContactType.DEVIDER_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.divider_decoration_item,viewGroup,false);
                baseViewHolder = new DividerItemDecorationHolder(view);
                break;
        }

        return baseViewHolder;
    }

    /**
     * Fetches the bean at position i, then picks the bind logic from the holder's class, not from
     * the view type code.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        if (baseViewHolder == null) {
            return;
        }

        // Every holder is marked non-recyclable, so RecyclerView does not hand it to another
        // position.
        baseViewHolder.setIsRecyclable(false);
        final ContactDataFromatMall.ContactDataBean contactDataBean = contactDataBeanList.get(i);
        // Final so the anonymous listener in the PersonalItem branch can capture it; only that
        // branch assigns it.
        final FollowDataResponse.FollowDataItem followDataItem;
        if (baseViewHolder instanceof HeadViewItem) { //绑定标题
            HeadViewItem item = (HeadViewItem) baseViewHolder;
            if (item.isOrganization) {
                item.headViewTv.setText("示例组织架构");
                setOrgnizationIcon(item.headViewIv);
            } else {
                item.headViewTv.setText("我关注的人");
                setContactsIcon(item.headViewIv);
            }
        } else if (baseViewHolder instanceof OrganizationItem) {
            OrganizationItem item = (OrganizationItem) baseViewHolder;
            // Reads back the tag set in onCreateViewHolder: 1 opens OrganizationStructureActivity
            // and 2 opens UsePostSearchActivity, both with the bean's organizationListItem under
            // the "data" extra.
            int poi = (int) item.getRootView().getTag();
            switch (poi) {
                case 1:
                    item.organizationNameTv.setText("按组织架构选择");
                    item.contractOrganizationItemLl.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent =
                                            new Intent(context, OrganizationStructureActivity.class);
                                    intent.putExtra("data", contactDataBean.organizationListItem);
                                    context.startActivity(intent);
                                }
                            });
                    break;

                case 2:
                    item.organizationNameTv.setText("按岗位选择");
                    item.contractOrganizationItemLl.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, UsePostSearchActivity.class);
                                    intent.putExtra("data", contactDataBean.organizationListItem);
                                    context.startActivity(intent);
                                }
                            });
                    break;
            }
        } else if (baseViewHolder instanceof PersonalItem) {
            // followDataItem is dereferenced for name and position before the null check below, so
            // beans of this row type must carry a non-null followDataItem.
            followDataItem = contactDataBean.followDataItem;
            PersonalItem item = (PersonalItem) baseViewHolder;
            item.persionalNameTv.setText(followDataItem.name);
            //是否有岗位信息
            if (followDataItem.followDataPosition != null) {
                item.positionTv.setText(followDataItem.followDataPosition.positionName);
            } else {
                item.positionTv.setText("");
            }

            // Dashes in the node's full name become slashes, e.g. "A-B-C" shows as "A/B/C"; when
            // any link in the chain is null the department text is left as it was.
            if (followDataItem != null
                    && followDataItem.followDataNode != null
                    && followDataItem.followDataNode.fullName != null) {
                item.departmentTv.setText(followDataItem.followDataNode.fullName.replace("-", "/"));
            }

            GlideUtils.setNetImageWithCorner(
                    context,
                    followDataItem.avatar,
                    item.circleView,
                    R.drawable.picture_empty);
            // Only the avatar, loaded with picture_empty passed to GlideUtils, stays visible; the
            // holder's other image view is hidden.
            item.imageView.setVisibility(View.GONE);

            item.fragmentContractPersonalItemLl.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PersonInfoActivity.class);
                            // The whole FollowDataItem goes into the intent, so its type must
                            // satisfy one of putExtra's Serializable or Parcelable overloads.
                            intent.putExtra("personInfo", followDataItem);
                            context.startActivity(intent);
                        }
                    });
        } else if (baseViewHolder instanceof ResearchItem) {
            ResearchItem item = (ResearchItem) baseViewHolder;
            item.researchLl.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ContactResearchActivity.class);
                            // Tells ContactResearchActivity which page launched it; no bean data
                            // is passed.
                            intent.putExtra("parentpage", "OrganizationStructure");
                            context.startActivity(intent);
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return contactDataBeanList.size();
    }

    /**
     * The row order on screen is exactly the list order, since each position's type comes straight
     * from its bean.
     */
    @Override
    public int getItemViewType(int position) {
        return contactDataBeanList.get(position).recycleViewType.getType();
    }
}
