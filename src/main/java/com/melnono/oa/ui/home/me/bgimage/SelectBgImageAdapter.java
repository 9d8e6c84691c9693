/*
 * Binds each background entry's small image into a grid cell and handles the pick. A tap shows a
 * toast for 800 ms, saves the entry's index under ME_PAGE_BG_IMAGE through CCRUD's SHAREPREFERENCE
 * storage, posts a CHANGE_ME_PAGE_BG_IMAGE event, and closes the hosting activity 800 ms later.
 * The isClicked flag is shared by all cells, so only the first tap takes effect. A touch listener
 * shows a shade over the image while it is pressed.
 */
package com.melnono.oa.ui.home.me.bgimage;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.GenericToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectBgImageAdapter extends RecyclerView.Adapter<SelectBgImageItemViewholder> {

    private List<SelectBgImageEntity> selectBgImageEntityList = new ArrayList<>();
    /**
     * Never reset, so after the first pick every cell ignores taps while the activity is closing.
     */
    private boolean isClicked = false;
    private Context context;


    public SelectBgImageAdapter(Context context) {
        // Must be an AppCompatActivity, or the cast in the delayed close throws.
        this.context = context;
    }

    public void setBgPicArray(List<SelectBgImageEntity> dataList) {
        // A null list becomes empty, so getItemCount returns 0. A non-null list is kept by
        // reference, not copied.
        selectBgImageEntityList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public SelectBgImageItemViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.select_bg_image_item, parent, false);
        return new SelectBgImageItemViewholder(itemView);
    }

    @Override
    public void onBindViewHolder(final SelectBgImageItemViewholder holder, final int position) {
        holder.imageView.setBackgroundResource(selectBgImageEntityList.get(position).smallImageId);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks a second tap within the 800 ms before finish, which would save and post
                // again.
                if (isClicked) return;
                GenericToast.showMyToast(Toast.makeText(context, "已设置成功！", Toast.LENGTH_LONG), 800);
                // 延迟800毫秒
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        AppCompatActivity activity = (AppCompatActivity) context;
                        activity.finish();
                    }
                }, 800);
                // 保存数据
                CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("ME_PAGE_BG_IMAGE", selectBgImageEntityList.get(position).index);
                // 发送事件
                EventBus.getDefault().post(new EventBusEntity("CHANGE_ME_PAGE_BG_IMAGE", null));

                isClicked = true;
            }
        });

        holder.imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.shadeView.setVisibility(View.VISIBLE);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    holder.shadeView.setVisibility(View.GONE);
                }
                // Returning false leaves the event unconsumed, so the click listener still
                // receives the tap.
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return selectBgImageEntityList.size();
    }
}
