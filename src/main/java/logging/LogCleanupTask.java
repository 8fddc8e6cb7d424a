package logging;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Removes old log files from a log folder: every file last changed more than maxDays days ago,
 * except the keep newest files, which always stay.
 */
public final class LogCleanupTask implements Runnable {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final int maxDays;
    private final int keep;
    private final String dir;

    public LogCleanupTask(int maxDays, int keep, String dir) {
        this.maxDays = maxDays;
        this.keep = keep;
        this.dir = dir;
    }

    @Override
    public void run() {
        File[] files = dir == null ? null : new File(dir).listFiles(File::isFile);
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        long oldest = System.currentTimeMillis() - maxDays * DAY_MS;
        for (int i = keep; i < files.length; i++) {
            if (files[i].lastModified() < oldest) {
                files[i].delete();
            }
        }
    }
}
