/*
 * Shows a two-section class picker. The first section holds the already chosen classes: a title
 * row, then one row per class. The second section holds a title row with the search box, which is
 * always present, followed by the search results. createTypeList turns both lists into typeList,
 * one view type per position, plus two maps from adapter positions to list indices, which
 * getItemViewType, getItemCount and onBindViewHolder all read. refreshData drops results that are
 * already chosen, rebuilds the list and refocuses the search box. Tapping a result moves it into
 * the chosen list, and tapping a chosen row hands the current keyword back through
 * KeyWordListener.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.reimbursementclass;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.manage.entity.entity.ClassDataEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.item.ReimbursementApplyItemContentViewHolder;
import com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.item.ReimbursementApplyItemTitleViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 搜索班级列表adapter
 */

public class ReimbursementSearchClassAdapter extends BaseApprovalAdapter {

    /**
     * Handed to the title view holders; inflation and the activity cast use the inherited context
     * field instead.
     */
    private Context mContext;
    /**
     * Null until a search title row (tag 2) is bound. refreshData refocuses its edit text, and the
     * chosen-row click reads its keyword.
     */
    public ReimbursementApplyItemTitleViewHolder edittextReimbursementApplyItemTitleViewHolder;
    /**
     * The constructor keeps the caller's list object itself, so adding or removing classes on tap
     * changes that list too.
     */
    private List<ClassDataEntity> selectedDataEntityList = new ArrayList<>();
    /**
     * Starts empty and is replaced by the filtered list on each refreshData.
     */
    private List<ClassDataEntity> searchDataEntityList = new ArrayList<>();
    /**
     * Holds one view type code per adapter position: 88 chosen title, 89 chosen row, 90 search
     * title, 91 search row.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * 用作绑定数据做一个映射
     */
    private Map<Integer, Integer> selectedMap = new HashMap<>();
    /**
     * Keys are adapter positions and values are indices into the list for that section. Example:
     * two chosen classes and one result give typeList [88,89,89,90,91], selectedMap {1→0, 2→1} and
     * searchMap {4→0}.
     */
    private Map<Integer, Integer> searchMap = new HashMap<>();
    /**
     * Receives the keyword with an isDelete flag: false when typed in the search box, true after a
     * chosen class is removed.
     */
    private KeyWordListener keyWordListener;

