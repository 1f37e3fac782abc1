// Stand-in for RongCloud IM SDK 2.x io.rong.message.TextMessage (the SDK is not served): a text message.
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;

@MessageTag(value = "RC:TxtMsg", flag = 3)
public class TextMessage extends MessageContent {
    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    /** Decodes what encode wrote. */
    public TextMessage(byte[] data) {
        this(com.alibaba.fastjson.JSON.parseObject(new String(data, Charset.forName("UTF-8"))).getString("content"));
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        // Encodes only the content field, whereas the SDK's TextMessage also writes its extra text
        // and attached user info when they are set; the byte[] constructor and the parcel methods
        // read back only content as well.
        return com.alibaba.fastjson.JSON.toJSONString(java.util.Collections.singletonMap("content", content))
                .getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(ParcelUtils.readFromParcel(source));
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
