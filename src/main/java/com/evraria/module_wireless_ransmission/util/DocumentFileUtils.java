/*
 * Collects every file under external storage whose name ends in one of five document or archive
 * suffixes, walking subdirectories through FileUtils with a suffix filter.
 */
package com.evraria.module_wireless_ransmission.util;

import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class DocumentFileUtils {
    public static List<File> getFileInfoBySuffix() {
        List<File> files = new ArrayList<>();
        String[] suffix = new String[]{".txt", ".doc", ".docx", ".pdf", ".zip"};
        File sdDir = Environment.getExternalStorageDirectory();
        // One recursive walk per suffix, so results come grouped by suffix in array order. The
        // match is case-sensitive, so a name ending in .PDF is not returned.
        for (int i = 0; i < suffix.length; i++) {
            files.addAll(FileUtils.listFilesInDirWithFilter(sdDir, new NewFilter(suffix[i]), true));
        }
        return files;
    }

    static class NewFilter implements FileFilter {
        private String suffix;

        public NewFilter(String suff) {
            suffix = suff;
        }

        @Override
        public boolean accept(File pathname) {
            return (pathname.isFile() && pathname.getName().endsWith(suffix));
        }
    }
}
