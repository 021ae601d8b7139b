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
        GeneratedMessageLite.registerDefaultInstance(RowsMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches the generated-message operations by their method number.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 2:
                Object[] objects = new Object[]{
                        "",
                        "",
                        RowMessage.class,
                        ""
                };
                String info = "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);

            case 0:
                return (byte) 1;

            case 4:
                return new RowsMessageBuilder(1);

            case 3:
                return new RowsMessage();

            case 5:
                return DEFAULT_INSTANCE;
        }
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
