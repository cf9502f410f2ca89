/*
 * Lays out label/value items as stacked rows, with either one item in a full-width row or two
 * items side by side. setData first splits the items into a left and a right column. It then pads
 * every label to the length of its column's longest label using a resource string. Finally it
 * inflates one row per left-column item, and each value comes from the subtitle or, when that is
 * empty, the fallback. The padding is written back into the caller's TextItem objects, and the
 * rendering pass reads right-hand partners back out of the original list, so both passes work on
 * the same objects.
 */
package com.brinoza.business.city.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Ids;
import app.Layouts;
import app.Strings;

import java.util.ArrayList;
import java.util.List;

public class SmartTextLayout extends LinearLayout {

    /**
     * Appended once per missing character when labels are padded. It is loaded in init from the
     * constructor, so it is set before setData can run.
     */
    public String padding;

    public SmartTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Vertical orientation makes each inflated row sit below the previous one.
     */
    public final void init(Context context) {
        setOrientation(VERTICAL);
        padding = context.getString(Strings.text_padding);
    }

    /**
     * Returns without touching the view on a null or empty list. Each item's text must be
     * non-null, because its length is read. Rows are added after any existing children and nothing
     * is removed first, so a second call shows both sets.
     */
    public void setData(List<TextItem> datas) {
        if (datas == null || datas.size() == 0)
            return;
        int lMaxTextCount = 0;
        int rMaxTextCount = 0;
        List<TextItem> themeTextLefts = new ArrayList<>();
        List<TextItem> themeTextRights = new ArrayList<>();
        boolean lineBreak = false;
        // Items alternate between the left and right column; a line-break item shifts the alternation.
        for (int i = 0; i < datas.size(); i++) {
            // Trace with A and B normal, C a line break, and D and E normal. At i=0 A goes left,
            // at i=1 B goes right, and at i=2 C goes left and the flag flips. Then i=3 gives
            // 1-1=0, so D goes left, and i=4 gives 0-1=-1, so E goes right, keeping D and E
            // paired.
            boolean inLeft = i % 2 - (lineBreak ? 1 : 0) == 0;
            // A line-break item goes to the left list even on a right-hand index, because it is
            // rendered as its own full-width row.
            if (inLeft || datas.get(i).isLineBreak()) {
                if (lMaxTextCount < datas.get(i).getText().length())
                    lMaxTextCount = datas.get(i).getText().length();
                themeTextLefts.add(datas.get(i));
            } else {
                if (rMaxTextCount < datas.get(i).getText().length())
                    rMaxTextCount = datas.get(i).getText().length();
                themeTextRights.add(datas.get(i));
            }
            // The flag flips only when a line-break item lands on a left-hand index. When one
            // lands on a right-hand index, the next index is already a left-hand one.
            if (inLeft && datas.get(i).isLineBreak())
                lineBreak = !lineBreak;
        }
        // Pad the labels so every column has the length of its longest label.
        for (int i = 0; i < themeTextLefts.size(); i++) {
            String s = themeTextLefts.get(i).getText();
            // For example, with a longest left label of 4 characters, a 2-character label gets 2
            // copies of padding appended and the longest label gets none.
            int paddingConut = lMaxTextCount - s.length();
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < paddingConut; j++) {
                builder.append(padding);
            }
            // Mutates the item itself, which is also held in datas, so later reads through datas
            // see the padded text.
            themeTextLefts.get(i).setText(s + builder);
        }

        for (int i = 0; i < themeTextRights.size(); i++) {
            String s = themeTextRights.get(i).getText();
            int paddingConut = rMaxTextCount - s.length();
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < paddingConut; j++) {
                builder.append(padding);
            }
            themeTextRights.get(i).setText(s + builder);
        }

        for (int i = 0; i < themeTextLefts.size(); i++) {
            // Line-break items get the single-cell row with one label and one value.
            if (themeTextLefts.get(i).isLineBreak()) {
                View view = LayoutInflater.from(getContext()).inflate(Layouts.item_smart_text_single, this, false);
                TextView tvLeftLayoutLeftText = view.findViewById(Ids.tv_single_label);
                TextView tvLeftLayoutRightText = view.findViewById(Ids.tv_single_value);
                tvLeftLayoutLeftText.setText(themeTextLefts.get(i).getText());
                if (!TextUtils.isEmpty(themeTextLefts.get(i).getSubtitle()))
                    tvLeftLayoutRightText.setText(themeTextLefts.get(i).getSubtitle());
                else
                    tvLeftLayoutRightText.setText(themeTextLefts.get(i).getFallback());
                addView(view);
            } else {
                View view = LayoutInflater.from(getContext()).inflate(Layouts.item_smart_text_double, this, false);
                TextView tvLeftLayoutLeftTextLeft = view.findViewById(Ids.tv_left_label);
                TextView tvLeftLayoutLeftTextRight = view.findViewById(Ids.tv_left_value);
                tvLeftLayoutLeftTextLeft.setText(themeTextLefts.get(i).getText());
                if (!TextUtils.isEmpty(themeTextLefts.get(i).getSubtitle()))
                    tvLeftLayoutLeftTextRight.setText(themeTextLefts.get(i).getSubtitle());
                else
                    tvLeftLayoutLeftTextRight.setText(themeTextLefts.get(i).getFallback());

                // indexOf compares with equals, which TextItem does not override, so this finds
                // the first position of this same object in datas. The item right after it is the
                // right-hand partner.
                int index = datas.indexOf(themeTextLefts.get(i));
                // When the left item is the last one, or the next item is a line break, the right
                // cell keeps whatever the layout defines.
                if (index + 1 < datas.size() && !datas.get(index + 1).isLineBreak()) {
                    TextView tvLeftLayoutRightTextLeft = view.findViewById(Ids.tv_right_label);
                    TextView tvLeftLayoutRightTextRight = view.findViewById(Ids.tv_right_value);
                    // Reads already padded text, since the padding loop changed these shared
                    // objects in place.
                    tvLeftLayoutRightTextLeft.setText(datas.get(index + 1).getText());
                    if (!TextUtils.isEmpty(datas.get(index + 1).getSubtitle()))
                        tvLeftLayoutRightTextRight.setText(datas.get(index + 1).getSubtitle());
                    else
                        tvLeftLayoutRightTextRight.setText(datas.get(index + 1).getFallback());
                }
                addView(view);
            }
        }
    }

    /**
     * Holder for one row entry, where text is the label and subtitle is the value.
     */
    public static class TextItem {
        public String text;

        public String subtitle;

        /**
         * Shown as the value whenever subtitle is null or empty.
         */
        public String fallback = "暂无";

        /**
         * Defaults to true, so every item is a full-width row unless this public field is set to
         * false. There is no setter for it.
         */
        public boolean lineBreak = true;

        public String getText() {
            return text;
        }

        public String getFallback() {
            return fallback;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public boolean isLineBreak() {
            return lineBreak;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        /**
         * Same as {@link #setText(String)}.
         */
        public void setTitle(String title) {
            this.text = title;
        }

        /**
         * Same as {@link #setSubtitle(String)}.
         */
        public void setContent(String content) {
            this.subtitle = content;
        }

    }
}
