/*
 * Fills ShareSheet's row from one of two listener styles. Each setter first clears any targets a
 * previous setter added, so only the latest listener's buttons remain. For OnShareListener,
 * implemented uses reflection to find which default methods the listener's class overrides, and a
 * button is added only for those.
 */
package com.brinoza.business.city.widget;

import android.content.Context;

import app.R;

/**
 * Share sheet for WeChat targets. With an OnShareClickListener it offers friends, moments and
 * favorites. With an OnShareListener it offers the targets whose methods the listener implements
 * (friends, moments, poster, QQ Zone), in that order.
 */
public class ShareWechatDialog extends ShareSheet {

    public interface OnShareClickListener {
        void onMomentsClick();

        void onFavoriteClick();

        void onFriendClick();
    }

    /**
     * Each screen implements the targets it offers; the rest stay no-ops and get no button.
     * onShareFriends and onSessionClick both mean a WeChat chat, onShareMoments and onMomentsClick
     * the moments timeline.
     */
    public interface OnShareListener {
        default void onShareFriends() {
        }

        default void onSessionClick() {
        }

        default void onShareMoments() {
        }

        default void onMomentsClick() {
        }

        default void onSharePoster() {
        }

        default void onQzoneClick() {
        }
    }

    public ShareWechatDialog(Context context) {
        super(context);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        targetRow.removeAllViews();
        // The method references are bound to this listener when they are created here, and the
        // three buttons always appear in the order friends, moments, favorites.
        addTarget(R.string.widget_share_friends, listener::onFriendClick);
        addTarget(R.string.widget_share_moments, listener::onMomentsClick);
        addTarget(R.string.widget_share_favorite, listener::onFavoriteClick);
    }

    public void setOnShareListener(OnShareListener listener) {
        targetRow.removeAllViews();
        if (implemented(listener, "onShareFriends") || implemented(listener, "onSessionClick")) {
            // Both methods run on each click; whichever one the listener did not override is the
            // interface's empty default, so either naming works.
            addTarget(R.string.widget_share_friends, () -> {
                listener.onShareFriends();
                listener.onSessionClick();
            });
        }
        if (implemented(listener, "onShareMoments") || implemented(listener, "onMomentsClick")) {
            addTarget(R.string.widget_share_moments, () -> {
                listener.onShareMoments();
                listener.onMomentsClick();
            });
        }
        if (implemented(listener, "onSharePoster"))
            addTarget(R.string.widget_share_poster, listener::onSharePoster);
        if (implemented(listener, "onQzoneClick"))
            addTarget(R.string.widget_share_qzone, listener::onQzoneClick);
    }

    /**
     * Whether the listener's class overrides the interface's no-op method of that name.
     */
    private static boolean implemented(OnShareListener listener, String method) {
        try {
            // getMethod finds public methods, inherited defaults included. If the listener does
            // not override onQzoneClick, the declaring class is OnShareListener and the answer is
            // false. An override in the listener's class or any of its superclasses gives true.
            return listener.getClass().getMethod(method).getDeclaringClass() != OnShareListener.class;
        } catch (NoSuchMethodException e) {
            // Every name passed in exists as a default on the interface, so lookup reaches a
            // method for any listener.
            return false;
        }
    }
}
