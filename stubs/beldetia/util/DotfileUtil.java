/*
 * Stand-in for the maker's utilities (not available): where per-user settings files live.
 */
package beldetia.util;

import java.io.File;

/**
 * Finds files in the per-user folder ".beldetia" in the user's home folder.
 */
public class DotfileUtil {

    private DotfileUtil() {
    }

    /**
     * The file is not created, nor are its folders.
     * @param path the path inside the per-user folder, beginning with "/"
     * @return the file at that path under ".beldetia" in the user's home folder
     */
    public static File getDotFile(String path) {
        return new File(new File(System.getProperty("user.home"), ".beldetia"), path);
    }
}
