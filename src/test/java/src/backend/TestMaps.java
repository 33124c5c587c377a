package src.backend;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies a map of src/test/resources/maps to a new temporary file, for a test to open and save. */
public class TestMaps {
    public static String copy(String name) throws Exception {
        File f = File.createTempFile("map", "-" + name);
        f.deleteOnExit();
        try (InputStream in = TestMaps.class.getResourceAsStream("/maps/" + name)) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f.getPath();
    }
}
