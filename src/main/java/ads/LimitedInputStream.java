package ads;

import java.io.IOException;
import java.io.InputStream;

/**
 * Custom implementation of InputStream class. It allows to read source data partially by specifying
 * number of bytes to be read from source data and number of bytes to be ignored before reading
 * source data.
 */
public class LimitedInputStream extends InputStream {

    public InputStream source;
    public int remaining;


    public LimitedInputStream(InputStream source, int offset, int length) throws IOException {

        this.source = source;

        // Discards offset bytes up front (skipSource loops, because skip may move past fewer bytes
        // than asked).
        skipSource(offset);

        remaining = length;
    }


    @Override
    public int available() throws IOException {
        int available = source.available();
        // Capped so callers never see bytes beyond the window.
        return available > remaining ? remaining : available;
    }


    @Override
    public void close() throws IOException {
        source.close();
    }


    @Override
    public int read() throws IOException {

        if (0 == remaining) {   // If there are no bytes remaining return -1 to indicate the end of the stream.
            return -1;
        }

        remaining--;
        return source.read();
    }


    @Override
    public int read(byte[] b) throws IOException {

        return read(b, 0, b.length);
    }


    @Override
    public int read(byte[] b, int off, int len) throws IOException {

        if (0 == remaining) {
            return -1;
        }

        // Clamping len keeps a bulk read inside the window. Only the bytes actually read are
        // subtracted.
        len = (len > remaining) ? remaining : len;
        int count = source.read(b, off, len);
        if (-1 != count) {
            remaining -= count;
            return count;
        }

        return -1;
    }


    @Override
    public long skip(long n) throws IOException {

        int toSkip = (int) n;

        if (toSkip <= 0) {
            return 0;
        }

        // Clamped to the window, so with remaining 10, skip(25) returns 10 and leaves remaining at
        // 0.
        if (toSkip > remaining) {
            toSkip = remaining;
        }

        remaining -= toSkip;

        return skipSource(toSkip);
    }


    /** Skips up to n bytes of the source; fewer when the source ends first. */
    private long skipSource(long n) throws IOException {
        long skipped = 0;
        while (skipped < n) {
            long step = source.skip(n - skipped);
            // skip() may give 0 before the end; a read tells the end apart.
            if (step <= 0) {
                if (source.read() < 0) {
                    break;
                }
                step = 1;
            }
            skipped += step;
        }
        return skipped;
    }
}
