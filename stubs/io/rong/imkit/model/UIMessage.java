// Stand-in for RongCloud IM kit 2.x io.rong.imkit.model.UIMessage (the SDK is not served): the row type the
// provider callbacks name; the plain lists of this stand-in use no provider views.
package io.rong.imkit.model;

public class UIMessage {
}
