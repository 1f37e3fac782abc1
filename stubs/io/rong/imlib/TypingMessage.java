// Stand-in for RongCloud IM SDK 2.x typing status (io.rong.imlib.TypingMessage.TypingStatus; the SDK is not
// served): the message type (MessageTag value) the other side is typing.
package io.rong.imlib;

public class TypingMessage {

    public static class TypingStatus {
        private final String typingContentType;

        public TypingStatus(String typingContentType) {
            this.typingContentType = typingContentType;
        }

        public String getTypingContentType() {
            return typingContentType;
        }
    }
}
