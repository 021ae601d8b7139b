package ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class LimitedInputStreamTest {

    @Test
    public void readsOnlyTheWindowAtTheOffset() throws IOException {
        byte[] data = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(data), 2, 6);

        assertEquals(6, in.available());
        assertEquals(2, in.read());
        byte[] buffer = new byte[10];
        assertEquals(3, in.read(buffer, 0, 3));
        assertArrayEquals(new byte[]{3, 4, 5}, java.util.Arrays.copyOf(buffer, 3));
        assertEquals(2, in.skip(25));
        assertEquals(0, in.available());
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buffer));
        assertEquals(0, in.skip(-1));
    }

    @Test(timeout = 5000)
    public void offsetAndSkipPastTheSourcesEndStopAtTheEnd() throws IOException {
        byte[] data = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        assertEquals(-1, new LimitedInputStream(new ByteArrayInputStream(data), 20, 5).read());
        assertEquals(2, new LimitedInputStream(new ByteArrayInputStream(data), 8, 5).skip(4));
    }
}
