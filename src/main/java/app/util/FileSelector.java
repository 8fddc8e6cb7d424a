/*
 * Abstract FileFilter type that SystemUtils.deleteRecursively accepts as its selector.
 */
package app.util;

import java.io.FileFilter;

public abstract class FileSelector implements FileFilter {
}
