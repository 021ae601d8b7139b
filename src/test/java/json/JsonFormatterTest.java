package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import com.google.firebase.encoders.EncodingException;
import app.encoding.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.StringWriter;
import java.util.AbstractMap;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonFormatterTest {

    static final class Person {
        final String name;
        final int age;

        Person(String name, int age) {
            this.name = name;
            this.age = age;
        }
    }

    static final class Record {
    }

    private static final ObjectEncoder<Person> PERSON = (p, ctx) -> ctx.add("name", p.name).add("age", p.age);
    private static final ObjectEncoder<Record> RECORD = (r, ctx) ->
            ctx.add("when", new Date(0)).add("ok", Boolean.TRUE).add("s", "abc").add("n", null);

    @Test
    public void writesObjectsThroughTheConfiguredEncoders() throws Exception {
        JsonConfig config = new JsonConfig();
        config.registerEncoder(Person.class, PERSON);
        config.registerEncoder(Record.class, RECORD);
        JsonFormatter formatter = new JsonFormatter(config);
        assertEquals("{\"name\":\"Ann\",\"age\":30}", formatter.encode(new Person("Ann", 30)));
        StringWriter writer = new StringWriter();
        formatter.encode(new Record(), writer);
        assertEquals("{\"when\":\"1970-01-01T00:00:00.000Z\",\"ok\":true,\"s\":\"abc\",\"n\":null}", writer.toString());
        config.ignoreNullValues = true;
        assertEquals("{\"when\":\"1970-01-01T00:00:00.000Z\",\"ok\":true,\"s\":\"abc\"}", formatter.encode(new Record()));
    }

    @Test
    public void fallbackRejectsUnknownTypesOrWritesMapEntries() {
        JsonConfig config = new JsonConfig();
        EncodingException unknown = assertThrows(EncodingException.class,
                () -> new JsonFormatter(config).encode(new Object(), new StringWriter()));
        assertEquals("Couldn't find encoder for type java.lang.Object", unknown.getMessage());
        config.registerEncoder(AbstractMap.SimpleEntry.class, FallbackEncoder.MAP_ENTRY_ENCODER);
        assertEquals("{\"key\":\"k\",\"value\":1}", new JsonFormatter(config).encode(new AbstractMap.SimpleEntry<>("k", 1)));
    }

    @Test
    public void fieldDescriptorsKeyAnEncoderContextByName() throws Exception {
        Map<FieldDescriptor, Object> fields = new LinkedHashMap<>();
        f5.f_2 context = new f5.f_2() {
            @Override public f5.f_2 c(FieldDescriptor d, int v) { fields.put(d, v); return this; }
            @Override public f5.f_2 d(FieldDescriptor d, long v) { fields.put(d, v); return this; }
            @Override public f5.f_2 f(FieldDescriptor d, boolean v) { fields.put(d, v); return this; }
            @Override public f5.f_2 e(FieldDescriptor d, Object v) { fields.put(d, v); return this; }
        };
        context.c(FieldDescriptor.a("i"), 1).d(FieldDescriptor.a("l"), 2L).f(FieldDescriptor.a("b"), true).e(FieldDescriptor.a("i"), "s");
        assertEquals("{FieldDescriptor{name=i, properties=[]}=s, FieldDescriptor{name=l, properties=[]}=2, "
                + "FieldDescriptor{name=b, properties=[]}=true}", fields.toString());
    }
}