    /**
     * With a null list the empty default is kept, and since no results exist yet the first layout
     * is only the search title [90].
     */
    public ReimbursementSearchClassAdapter(Context context, List<ClassDataEntity> selectedDataEntityList) {
        super(context);
        if (selectedDataEntityList != null)
            this.selectedDataEntityList = selectedDataEntityList;
        this.mContext = context;
        initData();
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<ClassDataEntity> searchDataEntityList) {
        //把需要过滤掉的id设置到Map里面
        Map<Long, Integer> isSelectClassDataEntityIdMap = new HashMap<>();
        // Collects the ids of chosen classes; the value 1 only marks presence, so a lookup that
        // returns null means "not chosen".
        for (ClassDataEntity classDataEntity : selectedDataEntityList
                ) {
            isSelectClassDataEntityIdMap.put(classDataEntity.csstId, 1);
        }
        //遍历整个集合，把不符合条件的数据删除
        Iterator<ClassDataEntity> iterator = searchDataEntityList.iterator();
        while (iterator.hasNext()) {
            ClassDataEntity classDataEntity = iterator.next();
            if (isSelectClassDataEntityIdMap.get(classDataEntity.csstId) != null) {
                iterator.remove();
            }
        }
        this.searchDataEntityList = searchDataEntityList;
        // Must follow the assignment above so the rebuilt positions and maps point into the
        // filtered list.
        createTypeList();
        notifyDataSetChanged();
        //延时让搜索框重新获取焦点
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                ((ReimbursementSearchClassActivity)(ReimbursementSearchClassAdapter.this.context)).runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        // Skips refocusing when no search title row has been bound yet.
                        if(edittextReimbursementApplyItemTitleViewHolder != null){

                            edittextReimbursementApplyItemTitleViewHolder.editText.setFocusable(true);
                            edittextReimbursementApplyItemTitleViewHolder.editText.setFocusableInTouchMode(true);
                            edittextReimbursementApplyItemTitleViewHolder.editText.requestFocus();
                            edittextReimbursementApplyItemTitleViewHolder.editText.findFocus();
                        }

                    }
                } );

            }
        };
        // A new Timer is created on every refresh to fire this one task.
        Timer timer = new Timer();
        timer.schedule(timerTask, 600);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        createTypeList();
    }

    public void setKeyWordListener(KeyWordListener keyWordListener) {
        this.keyWordListener = keyWordListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view;
        switch (viewType) {
            case 88://标题1
                view = LayoutInflater.from(context).inflate(R.layout.reimbursementapply_item_title_layout, parent, false);
                baseViewHolder = new ReimbursementApplyItemTitleViewHolder(view, mContext);
                view.setTag(1);
                break;
            case 89: //内容1
                view = LayoutInflater.from(context).inflate(R.layout.reimbursementapply_item_content_layout, parent, false);
                baseViewHolder = new ReimbursementApplyItemContentViewHolder(view);
                view.setTag(1);
                break;
            case 90://标题2
                view = LayoutInflater.from(context).inflate(R.layout.reimbursementapply_item_title_layout, parent, false);
                baseViewHolder = new ReimbursementApplyItemTitleViewHolder(view, mContext);
                view.setTag(2);
                break;
            case 91://内容2
                view = LayoutInflater.from(context).inflate(R.layout.reimbursementapply_item_content_layout, parent, false);
                baseViewHolder = new ReimbursementApplyItemContentViewHolder(view);
                view.setTag(2);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ClassDataEntity curEntity = null;
        if (holder instanceof ReimbursementApplyItemTitleViewHolder) {
            final ReimbursementApplyItemTitleViewHolder reimbursementApplyItemTitleViewHolder = (ReimbursementApplyItemTitleViewHolder) holder;
            // Section 1 shows only the plain title text; section 2 hides it and shows the search
            // box instead.
            int tag = (int) reimbursementApplyItemTitleViewHolder.totalView.getTag();
            switch (tag) {
                //已选标题
                case 1:
                    reimbursementApplyItemTitleViewHolder.selectTitleTv.setVisibility(View.VISIBLE);
                    reimbursementApplyItemTitleViewHolder.searchLl.setVisibility(View.GONE);
                    break;
                //搜索标题
                case 2:
                    // Remembers the search title holder so refreshData and the chosen-row click
                    // can reach its edit text.
                    edittextReimbursementApplyItemTitleViewHolder = reimbursementApplyItemTitleViewHolder;
                    reimbursementApplyItemTitleViewHolder.selectTitleTv.setVisibility(View.GONE);
                    reimbursementApplyItemTitleViewHolder.searchLl.setVisibility(View.VISIBLE);
                    // Typed keywords are forwarded with isDelete false. The listener is set again
                    // on every bind of this row.
                    reimbursementApplyItemTitleViewHolder.setKeyWordListener(new ReimbursementApplyItemTitleViewHolder.KeyWordListener() {
                        @Override
                        public void getKeyWord(String keyWord) {
                            if (keyWordListener != null) {
                                keyWordListener.getKeyWord(keyWord, false);
                            }
                        }
                    });

                    break;
            }
        } else if (holder instanceof ReimbursementApplyItemContentViewHolder) {
            /**
             * 绑定数据
             */
            final ReimbursementApplyItemContentViewHolder reimbursementApplyItemContentViewHolder = (ReimbursementApplyItemContentViewHolder) holder;
            int tag = (int) reimbursementApplyItemContentViewHolder.totalView.getTag();

            switch (tag) {
                //已选内容
                case 1:
                    // Converts the adapter position into an index in selectedDataEntityList using
                    // the map built by createTypeList.
                    int selectedIndex = selectedMap.get(position);
                    curEntity = selectedDataEntityList.get(selectedIndex);
                    // isSelect follows the section, not stored state; it decides whether the check
                    // icon is shown further down.
                    curEntity.isSelect = true;
                    // The section number and the entity are stored as tags, and the holder on
                    // totalView. The click handler therefore reads whatever the latest bind left
                    // there rather than values captured when the listener was created.
                    reimbursementApplyItemContentViewHolder.selectClassIv.setTag(R.id.tag_object, 1);
                    break;
                //搜索内容
                case 2:
                    int searchIndex = searchMap.get(position);
                    curEntity = searchDataEntityList.get(searchIndex);
                    curEntity.isSelect = false;
                    reimbursementApplyItemContentViewHolder.selectClassIv.setTag(R.id.tag_object, 2);
                    break;
            }
            reimbursementApplyItemContentViewHolder.selectClassIv.setTag(curEntity);
            reimbursementApplyItemContentViewHolder.totalView.setTag(R.id.tag_object, reimbursementApplyItemContentViewHolder);
            reimbursementApplyItemContentViewHolder.totalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReimbursementApplyItemContentViewHolder tagView = (ReimbursementApplyItemContentViewHolder) reimbursementApplyItemContentViewHolder.totalView.getTag(R.id.tag_object);
                    int type = (int) tagView.selectClassIv.getTag(R.id.tag_object);
                    ClassDataEntity classDataEntity = (ClassDataEntity) tagView.selectClassIv.getTag();
                    // Type 1 is a chosen row and type 2 is a search result.
                    switch (type) {
                        case 1:
                            // Only the chosen list changes here; typeList is not rebuilt in this
                            // branch. The listener is asked to rerun the search with the box's
                            // current text, or "" when the box is empty or unbound, with isDelete
                            // true.
                            selectedDataEntityList.remove(classDataEntity);
                            //刷新搜索数据
                            if (keyWordListener != null && edittextReimbursementApplyItemTitleViewHolder != null) {
                                if (EditTextUtils.isHaveValueForEditText(edittextReimbursementApplyItemTitleViewHolder.editText)) {
                                    keyWordListener.getKeyWord(EditTextUtils.getHaveValueForEditText(edittextReimbursementApplyItemTitleViewHolder.editText).value, true);
                                } else {
                                    keyWordListener.getKeyWord("", true);
                                }
                            } else if (keyWordListener != null)
                                keyWordListener.getKeyWord("", true);
                            break;
                        case 2:
                            // Moves the class from the results to the chosen list, then rebuilds
                            // typeList so it reappears in the chosen section with a check icon.
                            searchDataEntityList.remove(classDataEntity);
                            selectedDataEntityList.add(classDataEntity);
                            createTypeList();
                            notifyDataSetChanged();
                            break;
                    }
                }
            });
            // Only chosen rows show the check icon; search rows hide it.
            if (curEntity != null) {
                if (curEntity.isSelect) {
                    reimbursementApplyItemContentViewHolder.selectClassIv.setVisibility(View.VISIBLE);
                    reimbursementApplyItemContentViewHolder.selectClassIv.setBackgroundResource(R.drawable.selected_people);
                } else {
                    reimbursementApplyItemContentViewHolder.selectClassIv.setVisibility(View.GONE);
                }


            }

            //设置班级数据的顺序
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(curEntity.classNo))
                stringBuilder.append(curEntity.classNo + "_");
            if (!TextUtils.isEmpty(curEntity.className))
                stringBuilder.append(curEntity.className + "_");
            if (curEntity.stage != null && !TextUtils.isEmpty(curEntity.stage.name))
                stringBuilder.append(curEntity.stage.name + "_");
            if (curEntity.subject != null && !TextUtils.isEmpty(curEntity.subject.name))
                stringBuilder.append(curEntity.subject.name + "_");
            if (curEntity.node != null && !TextUtils.isEmpty(curEntity.node.name))
                stringBuilder.append(curEntity.node.name + "_");
            if (!TextUtils.isEmpty(curEntity.feedbackNo))
                stringBuilder.append(curEntity.feedbackNo + "_");
            if (!TextUtils.isEmpty(curEntity.feedbackNo))
                stringBuilder.append(curEntity.feedbackNo + "_");
            if (!TextUtils.isEmpty(curEntity.teacherName))
                stringBuilder.append(curEntity.teacherName + "_");
            if (!TextUtils.isEmpty(curEntity.teahcerType))
                stringBuilder.append(curEntity.teahcerType + "_");
            String temp = stringBuilder.toString();
            // Drops the single trailing separator left by the last appended field.
            if(temp.charAt(temp.length() - 1) == '_')
                temp = temp.substring(0,temp.length() - 1);
            reimbursementApplyItemContentViewHolder.classNameTv.setText(temp);
        }
    }

    /**
     * 创建一份类型的数组
     */
    private void createTypeList() {
        //初始化数据
        typeList = new ArrayList<>();
        //已选内容
        int selectedSize = selectedDataEntityList.size();
        if (selectedSize > 0) {
            //已选标题数据
            typeList.add(88);
            for (int i = 0; i < selectedSize; i++) {
                typeList.add(89);
                //绑定数据的位置
                selectedMap.put(typeList.size() - 1, i);
            }
        }
        //搜索标题数据
        typeList.add(90);
        //搜索内容
        int searchSize = searchDataEntityList.size();
        if (searchSize > 0) {
            for (int i = 0; i < searchSize; i++) {
                typeList.add(91);
                //绑定数据的位置
                searchMap.put(typeList.size() - 1, i);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The position indexes typeList directly, so typeList must already be rebuilt for the
        // current lists.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    public interface KeyWordListener {
        void getKeyWord(String keyWord, boolean isDelete);
    }


}
