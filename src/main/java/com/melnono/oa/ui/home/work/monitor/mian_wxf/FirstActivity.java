/*
 * Shows a two-image intro the first time the monitor section is opened, then forwards to
 * MainMonitorActivity. The IS_FIRST_MONITOR flag lives in shared-preference storage. Tapping the
 * first image reveals the second, and tapping the second clears the flag and moves on. Later
 * launches skip straight to MainMonitorActivity.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;

public class FirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // A missing key reads as true, so a fresh install sees the intro.
        boolean isFirst = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("IS_FIRST_MONITOR", true);
        if (isFirst) {
            ImageView ivOne = findViewById(R.id.ivOne);
            ImageView ivTwo = findViewById(R.id.ivTwo);

            ivOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivOne.setVisibility(View.GONE);
                    ivTwo.setVisibility(View.VISIBLE);
                }
            });

            ivTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is cleared before navigating, so the intro does not come back even
                    // if the next screen closes at once.
                    CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("IS_FIRST_MONITOR", false);
                    Intent intent = new Intent(FirstActivity.this, MainMonitorActivity.class);
                    startActivity(intent);
                    // Finishing removes the intro from the back stack, so Back from
                    // MainMonitorActivity does not return to it.
                    finish();
                }
            });


        } else {
            startActivity(new Intent(this, MainMonitorActivity.class));
            finish();
        }
    }
}
