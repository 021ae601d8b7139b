// Stand-in for the ad SDK's file storage: reads and writes whole UTF-8 files.
package ads;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileStore {

    /** The flag (compressed storage) is not supported and is ignored. */
    public StringBuilder read(String path, boolean compressed) throws IOException {
        return new StringBuilder(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
    }

    public void write(String path, String text, boolean compressed) throws IOException {
        Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
