/*
 * Shows photo thumbnails in a grid, each with a selection mark drawn from the item's state flag.
 * Unlike the video adapter, it keeps the caller's list object itself, so both sides share the same
 * list and MediaData objects. Selection is changed from outside through upDataSelectImgState
 * followed by a notify call. Taps on a thumbnail are passed to the ItemClickListener with the item
 * and its bound position.
 */
package select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import select.MediaData;

public class SelectPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private Context mContext;
    private View mView;
    /**
     * This is the same list object the constructor received, so the caller's changes become
     * visible after a notify call.
     */
    private List<MediaData> allMediaList;

    public SelectPhotoAdapter(Context context, List<MediaData> list) {
        this.mInflater = LayoutInflater.from(context);
        this.allMediaList = list;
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
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_select_photo, viewGroup, false);
        return new ViewHolderBody(mView);
    }

    /**
     * Payload updates such as notifyItemChanged(position, "update") also land here. This adapter
     * overrides only the two-argument bind, and the default three-argument version calls it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolderBody) holder).bodyData(position);

    }


    @Override
    public int getItemCount() {
        return allMediaList.size();
    }


    public class ViewHolderBody extends RecyclerView.ViewHolder {
        private ImageView selectPhotoImg;
        private ImageView select_sign;

        public ViewHolderBody(@NonNull View itemView) {
            super(itemView);
            selectPhotoImg = (ImageView) itemView.findViewById(R.id.selectPhotoImg);
            select_sign = (ImageView) itemView.findViewById(R.id.select_sign);
        }

        /**
         * Both branches set the mark, so a recycled row always matches the flag of its current
         * item.
         */
        private void bodyData(final int positions) {
            if (allMediaList.get(positions).isState()) {
                select_sign.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_select_green));
            } else {
                select_sign.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.circle_white));
            }
            GlideUtils.showImage(mContext.getApplicationContext(), allMediaList.get(positions).getThumbPath(), R.drawable.icon_default_seach_comment, selectPhotoImg);

            // The listener must be registered before a tap. The position it receives is the one
            // captured at bind time.
            selectPhotoImg.setOnClickListener(new View.OnClickListener() {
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
