// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk), because no registry serves it.
// No IM service: calls do nothing and return empty values.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.File;

public class ChatRoomMessageBuilder {

    /** The image file is not kept; the display name becomes the content. */
    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        return new Message(roomId, displayName);
    }

    private static final class Message implements ChatRoomMessage {

        private final String roomId;
        private final String content;

        Message(String roomId, String content) {
            this.roomId = roomId;
            this.content = content;
        }

        @Override
        public String getSessionId() {
            return roomId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return SessionTypeEnum.ChatRoom;
        }

        @Override
        public String getContent() {
            return content;
        }

        /**
         * getAttachment gives null here, unlike the SDK, whose image message carries the file as
         * an image attachment.
         */
        @Override
        public MsgAttachment getAttachment() {
            return null;
        }
    }
}
