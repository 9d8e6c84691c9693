/*
 * Shows one image per page in the picture gallery. newInstance stores the path in the fragment
 * arguments, which the framework keeps when it recreates the fragment. onCreateView builds a
 * full-size PhotoView and loads that path through GlideUtils, with picture_empty as the
 * placeholder.
 */
package com.melnono.oa.ui.commonui.picgallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.melnono.oa.R;
import com.melnono.oa.ui.utils.GlideUtils;

/**
 * 大图浏览的一页：显示一张图片（网络地址或本地路径），可双指缩放
 */
public class PicGalleryFragment extends Fragment {

    private static final String KEY_PATH = "path";

    public static PicGalleryFragment newInstance(String path) {
        PicGalleryFragment fragment = new PicGalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PATH, path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built in code, so no layout file is needed.
        PhotoView photoView = new PhotoView(getContext());
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Missing arguments give a null path, which is passed to GlideUtils as is.
        String path = getArguments() == null ? null : getArguments().getString(KEY_PATH);
        GlideUtils.setNetImage(getContext(), path, photoView, R.drawable.picture_empty);
        return photoView;
    }
}
