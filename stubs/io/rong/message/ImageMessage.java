// Stand-in for RongCloud IM SDK 2.x io.rong.message.ImageMessage (the SDK is not served): an image message,
// its picture at a remote address (a photo path of the backend stand-in); PhotoFragment shows it.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;

@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {
    private final String imageUri;

    private ImageMessage(String imageUri) {
        this.imageUri = imageUri;
    }

    /** Decodes what encode wrote: {"imageUri": remote address}. */
    public ImageMessage(byte[] data) {
        this(com.alibaba.fastjson.JSON.parseObject(new String(data, Charset.forName("UTF-8"))).getString("imageUri"));
    }

    public Uri getRemoteUri() {
        return imageUri == null ? null : Uri.parse(imageUri);
    }

    @Override
    public byte[] encode() {
        return com.alibaba.fastjson.JSON.toJSONString(java.util.Collections.singletonMap("imageUri", imageUri))
                .getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, imageUri);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(ParcelUtils.readFromParcel(source));
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
