// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** A fragment told what to show by a Uri: the one set, else its activity's Intent data. */
public class UriFragment extends Fragment {
    private static final String ARG_URI = "rong_uri";
    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
        if (!isAdded() && !isStateSaved()) {
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            args.putParcelable(ARG_URI, uri);
            setArguments(args);
        }
    }

    public Uri getUri() {
        if (uri == null && getArguments() != null) {
            uri = getArguments().getParcelable(ARG_URI);
        }
        if (uri == null && getActivity() != null && getActivity().getIntent() != null) {
            return getActivity().getIntent().getData();
        }
        return uri;
    }
}
