/*
 * Shows the picked media as rows, each with a thumbnail, a duration in "mm:ss", a 1-based index
 * and a delete area. The adapter works on the caller's list object itself, so delSelectImg and
 * setMediaDataModels change what getItemCount and bodyData read. Taps on the delete area go to the
 * registered ItemClickListener together with the item and its bound position. The adapter removes
 * nothing on a tap; it only reports it.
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

import com.bumptech.glide.Glide;
import com.example.module_employees_world.R;

import java.util.List;

import select.MediaData;
import select.SelectResoureActivity;
import select.utils.TransformDateStringUtil;

/**
 * 选择照片 视频之后 可以对其进行再加工
 */
public class SeleceDisposeResoureMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private Context mContext;
    private View mView;
    /**
     * Held by reference, not copied, so changes the caller makes to the same list show up here
     * once the adapter is notified.
     */
    private List<MediaData> allMediaList;

    public SeleceDisposeResoureMediaAdapter(Context context, List<MediaData> list) {
        this.mInflater = LayoutInflater.from(context);
        this.allMediaList = list;
        mContext = context;
    }

    /**
     * Swaps the backing list without notifying RecyclerView, so the caller has to call a notify
     * method for the new rows to appear.
     */
    public void setMediaDataModels(List<MediaData> allMediaTemp) {
        allMediaList = allMediaTemp;
    }

    /**
     * Removes the item only when index is below the size; for example, index 3 on a 3-item list
     * does nothing. RecyclerView is not notified here, so the caller has to notify it for the row
     * to go away.
     */
    public void delSelectImg(int index) {
        if (allMediaList != null && allMediaList.size() > index) {
            allMediaList.remove(index);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_select_dispose_media, viewGroup, false);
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
        private ImageView selectMediaImgIV, selectMediaDelIV;
        private TextView select_video_time;
        private View selectMediaDelView;
        private TextView selectMediaIndexTV;

        public ViewHolderBody(@NonNull View itemView) {
            super(itemView);
            selectMediaImgIV = (ImageView) itemView.findViewById(R.id.selectMediaImgIV);
            selectMediaDelIV = (ImageView) itemView.findViewById(R.id.selectMediaDelIV);
            select_video_time = (TextView) itemView.findViewById(R.id.select_video_time);
            selectMediaDelView = itemView.findViewById(R.id.selectMediaDelView);
            selectMediaIndexTV = (TextView) itemView.findViewById(R.id.selectMediaIndexTV);
        }

        /**
         * Fills one row from allMediaList. The delete listener captures positions, so it reports
         * the position the row had when it was bound.
         */
        private void bodyData(final int positions) {
            // Items of type 2 show the fixed SelectResoureActivity.MEDIACONSTANT_IMAGE_DURATION
            // instead of their own getDuration value.
            if (allMediaList.get(positions).getType() == 2) {
                select_video_time.setText(TransformDateStringUtil.transformDate(SelectResoureActivity.MEDIACONSTANT_IMAGE_DURATION, "mm:ss"));
            } else {
                select_video_time.setText(TransformDateStringUtil.transformDate(allMediaList.get(positions).getDuration(), "mm:ss"));
            }
            // The index label is 1-based, so position 0 shows "1".
            selectMediaIndexTV.setText((positions + 1) + "");
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than the hosting screen's.
            Glide.with(mContext.getApplicationContext())
                    .asBitmap()
                    .load(allMediaList.get(positions).getThumbPath())
                    .into(selectMediaImgIV);


            // setItemClickListener has to be called before any tap, because onClick calls the
            // listener directly.
            selectMediaDelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(v, allMediaList.get(positions), positions);
                }
            });
        }
    }


    /**
     * Receives delete-area taps. It stays null until setItemClickListener is called.
     */
    ItemClickListener itemClickListener;


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(View view, MediaData mMediaData, int position);
    }


}
