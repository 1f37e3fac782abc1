// Stand-in for RongCloud IM SDK 2.x io.rong.imlib.MessageTag (the SDK is not served): the object name and
// flag of a message type. flag 1 = stored, 2 = counted as unread, 3 = both.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();

    int flag() default 0;
}
