/*
 * A chat input action that lets the user pick up to nine gallery images and sends each one as an
 * image message. onClick opens the picker with request code 1, passed through makeRequestCode.
 * onActivityResult acts only on raw request code 1 with RESULT_OK. It then builds a chat-room or
 * regular image message for every picked file.
 */
package com.brinoza.business.city.im;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.DrawableIds;
import app.StringRes;
import common.ui.image.PictureImageEngine;

import java.io.File;
import java.util.List;

public class PictureAction extends BaseAction {

    public PictureAction() {
        super(DrawableIds.ic_action_picture, StringRes.action_picture);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A null selection sends nothing. Otherwise one message is sent per picked image, in
            // selection order.
            for (int i = 0; selectList != null && i < selectList.size(); i++) {
                // Reads the compressed file path, which the picker fills because onClick enables
                // compression.
                File file = new File(selectList.get(i).getCompressPath());
                IMMessage message;
                // Chat rooms need the chat-room builder, which takes no session type. Any other
                // session, or a missing container, uses the regular builder with the current
                // session type.
                if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
                    message = ChatRoomMessageBuilder.createChatRoomImageMessage(
                            getAccount(),
                            file,
                            file.getName());
                } else {
                    message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
                }

                sendMessage(message);
            }
        }
    }

    @Override
    public void onClick() {
        // Images only, no camera entry, compression on, at most nine items.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .isWeChatStyle(true)
                .isCompress(true)
                .maxSelectNum(9)
                .imageEngine(PictureImageEngine.getInstance())
                .forResult(makeRequestCode(1));
    }
}
