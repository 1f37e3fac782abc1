// Stand-in for RongCloud IM SDK 2.x io.rong.message.InformationNotificationMessage (the SDK is not served):
// a grey notice line in a conversation; stored, not counted as unread.
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;

@MessageTag(value = "RC:InfoNtf", flag = 1)
public class InformationNotificationMessage extends MessageContent {
    private final String message;

    private InformationNotificationMessage(String message) {
        this.message = message;
    }

    /** Decodes what encode wrote. */
    public InformationNotificationMessage(byte[] data) {
        this(com.alibaba.fastjson.JSON.parseObject(new String(data, Charset.forName("UTF-8"))).getString("message"));
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage(message);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        // This stub encodes and parcels only the message text, while the SDK class also carries an
        // extra string and writes it when it is set.
        return com.alibaba.fastjson.JSON.toJSONString(java.util.Collections.singletonMap("message", message))
                .getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, message);
    }

    public static final Creator<InformationNotificationMessage> CREATOR = new Creator<InformationNotificationMessage>() {
        @Override
        public InformationNotificationMessage createFromParcel(Parcel source) {
            return new InformationNotificationMessage(ParcelUtils.readFromParcel(source));
        }

        @Override
        public InformationNotificationMessage[] newArray(int size) {
            return new InformationNotificationMessage[size];
        }
    };
}
