/*
 * Unpacks every entry of a 7z archive into an output directory with Apache Commons Compress. It
 * creates missing directories and copies each file entry's bytes through a 2 KB buffer.
 */
package com.alvefen.keli.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

public class ZipUtil {

    public static void unCompress(File srcr, File outputDir) throws IOException {
        if (srcr == null || !srcr.exists()) {
            throw new RuntimeException("Invalid outputDir:" + outputDir);
        }

        if (outputDir == null || !outputDir.exists() || !outputDir.isDirectory()) {
            outputDir.mkdirs();
        }
        // The trailing separator makes the prefix test below reject siblings, such as "/data/out2"
        // when the target is "/data/out".
        String outputPath = outputDir.getCanonicalPath() + File.separator;
        try (SevenZFile sevenZFile = new SevenZFile(srcr)) {
            SevenZArchiveEntry entry = null;
            // getNextEntry moves to the next entry, and read then returns only that entry's bytes
            // until it returns -1.
            while ((entry = sevenZFile.getNextEntry()) != null) {
                String entryName = entry.getName();

                // skip entries that would resolve outside the output directory
                if (!new File(outputDir, entryName).getCanonicalPath().startsWith(outputPath)) {
                    continue;
                }

                if (entry.isDirectory()) {
                    new File(outputDir, entryName).mkdirs();
                    continue;
                }

                // The parent is the entry name up to its last separator; a name without one has an
                // empty parent, which resolves to outputDir.
                int i = entryName.lastIndexOf(File.separator);
                String parentDirectoryPath = (i == -1) ? "" : entryName.substring(0, i);

                File parentDirectory = new File(outputDir, parentDirectoryPath);
                if (!parentDirectory.exists() || !parentDirectory.isDirectory()) {
                    parentDirectory.mkdirs();
                }
                File file = new File(outputDir, entryName);
                // FileOutputStream truncates an existing file, so extracting again overwrites
                // earlier output.
                try (OutputStream opt = new FileOutputStream(file)) {
                    int bufferSize = 1024 * 2;
                    byte[] buffer = new byte[bufferSize];
                    int len = -1;
                    while ((len = sevenZFile.read(buffer)) != -1) {
                        opt.write(buffer, 0, len);
                    }
                    opt.flush();
                }
            }
        }
    }
}
