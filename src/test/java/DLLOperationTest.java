/*
 * Compiles a small shared library with gcc from C source whose init and run echo their string
 * arguments. It then checks that DLLOperation loads it from the temp directory and hands the right
 * values to init and run.
 */
import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class DLLOperationTest {

    @Test
    public void modelLibraryIsLoadedAndSteppedThroughInitAndRun() throws Exception {
        // Skipped rather than failed off Linux or when gcc fails, since the library is built at
        // run time.
        assumeTrue(System.getProperty("os.name").equalsIgnoreCase("linux"));
        File dir = Files.createTempDirectory("models").toFile();
        File source = new File(dir, "model.c");
        Files.writeString(source.toPath(), "#include <stdio.h>\n"
                + "static char buf[64];\n"
                + "const char *init(const char *a, const char *b, const char *c)"
                + " { snprintf(buf, sizeof buf, \"%s+%s+%s\", a, b, c); return buf; }\n"
                + "const char *run(const char *a, const char *b)"
                + " { snprintf(buf, sizeof buf, \"%s,%s\", a, b); return buf; }\n");
        // inheritIO lets compiler errors show in the test output; the library goes into the same
        // temp directory that LoadDll is given.
        Process gcc = new ProcessBuilder("gcc", "-shared", "-fPIC", "-o", new File(dir, "libdlltest.so").getPath(),
                source.getPath()).inheritIO().start();
        assumeTrue(gcc.waitFor() == 0);

        DLLOperation dll = new DLLOperation();
        dll.LoadDll(dir.getPath(), "libdlltest.so");
        // init gets 1, 2 and 3 in order, giving 1+2+3. In the next call, relation 3-2-0 puts
        // source 3's value 5 at position 0 and 1-2-1 puts source 1's value 7 at position 1, so run
        // gets 5 and 7 and returns 5,7.
        assertEquals("1+2+3", dll.firstexecuteDll("dlltest", new ArrayList<>(Arrays.asList("1", "2", "3")), "2", "aaa"));
        // inputs "source-value" go to the positions that the relations "source-member-position" name
        assertEquals("5,7", dll.executeDll("dlltest", new ArrayList<>(Arrays.asList("1-7", "3-5")), "2", "aaa",
                new ArrayList<>(Arrays.asList("3-2-0", "1-2-1"))));
    }
}
