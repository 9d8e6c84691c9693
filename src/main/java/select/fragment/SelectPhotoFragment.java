/*
 * Lets the user pick up to 20 photos from a three-column grid. init starts
 * MediaUtils.getAllPhotoInfo, whose result comes back through onLocalMediaCallback, and only a
 * non-empty result creates the adapter. A tap on a photo reaches onClick, which toggles the item's
 * flag, reports the change to the OperationMediaDataCallBack and keeps select_photo_sum in step.
 * transmitCallBack has to be called before the first tap, and deleteSelectstate lets outside code
 * clear a selection.
 */
package select.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.liuxiaoji.module_contacts.selectparticipant.utils.ToastUtils;

import java.util.List;

import select.MediaData;
import select.MediaUtils;
import select.OperationMediaDataCallBack;
import select.adapter.SelectPhotoAdapter;

public class SelectPhotoFragment extends Fragment implements MediaUtils.LocalMediaCallback, SelectPhotoAdapter.ItemClickListener {
    RecyclerView mRecyclerView;
    private View mRootView;
    private RecyclerView.LayoutManager mManagerLayout;
    private SelectPhotoAdapter selectPhotoAdapter;
    private List<Integer> selectMediaTempIndex;
    private OperationMediaDataCallBack operationMediaDataCallBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_select_resoure, container, false);
        init();
        return mRootView;
    }

    public void init() {
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerView);
        // Uses three columns, which is the same count MarginDecoration relies on below.
        mManagerLayout = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(mManagerLayout);
        mRecyclerView.setHasFixedSize(true);

        MediaUtils.getAllPhotoInfo(getActivity(), this);
    }

    private void setmRecyclerViewAdapter(List<MediaData> allMediaTemp) {
        // The adapter keeps this same list, so flags set through it change these MediaData
        // objects.
        selectPhotoAdapter = new SelectPhotoAdapter(getActivity(), allMediaTemp);
        mRecyclerView.setAdapter(selectPhotoAdapter);
        mRecyclerView.addItemDecoration(new MarginDecoration(getContext()));
        selectPhotoAdapter.setItemClickListener(this);
    }

    /**
     * Clears the flag at the item's stored position, not at a list index. It also lowers
     * select_photo_sum.
     */
    public void deleteSelectstate(MediaData positions){
        selectPhotoAdapter.upDataSelectImgState(positions.getPosition(), false);
        // The counter only drops while it is above zero, so this path cannot push it negative.
        if (select_photo_sum > 0) {
            select_photo_sum--;
        }
        // The "update" payload still leads to a full bodyData rebind of that row in
        // SelectPhotoAdapter.
        selectPhotoAdapter.notifyItemChanged(positions.getPosition(), "update");
    }


    @Override
    public void onLocalMediaCallback(List<MediaData> allMediaTemp) {
        // A null or empty result leaves selectPhotoAdapter unset, so the selection methods need a
        // non-empty load first.
        if (allMediaTemp != null && allMediaTemp.size() != 0) {
            setmRecyclerViewAdapter(allMediaTemp);
        }

    }


    /**
     * Counts the photos currently marked and is compared against the limit of 20.
     */
    private int select_photo_sum = 0;

    /**
     * Toggles the item. A selected item is cleared and reported through delSelectMediaData; an
     * unselected one is marked and reported through addSelectMediaData.
     */
    public void upDataSelectImgState(MediaData mediaData, final int position) {
        //最多选20点个图片
        if (!mediaData.isState() && select_photo_sum >= 20) {
            // With 20 photos already selected, picking a 21st shows a toast and changes nothing.
            // Clearing one of the selected photos is still allowed.
            ToastUtils.showToast(getContext(), "最多选择20张照片");
            return;
        }
        if (mediaData.isState()) {
            selectPhotoAdapter.upDataSelectImgState(position, false);
            operationMediaDataCallBack.delSelectMediaData(mediaData, position);
            select_photo_sum--;
        } else {
            selectPhotoAdapter.upDataSelectImgState(position, true);
            operationMediaDataCallBack.addSelectMediaData(mediaData, position);
            select_photo_sum++;
        }
        // Redraws only the tapped row so its mark matches the new flag.
        selectPhotoAdapter.notifyItemChanged(position, "update");
    }


    @Override
    public void onClick(View view, MediaData mMediaData, int position) {
        if (view.getId() == view.getId()) {
            upDataSelectImgState(mMediaData, position);
        }
    }

    public void transmitCallBack(OperationMediaDataCallBack operationMediaDataCallBack) {
        this.operationMediaDataCallBack = operationMediaDataCallBack;

    }

    public class MarginDecoration extends RecyclerView.ItemDecoration {
        private int margin = 2;

        public MarginDecoration(Context context) {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first two columns get a 2-pixel right gap and the third gets none. For example,
            // position 4 gives 4 % 3 = 1, so it gets a right gap.
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.set(0, 0, margin, 0);
            } else if (parent.getChildLayoutPosition(view) % 3 == 1) {
                outRect.set(0, 0, margin, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
