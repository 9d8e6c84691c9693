/*
 * Shows the names of people who liked a post on a single line. setLikeNames joins the names with
 * commas. After layout, if the line was cut off, it rebuilds the text with as many whole names as
 * fit, then an ellipsis and the like count. A null or empty list hides the view.
 */
package com.example.module_employees_world.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * 显示动态点赞人名的TextView
 */
public class LikeNamesTextView extends AppCompatTextView {

    public LikeNamesTextView(Context context) {
        this(context, null);
    }

    public LikeNamesTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeNamesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
    }

    public void setLikeNames(List<String> likeNames, int likeCount) {
        if (likeNames != null && likeNames.size() > 0) {
            setVisibility(View.VISIBLE);
            StringBuilder names = new StringBuilder();
            for (String name : likeNames) {
                // A comma is added only once the builder holds text, so an empty first name leaves
                // the second name without a leading comma.
                if (TextUtils.isEmpty(names.toString())) {
                    names.append(name);
                } else {
                    names.append("," + name);
                }
            }
            String appendText = likeCount + "位同事点赞了";
            setText(names.toString());
            // Posted because getLayout returns a layout only after the view has been laid out. The
            // lambda reuses and mutates the same names builder.
            post(() -> {
                Layout layout = getLayout();
                if (layout == null) {
                    return;
                }
                int ellipsisCount = layout.getEllipsisCount(layout.getLineCount() - 1);
                // The count suffix is added only when the names were ellipsized; otherwise the
                // view keeps showing just the names.
                if (ellipsisCount > 0) {
                    // For example, 20 characters of names with 4 ellipsized and an 8-character
                    // suffix give 20 - 4 - 8 = 8. A 5-letter first name is appended because the
                    // first check is 4 < 8, and the next check, 5 + 4 = 9 >= 8, stops the loop.
                    int start = names.toString().length() - ellipsisCount - appendText.length();
                    names.delete(0, names.length());
                    for (String name : likeNames) {
                        if ((names.toString() + ",...").length() >= start) {
                            break;
                        }
                        if (TextUtils.isEmpty(names.toString())) {
                            names.append(name);
                        } else {
                            names.append("," + name);
                        }
                    }
                    setText(names.toString() + "..." + appendText);
                }
            });
        } else {
            setVisibility(View.GONE);
        }
    }
}
