// Stand-in for RongCloud IM SDK 2.x io.rong.imlib.model.MessageContent (the SDK is not served): the content
// of a message; each type carries a MessageTag.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public abstract byte[] encode();
}
