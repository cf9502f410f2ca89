/*
 * Trims the text and classifies it by prefix or by pattern, then starts the matching implicit
 * intent; any other text falls back to a toast. Null or empty input does nothing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Opens a text the server sends as a link: a web address in the browser, a phone number in the
 * dialer. Any other text is shown as a toast.
 */
public final class LinkOpener {

    private LinkOpener() {
    }

    public static void open(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        String text = link.trim();
        Intent intent;
        if (text.startsWith("http://") || text.startsWith("https://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
        } else if (text.matches("\\+?[0-9][0-9 -]*")) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text));
        } else {
            show(context, text);
            return;
        }
        // NEW_TASK lets a context that is not an Activity start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void show(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
