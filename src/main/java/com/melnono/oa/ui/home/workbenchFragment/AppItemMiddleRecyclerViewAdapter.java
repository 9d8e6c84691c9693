/*
 * Shows app entries as icon tiles with a title. In edit mode the user can add each tile to, or
 * remove it from, a head list of shortcuts, and the change is reported through ActionListener.
 * Outside edit mode a tile shows a recommended badge, or, for app groups 2, 4 and 6, a count badge
 * that convertHTPerson works out from person lists and two icon beans. The head list and the count
 * data are stored by their setters without a redraw, while setHomeUiApplicationEntityList and
 * setEditStatus redraw at once.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;
import com.melnono.oa.manage.utils.ClickToOtherActivityUtils;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;
import com.alrerio.www.module_main.api.EmployeesIconBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppItemMiddleRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<HomeUiApplicationEntity> homeUiApplicationEntityList;
    /**
     * Only its size is read. A removal goes ahead only when it holds more than 4 entries, so it
     * must be set through setHeadUiApplicationEntityList before any remove tap in edit mode.
     */
    private List<HomeUiApplicationEntity> headUiApplicationEntityList;
    private boolean isEditStatus = false;//true 是编辑状态
    private ActionListener actionListener;
    private HomeUiConfigEntity homeUiConfigEntity;
    /**
     * These start as empty lists and fresh beans, so convertHTPerson can run before any setter.
     * Setters may later replace them with null, which convertHTPerson checks for.
     */
    private ArrayList<EmployeesIconBean> htPersonList = new ArrayList<>();
    private ArrayList<EmployeesIconBean> htPersonConfigList = new ArrayList<>();
    private EmployeesIconBean donateIconBean =new EmployeesIconBean();
    private EmployeesIconBean teacherIconBean =new EmployeesIconBean();
    /**
     * Stays -1 until setAppGroupId is called. That value picks neither count-badge branch, so
     * tiles show only the recommended badge.
     */
    private int appGroupId = -1;

    public AppItemMiddleRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.enrty_item, parent, false);
        EntryItem entryItem = new EntryItem(view);
        return entryItem;
    }

    public void setHomeUiApplicationEntityList(List<HomeUiApplicationEntity> homeUiApplicationEntityList) {
        this.homeUiApplicationEntityList = homeUiApplicationEntityList;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw, so the new group takes effect on the next bind.
     */
    public void setAppGroupId(int appGroupId){
        this.appGroupId = appGroupId;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        EntryItem entryItem = (EntryItem) holder;
        if (homeUiApplicationEntityList != null) {
            HomeUiApplicationEntity homeUiApplicationEntity = homeUiApplicationEntityList.get(position);
            entryItem.appNameTv.setText(homeUiApplicationEntity.title);
            GlideUtils.setNetImageWithCorner(mContext,homeUiApplicationEntity.icon,entryItem.entryCircleview, R.drawable.picture_empty);
            if (isEditStatus) {//进入编辑状态
                // Type 219 tiles get no add/delete button in edit mode. The icon tap handler below
                // also ignores them, because it checks whether that button is visible.
                if (homeUiApplicationEntity.type == 219) {//该类型不能被删除
                    entryItem.caozuoIv.setVisibility(View.GONE);
                } else {
                    entryItem.caozuoIv.setVisibility(View.VISIBLE);
                    // Edit mode hides the recommended badge. The button background shows delete
                    // for a selected entry (isSeclected non-null and non-zero) and add otherwise.
                    entryItem.tuiJianIv.setVisibility(View.GONE);
                    if (homeUiApplicationEntity.isSeclected != null && homeUiApplicationEntity.isSeclected != 0) {//已经被选用
                        entryItem.caozuoIv.setBackgroundResource(R.drawable.entry_delete);
                    } else {
                        entryItem.caozuoIv.setBackgroundResource(R.drawable.entry_add);
                    }
                }
            } else {
                entryItem.caozuoIv.setVisibility(View.GONE);
                // Groups 4, 2 and 6 go through convertHTPerson, which chooses between the count
                // badge and the recommended badge. Other groups set only the recommended badge,
                // from isRecommended == 1.
                if(appGroupId == 4){
                    convertHTPerson(entryItem,homeUiApplicationEntity );
                }else if(appGroupId == 2 || appGroupId == 6){// 这些分组同样显示人数角标
                    convertHTPerson(entryItem,homeUiApplicationEntity);
                }else{
                    if (homeUiApplicationEntity.isRecommended == 1) {
                        entryItem.tuiJianIv.setVisibility(View.VISIBLE);
                    } else {
                        entryItem.tuiJianIv.setVisibility(View.GONE);
                    }
                }
            }
            // The position tag is rewritten on every bind, so the listener reads the index of the
            // row this holder currently shows.
            entryItem.caozuoIv.setTag(R.id.tag,position);
            entryItem.caozuoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag(R.id.tag);
                    HomeUiApplicationEntity homeUiApplicationEntity = homeUiApplicationEntityList.get(position);
                    // Adding is always allowed. Removing needs more than 4 entries in the head
                    // list. For example, with 5 entries the flag clears and clickActionDel gets
                    // the type; with 4, a toast says there must be at least 4 shortcuts and
                    // nothing changes. The redraw runs in both cases.
                    if (homeUiApplicationEntity.isSeclected == null || homeUiApplicationEntity.isSeclected == 0) {
                        homeUiApplicationEntity.isSeclected = 1;
                        if(actionListener!=null){
                            actionListener.clickActionAdd(homeUiApplicationEntity);
                        }
                    } else {
                        if (headUiApplicationEntityList.size() > 4) {
                            homeUiApplicationEntity.isSeclected = 0;
                            if(actionListener!=null){
                                // A removal reports only the type, while an add passes the whole
                                // entity.
                                actionListener.clickActionDel(homeUiApplicationEntity.type);
                            }
                        } else {
                            ToastAlert.showShort("快捷入口不能少于4个");
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            //跳转
            entryItem.entryCircleview.setTag(R.id.tag_object,homeUiApplicationEntity);
            entryItem.entryCircleview.setTag(R.id.tag,position);
            entryItem.entryCircleview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditStatus) {//进入编辑状态
                        // Does the same add/remove as the button handler, but does nothing where
                        // the button is hidden, as it is for type 219.
                        if(entryItem.caozuoIv.getVisibility() != View.VISIBLE ){//操作按钮不显示时，点击不处理
                            return ;
                        }
                        int position = (int) v.getTag(R.id.tag);
                        HomeUiApplicationEntity homeUiApplicationEntity = homeUiApplicationEntityList.get(position);
                        if (homeUiApplicationEntity.isSeclected == null || homeUiApplicationEntity.isSeclected == 0) {
                            homeUiApplicationEntity.isSeclected = 1;
                            if (actionListener != null) {
                                actionListener.clickActionAdd(homeUiApplicationEntity);
                            }
                        } else {
                            if (headUiApplicationEntityList.size() > 4) {
                                homeUiApplicationEntity.isSeclected = 0;
                                if (actionListener != null) {
                                    actionListener.clickActionDel(homeUiApplicationEntity.type);
                                }
                            } else {
                                ToastAlert.showShort("快捷入口不能少于4个");
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        // Outside edit mode the entity is taken from the object tag and handed to
                        // ClickToOtherActivityUtils to open it.
                        HomeUiApplicationEntity item = (HomeUiApplicationEntity)v.getTag(R.id.tag_object);
                        new ClickToOtherActivityUtils(mContext).clickToActivity(item);
                    }
                }
            });
        }
    }

    public void setEditStatus(boolean b) {
        isEditStatus = b;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return homeUiApplicationEntityList == null ? 0 : homeUiApplicationEntityList.size();
    }


    public interface ActionListener {
        public void clickActionDel(int type);

        public void clickActionAdd(HomeUiApplicationEntity homeUiApplicationEntity);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setHomeUiConfigEntity(HomeUiConfigEntity homeUiConfigEntity) {
        this.homeUiConfigEntity = homeUiConfigEntity;
    }

    /**
     * Keeps the reference, so the more-than-4 check sees later changes the caller makes to the
     * same list.
     */
    public void setHeadUiApplicationEntityList(List<HomeUiApplicationEntity> headUiApplicationEntityList) {
        this.headUiApplicationEntityList = headUiApplicationEntityList;
    }

    /**
     * These count setters store references without a redraw, so the badges reflect them only from
     * the next bind.
     */
    public void setHtPersonList(ArrayList<EmployeesIconBean> htPersonList){
        this.htPersonList =htPersonList;
    }

    public void setHtPersonConfigList(ArrayList<EmployeesIconBean> htPersonConfigList){
        this.htPersonConfigList =htPersonConfigList;
    }

    public void setDonateIconBean(EmployeesIconBean donateIconBean){
        this.donateIconBean =donateIconBean;
    }

    public void setTeacherIconBean(EmployeesIconBean teacherIconBean){
        this.teacherIconBean =teacherIconBean;
    }

    /**
     * Builds a count string from up to four sources, each later one overriding the earlier ones.
     * It then shows the count in htPeopleTv, or falls back to the recommended badge.
     */
    private void convertHTPerson(EntryItem entryItem, HomeUiApplicationEntity homeUiApplicationEntity) {
        int type = homeUiApplicationEntity.type;
        String userCount = null;
        // For type 210 the count is the num of the first config bean whose appId is 210 and whose
        // num is positive.
        if (type == 210) {
            if(htPersonConfigList !=null && htPersonConfigList.size()>0){
                for (EmployeesIconBean bean : htPersonConfigList){
                    if (bean.appId == type){
                        if (bean.num >0){
                            userCount = String.valueOf(bean.num);
                            break;
                        }
                    }
                }
            }
        }

        if (htPersonList != null && htPersonList.size() > 0) {
            // Maps each bean id to its channelCount, keeping only positive counts. With duplicate
            // ids the later bean wins, and a match here replaces the type 210 value.
            HashMap<Object, Integer> trueMyPointMap = new HashMap<>();
            for (EmployeesIconBean employeesIconBean : htPersonList) {
                if (employeesIconBean.channelCount > 0)
                    trueMyPointMap.put(employeesIconBean.id, employeesIconBean.channelCount);
            }
            if (trueMyPointMap.containsKey(homeUiApplicationEntity.type)) {
                userCount = trueMyPointMap.get(homeUiApplicationEntity.type) + "";
            }
        }

        //捐赠，有人员则覆盖上面的
        if(donateIconBean !=null && type== 208){
            // Type 208 takes its count from donateIconBean, and type 242 below from
            // teacherIconBean, but only when that count is positive. A zero keeps whatever an
            // earlier step set.
            if(donateIconBean.channelCount>0) {
                userCount = String.valueOf(donateIconBean.channelCount);
            }
        }
        //有人员则覆盖上面的
        if(teacherIconBean !=null && type== 242){
            if(teacherIconBean.channelCount>0) {
                userCount = String.valueOf(teacherIconBean.channelCount);
            }
        }


        // For example, a person bean whose id equals the type and whose channelCount is 3 gives
        // "3": the count label shows it and the recommended badge is hidden. With no positive
        // count from any source, the label is hidden and isRecommended == 1 decides the badge.
        if (userCount != null) {
            //赋值给人数角标，且显示角标，隐藏推荐标
            entryItem.tuiJianIv.setVisibility(View.GONE);
            entryItem.htPeopleTv.setVisibility(View.VISIBLE);
            entryItem.htPeopleTv.setText(userCount);
        } else {
            entryItem.htPeopleTv.setVisibility(View.GONE);
            if (homeUiApplicationEntity.isRecommended == 1) {
                entryItem.tuiJianIv.setVisibility(View.VISIBLE);
            } else {
                entryItem.tuiJianIv.setVisibility(View.GONE);
            }
        }
    }
}
