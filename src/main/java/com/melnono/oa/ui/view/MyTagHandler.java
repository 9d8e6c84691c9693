package com.melnono.oa.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import org.xml.sax.XMLReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Html 文本中的图片与文字分别可点：图片回调 clickImg，其余文字回调 clickStr。
 * 配合 LinkMovementMethod 使用。
 */
public class MyTagHandler implements Html.TagHandler {

    private ImgClickListener imgClickListener;
    private final List<Object> addedSpans = new ArrayList<>();

    public MyTagHandler(Context context) {
    }

    public void setImgClickListener(ImgClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }

    /**
     * Html 解析把整段文字包在外层标签里，每个外层标签结束时按当前内容重新划分可点区域
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            return;
        }
        for (Object span : addedSpans) {
            output.removeSpan(span);
        }
        addedSpans.clear();
        int textStart = 0;
        final Editable text = output;
        ImageSpan[] images = output.getSpans(0, output.length(), ImageSpan.class);
        Arrays.sort(images, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        for (ImageSpan image : images) {
            int start = output.getSpanStart(image);
            int end = output.getSpanEnd(image);
            addSpan(output, new ImgClick(), start, end);
            if (start > textStart) {
                addSpan(output, new StrClick(), textStart, start);
            }
            textStart = Math.max(textStart, end);
        }
        if (textStart < output.length()) {
            addSpan(output, new StrClick(), textStart, output.length());
        }
    }

    private void addSpan(Editable output, Object span, int start, int end) {
        output.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        addedSpans.add(span);
    }

    /**
     * 可点但保持原有文字样式
     */
    private abstract static class PlainClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    private class ImgClick extends PlainClickableSpan {
        @Override
        public void onClick(View widget) {
            if (imgClickListener != null) {
                imgClickListener.clickImg();
            }
        }
    }

    private class StrClick extends PlainClickableSpan {
        @Override
        public void onClick(View widget) {
            if (imgClickListener != null) {
                imgClickListener.clickStr();
            }
        }
    }

    public interface ImgClickListener {
        /**
         * 点击图片
         */
        void clickImg();

        /**
         * 点击文字
         */
        void clickStr();
    }
}
