package com.garritor;

import java.io.File;

/** The SDK's working directory under its root path. */
public class PathUtil {
    /** Makes root/log when missing; its name relative to root ("log"), or null when it can not be made. */
    public static String resolveDir(String root) {
        File dir = new File(root, "log");
        return dir.isDirectory() || dir.mkdirs() ? dir.getName() : null;
    }
}
