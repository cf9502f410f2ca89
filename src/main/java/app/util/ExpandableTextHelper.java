/*
 * Text helpers: an XML character check, and a show-more toggle that appears only when a TextView's
 * text is cut off and switches between a line limit and no limit.
 */
package app.util;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import app.StringRes;

public class ExpandableTextHelper {

    // 判断是否为 XML 中不允许的字符（'\0' 除外）
    public static boolean isInvalidXmlChar(char ch) {
        // Returns false for 0x0, tab, LF, CR and 0x20 to 0xFFFD, surrogates included. Returns true
        // for the other control characters and for 0xFFFE and 0xFFFF: 0x1 gives true, 'A' gives
        // false.
        if ((ch == (char) 0x0) || (ch == (char) 0x9) || (ch == (char) 0xA) || (ch == (char) 0xD)
                || (ch >= (char) 0x20 && ch <= (char) 0xD7FF)
                || (ch >= (char) 0xD800 && ch <= (char) 0xFFFD)) return false;

        return true;
    }

    public static void bindExpandToggle(TextView textView, TextView expandToggle, int maxLines) {
        // Posted so the check runs after layout; if there is still no layout, the toggle keeps its
        // visibility. Overflow is read from the ellipsis count of the last line, so the TextView
        // must ellipsize for the toggle to appear.
        textView.post(() -> {
            Layout layout = textView.getLayout();
            if (layout == null) {
                return;
            }
            int lineCount = layout.getLineCount();
            boolean overflow = lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0;
            if (overflow) {
                expandToggle.setVisibility(View.VISIBLE);
            } else {
                expandToggle.setVisibility(View.GONE);
            }
        });
        expandToggle.setOnClickListener(v->{
            // The state comes from the current maxLines. With maxLines 3, the first click lifts
            // the limit and shows collapse, and the next click restores 3 and shows expand.
            if (textView.getMaxLines() == maxLines) {
                textView.setMaxLines(Integer.MAX_VALUE);
                expandToggle.setText(StringRes.collapse);
            } else {
                textView.setMaxLines(maxLines);
                expandToggle.setText(StringRes.expand);
            }
        });

    }
}
