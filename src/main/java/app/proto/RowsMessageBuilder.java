/*
 * Starts every builder from RowsMessage's shared default instance, whatever int is passed.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

/** The builder of RowsMessage; the int argument only tells this constructor apart and is not read. */
public final class RowsMessageBuilder extends GeneratedMessageLite.Builder<RowsMessage, RowsMessageBuilder> {
    public RowsMessageBuilder(int unused) {
        super(RowsMessage.getDefaultInstance());
    }
}
