/*
 * Protobuf-lite message holding a repeated list of RowMessage rows and an optional MetadataInfo.
 * The static block registers the shared default instance with the runtime. dynamicMethod answers
 * the runtime's requests for schema info, builders, new instances and the default. Readers get the
 * rows list object itself, and a default MetadataInfo when metadata is unset.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public final class RowsMessage extends GeneratedMessageLite<RowsMessage, RowsMessageBuilder> implements MessageLiteOrBuilder {

    private Internal.ProtobufList<RowMessage> rows = emptyProtobufList();

    private MetadataInfo metadata;

    private int bitField0;

    private static final RowsMessage DEFAULT_INSTANCE = new RowsMessage();

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned when
        // it is registered here.
        GeneratedMessageLite.registerDefaultInstance(RowsMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches the generated-message operations.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{
                        "",
                        "",
                        RowMessage.class,
                        ""
                };
                String info = "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);

            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as always initialized, so no required-field check fails for
                // it.
                return (byte) 1;

            case NEW_BUILDER:
                return new RowsMessageBuilder(1);

            case NEW_MUTABLE_INSTANCE:
                return new RowsMessage();

            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
        }
        // Any other request value falls through to null.
        return null;
    }

    public static RowsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<RowMessage> getRowsList() {
        return rows;
    }

    public MetadataInfo getMetadata() {
        return metadata == null ? MetadataInfo.getDefaultInstance() : metadata;
    }
}
