/*
 * Shows a fixed notice about how staff obtain access, with a confirm button that closes the
 * screen. In each of the two notice lines, the first two characters are coloured with a foreground
 * span.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.R;

public class InLimitActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_limit);
        findViewById(R.id.ivSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the screen; no result is passed back to the caller.
                finish();
            }
        });
        String lz = "总部人员开通权限，请发送请求给总部行政张明老师";
        SpannableString ssLz = new SpannableString(lz);
        ForegroundColorSpan colorSpan_lz = new ForegroundColorSpan(Color.parseColor("#FF74A1FF"));
        // The range 0 to 2 covers the first two characters. With SPAN_EXCLUSIVE_EXCLUSIVE, text
        // inserted at either edge would not take the colour.
        ssLz.setSpan(colorSpan_lz, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView limit_z = findViewById(R.id.limit_z);
        limit_z.setText(ssLz);

        String lf = "分校人员开通权限，请发送请求给所在分校的行政老师";
        SpannableString ssLf = new SpannableString(lf);
        // The same colour and range as the first line, applied to a separate span object for the
        // second text.
        ForegroundColorSpan colorSpan_lf = new ForegroundColorSpan(Color.parseColor("#FF74A1FF"));
        ssLf.setSpan(colorSpan_lf, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView limit_f = findViewById(R.id.limit_f);
        limit_f.setText(ssLf);
    }
}
