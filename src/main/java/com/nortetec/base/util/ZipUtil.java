package com.nortetec.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Zips a log file or folder of the Bgs SDK. */
public final class ZipUtil {
    private ZipUtil() {
    }

    /** Writes src (a file, or a folder with everything under it) into the zip file dst. */
    public static void zipFolder(String src, String dst) throws IOException {
        File source = new File(src);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dst))) {
            add(zip, source, source.getName());
        }
    }

    private static void add(ZipOutputStream zip, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(zip, child, name + "/" + child.getName());
                }
            }
            return;
        }
        zip.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                zip.write(buf, 0, n);
            }
        }
        zip.closeEntry();
    }
}
