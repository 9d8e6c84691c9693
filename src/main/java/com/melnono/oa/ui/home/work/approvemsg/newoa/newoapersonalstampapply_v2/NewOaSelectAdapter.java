/*
 * Lists the seal case entries held by a NewOaSealCase and shows each entry's valueshow as a row
 * title. isSingle selects either a single-choice or a multiple-choice row layout. Tapping a row
 * changes its icon and reports back through OnListener: the tapped position in single mode, or the
 * whole selection map in multiple mode. A row finds its own position at click time through tags
 * set in onBindViewHolder: the row holds the icon, and the icon holds the position.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply_v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampSingleAndMultipleSelectViewHolder;

import java.util.LinkedHashMap;
import java.util.List;

/**
* @Description 印章类型列表的adapter
*/
public class NewOaSelectAdapter extends BaseApprovalAdapter{

    private Context mContext;
    private boolean isSingle;
    private NewOaSealCase newOaSealCases;
    private List<NewOaSealCase.NewOaSealCaseEntity> list;

    //用于记录是哪个被选中了
    private LinkedHashMap<Integer, Boolean> whitchBeSelected = new LinkedHashMap<>();

    //回调
    private OnListener onListener;

    //回调接口
    public interface OnListener {
        /**
         * Receives the position read from the tapped row's icon tag.
         */
        void OnListenerForSingle(int are);

        /**
         * Receives the adapter's own map object after every multiple-mode tap, not a copy. Keys
         * are positions in first-tap order, and rows tapped off stay in the map with the value
         * false.
         */
        void OnListenerForMultiple(LinkedHashMap<Integer, Boolean> whitchBeSelected);
    }

    //回调设置
    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }


    public NewOaSelectAdapter(Context mContext, boolean isSingle, NewOaSealCase newOaSealCases) {
        super(mContext);
        this.mContext = mContext;
        this.isSingle = isSingle;
        this.newOaSealCases = newOaSealCases;
        // The constructor dereferences newOaSealCases, so it must not be null, and its list backs
        // every row.
        this.list = newOaSealCases.list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // isSingle is fixed at construction, so every row in this adapter uses the same layout.
        if(isSingle){//单选
            view = LayoutInflater.from(context).inflate(R.layout.newoa_seal_case_single_item, parent, false);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.newoa_seal_case_multiple_item, parent, false);
        }

        return new NewOaStampSingleAndMultipleSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        NewOaStampSingleAndMultipleSelectViewHolder finalHolder = (NewOaStampSingleAndMultipleSelectViewHolder) holder;
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = list.get(position);

        finalHolder.title.setText(newOaSealCaseEntity.valueshow);

        finalHolder.selectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's tag holds its icon and the icon's tag holds the position, both set at
                // the end of onBindViewHolder before any tap can reach this listener.
                ImageView tagIv = (ImageView) v.getTag();
                int whichPosiiton = (int) tagIv.getTag();

                if(isSingle){//单选
                    tagIv.setBackgroundResource(R.mipmap.icon_selected);
                    if(onListener != null){
                        onListener.OnListenerForSingle(whichPosiiton);
                    }
                }else {
                    // A position never tapped becomes true, and after that each tap flips it
                    // between false and true. Entries are never removed, so tapping row 3 twice
                    // leaves {3=false}.
                    Boolean aBoolean = whitchBeSelected.get(whichPosiiton);

                    if(aBoolean == null){
                        whitchBeSelected.put(whichPosiiton,true);
                        tagIv.setBackgroundResource(R.drawable.newoa_selected);
                    }else {
                        if(aBoolean){
                            whitchBeSelected.put(whichPosiiton,false);
                            tagIv.setBackgroundResource(R.drawable.newoa_no_selected);
                        }else {
                            whitchBeSelected.put(whichPosiiton,true);
                            tagIv.setBackgroundResource(R.drawable.newoa_selected);
                        }
                    }

                    if(onListener != null){
                        onListener.OnListenerForMultiple(whitchBeSelected);
                    }
                }



            }
        });

        // The tags are rewritten on every bind, so a reused holder reports the position it was
        // last bound to.
        finalHolder.selectIv.setTag(position);
        finalHolder.selectRl.setTag(finalHolder.selectIv);

    }

    public int getItemCount() {
        return newOaSealCases.list.size();
    }

    /**
     * The position itself is returned as the view type, so every row reports a distinct type.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
