/*
 * NativeLoader.loadLibrary finds a native library resource on the classpath, copies it into the
 * given directory as lib<name>.so and loads it. A missing resource is reported with an
 * IllegalStateException that names the library. The first test builds a real shared library with
 * gcc and skips itself when not on Linux or when gcc fails.
 */
package norvanex.utility.loader;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class NativeLoaderTest {

    @Test
    public void libraryResourceIsCopiedOutOfTheClasspathAndLoaded() throws Exception {
        assumeTrue(System.getProperty("os.name").equalsIgnoreCase("linux"));
        File source = File.createTempFile("nltest", ".c");
        source.deleteOnExit();
        Files.writeString(source.toPath(), "int nltest_answer(void) { return 42; }\n");
        // The library is compiled straight into the classpath root under the resource name the
        // loader resolves for nltest here.
        File resource = new File(new File(NativeLoaderTest.class.getResource("/").toURI()), "libnltest_64.so");
        Process gcc = new ProcessBuilder("gcc", "-shared", "-fPIC", "-o", resource.getPath(), source.getPath())
                .inheritIO().start();
        // Skips the test instead of failing it when gcc is absent or cannot compile.
        assumeTrue(gcc.waitFor() == 0);

        File dir = Files.createTempDirectory("natives").toFile();
        NativeLoader.loadLibrary(dir, "nltest");
        // The copied file is named without the _64 suffix the resource carries.
        assertTrue(new File(dir, "libnltest.so").isFile());
    }

    @Test
    public void missingLibraryResourceIsReportedByName() throws Exception {
        File dir = Files.createTempDirectory("natives").toFile();
        try {
            NativeLoader.loadLibrary(dir, "nosuchlib");
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("nosuchlib"));
        }
    }
}
