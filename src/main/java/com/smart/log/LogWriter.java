/*
 * Writes text lines to a file from a background thread. Producers call enqueue, which appends to a
 * static queue under that queue's own lock. start creates the file if needed, builds the writer
 * thread once and starts it. The thread first writes the header, then keeps polling the queue and
 * appending each line plus a newline until stop flips its flag. After that it drains what is left
 * and closes the stream.
 */
package com.smart.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;

public class LogWriter {
    /**
     * ArrayDeque is not thread-safe, so every access synchronizes on this queue. It is unbounded,
     * and lines queued before start simply wait. ArrayDeque rejects null, so enqueue(null) throws
     * NullPointerException.
     */
    private static final Queue<String> pendingLines = new ArrayDeque<>();
    private static LogWriterThread writer = null;

    public static Queue getPendingLines() {
        return pendingLines;
    }

    /**
     * Only signals the thread and drops the reference. Lines still queued are written by the
     * thread's final drain, not by this call.
     */
    public static void stop() {
        if (writer != null) {
            writer.requestStop();
            writer = null;
        }
    }

    /**
     * A null file is ignored. A failure to create the file is only printed; the thread then tries
     * to open the file anyway.
     */
    public static void start(File f, String header) {
        if (f != null) {
            if (!f.exists()) {
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (writer == null) {
                writer = new LogWriterThread(f, header);
            }
            // A Thread can be started only once, so each start must follow a stop (which clears
            // writer) before start is called again.
            writer.start();
        }
    }

    public static void enqueue(String line) {
        synchronized (pendingLines) {
            pendingLines.offer(line);
        }
    }

    public static class LogWriterThread extends Thread {
        /**
         * Volatile so that a requestStop from another thread is seen by the loop in run.
         */
        private volatile boolean running = true;
        private FileOutputStream stream = null;
        private String pendingText;

        public LogWriterThread(File f, String pendingText) {
            this.pendingText = pendingText;
            try {
                // FileOutputStream without append mode truncates the file, so each start
                // overwrites the previous log. If opening fails, stream stays null and every write
                // below is skipped.
                stream = new FileOutputStream(f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void requestStop() {
            running = false;
        }

        @Override
        public void run() {
            try {
                // The header is written once, before any queued line, and then cleared.
                if (pendingText != null && stream != null) {
                    stream.write(pendingText.getBytes());
                    stream.write("\n".getBytes());
                    pendingText = null;
                }
                while (running) {
                    if (running) {
                        // When the queue is empty, the thread sleeps 10 ms and still polls, so a
                        // null result here is normal.
                        if (getPendingLines().isEmpty())
                            Thread.sleep(10);
                        String line;
                        synchronized (getPendingLines()) {
                            line = (String) getPendingLines().poll();
                        }
                        // Empty and null lines are skipped in the main loop.
                        if ((line != null) && (line.length() != 0) && (stream != null)) {
                            byte[] bytes = line.getBytes();
                            stream.write(bytes);
                            stream.write("\n".getBytes());
                        }
                    }
                }
                // Flush whatever is still queued after a stop request
                while (!getPendingLines().isEmpty()) {
                    String line;
                    synchronized (getPendingLines()) {
                        line = (String) getPendingLines().poll();
                    }
                    if (stream != null) {
                        byte[] bytes = line.getBytes();
                        stream.write(bytes);
                        stream.write("\n".getBytes());
                    }
                }
                try {
                    if (stream != null)
                        stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                stream = null;
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (stream != null)
                        stream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                stream = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                stream = null;
            }
        }
    }
}
