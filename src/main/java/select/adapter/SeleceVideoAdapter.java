/*
 * Shows video thumbnails in a grid, each with a selection mark and a duration formatted as
 * "mm:ss". The adapter copies the incoming list into its own ArrayList, so adding or removing
 * items in the caller's list does not change its rows. The MediaData objects are still shared,
 * though, so upDataSelectImgState changes the same objects the caller holds. Taps on a thumbnail
 * go to the registered ItemClickListener with the item and its bound position. The selection flag
 * itself changes only through upDataSelectImgState.
 */
package select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.wb.baselib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import select.MediaData;
import select.utils.TransformDateStringUtil;

/**
 * 展示视频数据
 */
public class SeleceVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private Context mContext;
    private View mView;
    private List<MediaData> allMediaList;

    public SeleceVideoAdapter(Context context, List<MediaData> list) {
        this.mInflater = LayoutInflater.from(context);
        // Copying fixes the rows at construction time. A null list throws in the ArrayList
        // constructor.
        this.allMediaList = new ArrayList<>(list);
        mContext = context;
    }


    /**
     * 改变选中状态的状态
     *
     * @param state
     */
    public void upDataSelectImgState(int index, boolean state) {
        if (allMediaList != null && allMediaList.size() > index) {
            allMediaList.get(index).setState(state);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_select_video, viewGroup, false);
        return new ViewHolderBody(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolderBody) holder).bodyData(position);
    }

    @Override
    public int getItemCount() {
        return allMediaList.size();
    }


    public class ViewHolderBody extends RecyclerView.ViewHolder {
        private ImageView selectVideoImg;
        private ImageView select_sign;
        private TextView select_video_time;

        public ViewHolderBody(@NonNull View itemView) {
            super(itemView);
            selectVideoImg = (ImageView) itemView.findViewById(R.id.selectVideoImg);
            select_sign = (ImageView) itemView.findViewById(R.id.select_video_sign);
            select_video_time = (TextView) itemView.findViewById(R.id.select_video_time);
        }

        private void bodyData(final int positions) {
            // Both branches set the mark from the item's flag, so a recycled row shows the state
            // of its current item.
            if (allMediaList.get(positions).isState()) {
                select_sign.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_select_green));
            } else {
                select_sign.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.circle_white));
            }
            select_video_time.setText(TransformDateStringUtil.transformDate(allMediaList.get(positions).getDuration(), "mm:ss"));
            GlideUtils.showImage(mContext.getApplicationContext(), allMediaList.get(positions).getThumbPath(), R.drawable.icon_default_seach_comment, selectVideoImg);
            // Only the thumbnail view reports taps, and that view is passed on so the listener can
            // check which view was hit.
            selectVideoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(v, allMediaList.get(positions), positions);
                }
            });
        }
    }


    ItemClickListener itemClickListener;


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(View view, MediaData mMediaData, int position);
    }


}
