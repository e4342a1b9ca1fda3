package ac.github.originskill.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Files {

    /**
     * Every file under folder, subfolders included; folders themselves are left out. Each level is
     * sorted by name and a subfolder is walked where it sorts, so the order is the same on every
     * load. The returned files keep folder's own path as prefix, e.g.
     * plugins/OriginSkill/scripts/sub/a.js.
     */
    public static List<File> listFiles(File folder) {
        List<File> result = new ArrayList<>();
        File[] files = folder.listFiles();
        // A missing folder, or a plain file, gives an empty list.
        if (files == null) {
            return result;
        }
        Arrays.sort(files, Comparator.comparing(File::getName));
        for (File file : files) {
            if (file.isDirectory()) {
                result.addAll(listFiles(file));
            } else {
                result.add(file);
            }
        }
        return result;
    }
}
