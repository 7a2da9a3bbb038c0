package se.zalvivex.prti1516.util;

import java.io.File;

/**
 * Utility class with static methods for handling Java directories, ie. folders.
 */
public class Directories
{
    /**
     * Creates a directory, and all its parent directories.
     *
     * @return true if directory was created, or already existed. False if
     * directory couldn't be created, or if a parent of the given
     * directory isn't a directory.
     * @see File#getParent()
     */
    public static boolean createDirectories(File dir)
    {
        // The directory check also accepts a directory that another thread or process created in the
        // meantime.
        if (dir.mkdir() || dir.isDirectory()) {
            return true;
        }
        String parent = dir.getParent();
        if (parent == null) {
            return false;
        }
        // Parents are created first, from the top down, before the final attempt.
        return createDirectories(new File(parent)) &&
            (dir.mkdir() || dir.isDirectory());
    }
}
