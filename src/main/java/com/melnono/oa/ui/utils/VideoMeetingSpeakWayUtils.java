package com.melnono.oa.ui.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melnono.oa.ui.home.work.videomeetingmanage.createvideomeeting.SpeakerWayEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频会议发言方式选择器
 */
public class VideoMeetingSpeakWayUtils {

    public static OptionsPickerView initVideoMeetingSpeakWay(Context context, final List<SpeakerWayEnum> speakerWayEnums,
                                                             final SpeakWayListener speakWayListener) {
        List<String> names = new ArrayList<>();
        for (SpeakerWayEnum speakerWayEnum : speakerWayEnums) {
            names.add(speakerWayEnum.getMsg());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (speakWayListener != null) {
                    speakWayListener.getSelectResult(speakerWayEnums.get(options1));
                }
            }
        }).build();
        pvOptions.setPicker(names);
        pvOptions.setSelectOptions(0);
        return pvOptions;
    }

    public interface SpeakWayListener {
        void getSelectResult(SpeakerWayEnum speakerWayEnum);
    }
}
