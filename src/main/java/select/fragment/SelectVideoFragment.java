/*
 * Lets the user pick videos from a three-column grid, with no limit on how many. init asks
 * MediaUtils.getAllVideoInfos for the videos, and onLocalMediaCallback builds the adapter only
 * when the result is non-empty. Taps on a thumbnail toggle the item's flag and report the change
 * to the OperationMediaDataCallBack set through transmitCallBack, which has to be in place before
 * the first tap. deleteSelectstate clears a flag from outside without reporting back.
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

import java.util.List;

import select.MediaData;
import select.MediaUtils;
import select.OperationMediaDataCallBack;
import select.adapter.SeleceVideoAdapter;

public class SelectVideoFragment extends Fragment implements MediaUtils.LocalMediaCallback, SeleceVideoAdapter.ItemClickListener {
    RecyclerView mRecyclerView;
    private View mRootView;
    private RecyclerView.LayoutManager mManagerLayout;
    private SeleceVideoAdapter seleceVideoAdapter;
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
        mManagerLayout = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(mManagerLayout);
        mRecyclerView.setHasFixedSize(true);
        MediaUtils.getAllVideoInfos(getActivity(), this);
    }

    private void setmRecyclerViewAdapter(List<MediaData> allMediaTemp) {
        // SeleceVideoAdapter copies the list but shares the MediaData objects, so flags changed
        // here also change the caller's items.
        seleceVideoAdapter = new SeleceVideoAdapter(getActivity(), allMediaTemp);
        mRecyclerView.setAdapter(seleceVideoAdapter);
        mRecyclerView.addItemDecoration(new MarginDecoration(getContext()));
        seleceVideoAdapter.setItemClickListener(this);
    }


    /**
     * Uses the position stored in the MediaData, not a list index. It does not call
     * operationMediaDataCallBack; only the flag and that row change.
     */
    public void deleteSelectstate(MediaData mediaData) {
        seleceVideoAdapter.upDataSelectImgState(mediaData.getPosition(), false);
        seleceVideoAdapter.notifyItemChanged(mediaData.getPosition(), "update");
    }

    /**
     * Unlike the photo fragment, this keeps no counter or upper limit. Each tap flips the flag and
     * reports an add or a delete.
     */
    public void upDataSelectImgState(MediaData mediaData, final int position) {
        if (mediaData.isState()) {
            seleceVideoAdapter.upDataSelectImgState(position, false);
            operationMediaDataCallBack.delSelectMediaData(mediaData, position);
        } else {
            seleceVideoAdapter.upDataSelectImgState(position, true);
            operationMediaDataCallBack.addSelectMediaData(mediaData, position);
        }
        // The "update" payload still rebinds the whole row through bodyData.
        seleceVideoAdapter.notifyItemChanged(position, "update");
    }

    @Override
    public void onLocalMediaCallback(List<MediaData> allMediaTemp) {
        if (allMediaTemp != null && allMediaTemp.size() != 0) {
            setmRecyclerViewAdapter(allMediaTemp);
        }

    }

    @Override
    public void onClick(View view, MediaData mMediaData, int position) {
        // Only taps on the thumbnail view selectVideoImg toggle selection, and the adapter
        // attaches its listener to that view.
        if (view.getId() == R.id.selectVideoImg) {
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
            // Gaps pad the middle column on both sides. Position 0 gets a right gap of 2, position
            // 1 gets left and right gaps of 2, and position 2 gets a left gap of 2. For example,
            // position 7 gives 7 % 3 = 1, so it is padded on both sides.
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.set(0, 0, margin, 0);
            } else if (parent.getChildLayoutPosition(view) % 3 == 1) {
                outRect.set(margin, 0, margin, 0);
            } else {
                outRect.set(margin, 0, 0, 0);
            }
        }
    }
}
