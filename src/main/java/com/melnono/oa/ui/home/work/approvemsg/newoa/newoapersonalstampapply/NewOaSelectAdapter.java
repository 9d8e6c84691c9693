/*
 * Lists seal options from a NewOaSealCase in a RecyclerView and lets the user tick one option or
 * several, as set by the constructor flag, which also picks the item layout. Each click updates
 * the tick image and reports through OnListener: single mode reports the clicked position, and
 * multiple mode reports the whole position-to-ticked map. With needValue set, options the server
 * marked isSelect are ticked as rows bind. Rows find their position through tags: the row's tag
 * holds its tick image, whose tag holds the position.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply;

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
 * recyclerView + 多选/单选
 */
public class NewOaSelectAdapter extends BaseApprovalAdapter {
    private boolean isSingle;
    private Context mContext;
    /**
     * Used only in multiple mode: no key means the row was never touched, true means ticked, and
     * false means the user unticked it. The same map object is passed to the listener every time.
     */
    private LinkedHashMap<Integer, Boolean> whitchBeSelected = new LinkedHashMap<>();
    private List<NewOaSealCase.NewOaSealCaseEntity> list;
    /**
     * In single mode this is the tick image shown last, which is hidden when another row is
     * picked.
     */
    private ImageView selectImageView = null;
    /**
     * When true, binding applies the server's isSelect defaults.
     */
    private boolean needValue;
    //接口回调
    public interface OnListener {
        void OnListenerForSingle(int index);//单选时候接口回调

        void OnListenerForMultiple(LinkedHashMap<Integer, Boolean> whitchBeSelected);//多选时候接口回调
    }

    private OnListener onListener;

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public void setNeedValue(boolean needValue) {
        this.needValue = needValue;
    }


    private NewOaSealCase newOaSealCases;

    public NewOaSelectAdapter(Context context, boolean isSingle, NewOaSealCase newOaSealCaseList) {
        super(context);
        this.mContext = context;
        this.isSingle = isSingle;
        this.newOaSealCases = newOaSealCaseList;
        this.list = newOaSealCaseList.list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (isSingle) {
            itemView = LayoutInflater.from(context).inflate(R.layout.newoa_seal_case_single_item, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.newoa_seal_case_multiple_item, parent, false);
        }
        return new NewOaStampSingleAndMultipleSelectViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return newOaSealCases.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is reused only for
        // the row it was built for and its tick image is not carried over to another row.
        return position;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        NewOaStampSingleAndMultipleSelectViewHolder viewHolder = (NewOaStampSingleAndMultipleSelectViewHolder) holder;
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = list.get(position);
        viewHolder.title.setText(newOaSealCaseEntity.valueshow);
        viewHolder.selectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked position is read from the tags set at the end of binding, not from
                // the bound position variable.
                ImageView imageView = (ImageView) v.getTag();
                int index = (int) imageView.getTag();
                if (isSingle) {
                    if (null != selectImageView) {
                        //隐藏上一个选中项
                        selectImageView.setVisibility(View.INVISIBLE);
                    }
                    imageView.setBackgroundResource(R.mipmap.icon_selected);
                    imageView.setVisibility(View.VISIBLE);
                    selectImageView = imageView;
                    if (onListener != null) {
                        onListener.OnListenerForSingle(index);
                    }
                } else {
                    // Toggling turns a missing entry or false into true, and true into false; for
                    // example, three taps on row 2 give true, false, true.
                    Boolean select = whitchBeSelected.get(index);
                    if (select == null) {
                        //第一次被选中
                        whitchBeSelected.put(index, true);
                        imageView.setBackgroundResource(R.drawable.newoa_selected);
                    } else {
                        //不为空,取反
                        if (select) {
                            whitchBeSelected.put(index, false);
                            imageView.setBackgroundResource(R.drawable.newoa_no_selected);
                        } else {
                            whitchBeSelected.put(index, true);
                            imageView.setBackgroundResource(R.drawable.newoa_selected);
                        }
                    }
                    selectImageView = imageView;
                    //刷新数据
                    if (onListener != null) {
                        onListener.OnListenerForMultiple(whitchBeSelected);
                    }
                }
            }
        });
        //是否需要将服务器传递过来的数据进行默认勾选
        if (needValue) {
            if (isSingle) {
                if (newOaSealCaseEntity.isSelect) {
                    viewHolder.selectIv.setBackgroundResource(R.mipmap.icon_selected);
                    selectImageView = viewHolder.selectIv;
                }
            } else {
                // A server default ticks the row only if the user has not unticked it: with
                // isSelect true and map entry 1=false, rebinding row 1 keeps it unticked.
                if (newOaSealCaseEntity.isSelect && !Boolean.FALSE.equals(whitchBeSelected.get(position))) {
                    whitchBeSelected.put(position, true);
                    viewHolder.selectIv.setBackgroundResource(R.drawable.newoa_selected);
                }
                //刷新数据
                if (onListener != null) {
                    onListener.OnListenerForMultiple(whitchBeSelected);
                }
            }
        }
        // Tags are set on each bind so the click handler above finds the right image and position.
        viewHolder.selectIv.setTag(position);
        viewHolder.selectRl.setTag(viewHolder.selectIv);
    }
}
