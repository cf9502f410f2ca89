// Stand-in for the NetEase IM SDK's message service (com.netease.nimlib:basesdk), because no
// registry serves it and there is no IM server here. It keeps this device's messages by session:
// what the app sends, and what arrives, which a test hands to receive() in the server's place.
// Incoming messages count as unread until the session is opened; observers hear each arrival.
package com.netease.nimlib.sdk.msg;

import android.text.TextUtils;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInMsgService implements MsgService, MsgServiceObserve {

    private static final StandInMsgService INSTANCE = new StandInMsgService();

    /** Sessions by contact id, the most recent last. */
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final List<Observer<List<IMMessage>>> receivers = new ArrayList<>();

    private StandInMsgService() {
    }

    public static StandInMsgService get() {
        return INSTANCE;
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Session session : sessions.values()) {
            total += session.unread;
        }
        return total;
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> contacts = new ArrayList<>(sessions.values());
        Collections.reverse(contacts);
        return contacts;
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        // sessionType is ignored, because sessions are keyed by contact id alone, unlike the SDK,
        // which tells sessions apart by account and session type.
        Session session = sessions.get(account);
        if (session != null) {
            session.unread = 0;
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        synchronized (this) {
            receivers.remove(observer);
            if (register) {
                receivers.add(observer);
            }
        }
    }

    /** A message the app sends in its session. */
    public synchronized void send(IMMessage message) {
        session(message).messages.add(new Entry(message, false));
    }

    /** A message that arrives from the other side of its session. */
    public void receive(IMMessage message) {
        List<Observer<List<IMMessage>>> observers;
        synchronized (this) {
            Session session = session(message);
            session.messages.add(new Entry(message, true));
            session.unread++;
            observers = new ArrayList<>(receivers);
        }
        for (Observer<List<IMMessage>> observer : observers) {
            observer.onEvent(Collections.singletonList(message));
        }
    }

    /** The session's messages, oldest first. */
    public synchronized List<Entry> messages(String contactId) {
        Session session = sessions.get(contactId);
        return session == null ? new ArrayList<>() : new ArrayList<>(session.messages);
    }

    /** The text of a message, or the field values of a custom message's attachment. */
    public static String text(IMMessage message) {
        if (!TextUtils.isEmpty(message.getContent()) || message.getAttachment() == null) {
            return message.getContent();
        }
        try {
            JSONObject fields = new JSONObject(message.getAttachment().toJson(false));
            StringBuilder text = new StringBuilder();
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String value = fields.optString(keys.next());
                if (!TextUtils.isEmpty(value)) {
                    text.append(text.length() == 0 ? "" : " · ").append(value);
                }
            }
            return text.toString();
        } catch (JSONException e) {
            return message.getAttachment().toJson(false);
        }
    }

    private Session session(IMMessage message) {
        Session session = sessions.remove(message.getSessionId());
        if (session == null) {
            session = new Session(message.getSessionId(), message.getSessionType());
        }
        sessions.put(session.contactId, session);
        return session;
    }

    /** A message of a session, sent or received. */
    public static final class Entry {
        public final IMMessage message;
        public final boolean incoming;

        Entry(IMMessage message, boolean incoming) {
            this.message = message;
            this.incoming = incoming;
        }
    }

    private static final class Session implements RecentContact {
        final String contactId;
        final SessionTypeEnum type;
        final List<Entry> messages = new ArrayList<>();
        int unread;

        Session(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return type;
        }

        @Override
        public String getContent() {
            synchronized (INSTANCE) {
                return messages.isEmpty() ? "" : text(messages.get(messages.size() - 1).message);
            }
        }

        @Override
        public int getUnreadCount() {
            synchronized (INSTANCE) {
                return unread;
            }
        }
    }
}
