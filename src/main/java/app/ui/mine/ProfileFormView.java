package app.ui.mine;

import core.mvp.OrderView;

/**
 * A screen of the profile forms (nickname, gender, phone, password, WeChat, feedback): it shows
 * its field messages as toasts and gets the server's answer once the form went through.
 */
public interface ProfileFormView extends OrderView {

    /** The server's message for the saved form, or for the WeChat check. */
    void onResult(String message);
}
