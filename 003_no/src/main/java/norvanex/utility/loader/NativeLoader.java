package norvanex.utility.loader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads a native library bundled as a JAR resource by copying it into a directory first, because
 * System.load cannot read from inside a JAR.
 */
public class NativeLoader {

    /**
     * Load library and put in temp dir
     *
     * @param dir temp dir
     * @param name name of library
     */
    public static void loadLibrary(File dir, String name) {
        String ext = "";
        String libName = "";
        // Only an exact "linux" match is recognised. On any OS other than Linux or Windows, prefix
        // and extension stay empty and the bare name is used.
        if (System.getProperty("os.name").toLowerCase().equals("linux")) {
            ext = ".so";
            libName = "lib";
        }
        if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
            ext = ".dll";
            libName = "";
        }

        String arch = "";
        if (System.getProperty("sun.arch.data.model").equals("64")) {
            arch = "_64";
        }
        // Only the JAR resource name carries the "_64" suffix; the file on disk never does. For
        // example, name "ctrl" on 64-bit Linux reads resource "libctrl_64.so" and writes
        // "libctrl.so".
        String destName = libName + name + ext;
        libName = libName + name + arch + ext;
        load(dir, libName, destName);
    }

    /**
     * Loads the library from the given directory. If it is not present there
     * yet, it is first copied out of the current JAR archive.
     *
     * @param dir directory holding the library
     * @param libName name of the library resource in the JAR (may carry the
     * architecture suffix)
     * @param destName file name of the library in the directory
     */
    private static void load(File dir, String libName, String destName) {

        File library = new File(dir, destName);
        // An existing file is loaded as it is and never overwritten, whichever architecture or
        // build produced it.
        if (!library.exists()) {
            String path = "/" + libName;
            copyLibrary(path, library);
        }

        System.out.println("\nloading " + library.getAbsolutePath() + ".....");
        // System.load requires an absolute path.
        System.load(library.getAbsolutePath());
    }

    /**
     * Copies a resource from the JAR into the given file.
     *
     * @param path resource path inside the JAR
     * @param library target file
     */
    private static void copyLibrary(String path, File library) {

        InputStream is = NativeLoader.class.getResourceAsStream(path);
        // getResourceAsStream returns null for a missing resource. The message names the OS and
        // data model so the absent variant is clear.
        if (is == null) {
            throw new IllegalStateException(
                    "Shared object "
                    + path
                    + " was not found in jar for operating system "
                    + System.getProperty("os.name")
                    + ", "
                    + System.getProperty("sun.arch.data.model")
                    + "bit");
        }
        byte[] buffer = new byte[1024];

        // Both streams are closed even when copying fails; the target file is not removed in that
        // case.
        try (final BufferedInputStream bis = new BufferedInputStream(is);
                final OutputStream os = new FileOutputStream(library);) {
            int readBytes;

            // Copy data between source file in JAR and the target file
            while ((readBytes = bis.read(buffer)) != -1) {
                os.write(buffer, 0, readBytes);
            }
        } catch (IOException ioe) {
            throw new IllegalStateException("Unable to copy library to "
                    + library,ioe);
        }
    }
}
