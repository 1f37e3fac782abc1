// Stand-in for RongCloud IM SDK 2.x io.rong.imlib.model.Message (the SDK is not served): one stored message
// of the in-process IM.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final int messageId;
    private final String senderUserId;
    private final MessageContent content;
    private final long sentTime;
    private final long receivedTime;
    /**
     * The read state is a plain flag here; the SDK's Message keeps it in a ReceivedStatus object,
     * reached through getReceivedStatus.
     */
    private boolean read;

    /**
     * The SDK builds a message with Message.obtain and setters instead of one constructor taking
     * every field.
     */
    public Message(Conversation.ConversationType conversationType, String targetId, int messageId, String senderUserId,
                   MessageContent content, long sentTime, long receivedTime, boolean read) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.messageId = messageId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
        this.receivedTime = receivedTime;
        this.read = read;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType.name());
        dest.writeString(targetId);
        dest.writeInt(messageId);
        dest.writeString(senderUserId);
        dest.writeParcelable(content, flags);
        dest.writeLong(sentTime);
        dest.writeLong(receivedTime);
        dest.writeInt(read ? 1 : 0);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(Conversation.ConversationType.valueOf(in.readString()), in.readString(), in.readInt(),
                    in.readString(), (MessageContent) in.readParcelable(Message.class.getClassLoader()),
                    in.readLong(), in.readLong(), in.readInt() == 1);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
