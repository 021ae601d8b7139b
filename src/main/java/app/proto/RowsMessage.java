package app.proto;

import java.util.List;

public final class RowsMessage extends GeneratedMessage<RowsMessage, RowsMessageBuilder> implements MessageOrBuilder {

    private ProtobufList<RowMessage> rows = (ProtobufList<RowMessage>) (ProtobufList) EmptyProtobufList.EMPTY;

    private MetadataInfo metadata;

    private int bitField0;

    private static final RowsMessage DEFAULT_INSTANCE = new RowsMessage();

    static {
        GeneratedMessage.registerDefaultInstance(RowsMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches the generated-message operations by their method number.
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 2:
                Object[] objects = new Object[]{
                        "",
                        "",
                        RowMessage.class,
                        ""
                };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);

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
