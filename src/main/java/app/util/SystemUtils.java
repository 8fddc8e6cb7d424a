/*
 * Holds file and CPU helpers: recursive deletion, directory creation that replaces a file in the
 * way, a list of CPU core indexes from sysfs, and processor numbers parsed from /proc/cpuinfo.
 * Both CPU readers catch their own failures and return whatever they gathered.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public abstract class SystemUtils {
   public static volatile ArrayList cachedCpus;

   /**
    * Works depth-first, deleting children before their directory, since File.delete fails on a
    * non-empty directory. A null or missing file does nothing, a null from listFiles still lets
    * the directory deletion be tried, and failed deletes are ignored.
    */
   public static void deleteRecursively(File file, FileSelector selector) {
      if(file != null) {
         if(file.exists()) {
            if(file.isFile()) {
               file.delete();
            } else {
               File[] children = file.listFiles();
               if(children != null) {
                  for(File child : children) {
                     deleteRecursively(child, selector);
                  }
               }

               file.delete();
            }
         }
      }

   }

   public static ArrayList getCoreFrequencies() {
      ArrayList cores = new ArrayList();

      int coreCount;
      try {
         // Counts names such as cpu0 or cpu7 but not cpufreq or cpuidle. If the directory cannot
         // be listed, list returns null and .length throws, so the count becomes 0 and the result
         // is empty.
         coreCount = new File("/sys/devices/system/cpu/").list((dir, name) -> name.matches("cpu[0-9]+")).length;
      } catch (Exception e) {
         Logger.log(Log.INFO, "CpuUtils", "fail to obtain cpu core num\n" + Log.getStackTraceString(e));
         coreCount = 0;
      }

      for(int core = 0; core < coreCount; ++core) {
         BufferedReader reader = null;

         try {
            reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu" + core + "/cpufreq/cpuinfo_max_freq"));
            // The parsed maximum frequency is not kept, and a failed read is only logged, so eight
            // cpuN entries still give indexes 0 through 7.
            Long.parseLong(reader.readLine());
         } catch (Throwable e) {
            Logger.log(Log.INFO, "CpuUtils", "fail to obtain cpu max frequency\n" + Log.getStackTraceString(e));
         } finally {
            if(reader != null) {
               try {
                  reader.close();
               } catch (Throwable ignored) {
               }
            }
         }

         cores.add(Integer.valueOf(core));
      }

      return cores;
   }

   public static ArrayList getCpuInfo() {
      ArrayList cpus = new ArrayList();
      BufferedReader reader = null;

      try {
         reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
         float frequency = -1.0F;
         int processor = -1;

         String line;
         while((line = reader.readLine()) != null) {
            // Splitting on colons turns "processor : 3" into key "processor" and value "3" after
            // trimming. A line without a colon has no value and is skipped, and text after a
            // second colon is dropped.
            StringTokenizer tokenizer = new StringTokenizer(line, ":\n\r");
            String key = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
            String value = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
               key = key.trim();
               value = value.trim();
               if("processor".equals(key)) {
                  if(!TextUtils.isEmpty(value)) {
                     try {
                        processor = Integer.parseInt(value);
                     } catch (NumberFormatException e) {
                        processor = -1;
                     }
                  } else {
                     processor = -1;
                  }
               } else if("".equals(key)) {
                  if(!TextUtils.isEmpty(value)) {
                     try {
                        frequency = Float.parseFloat(value);
                     } catch (NumberFormatException e) {
                        frequency = -1.0F;
                     }
                  } else {
                     frequency = -1.0F;
                  }
               }

               // A processor number is added once both it and a frequency are non-negative,
               // whichever came first, and then both reset; a value that fails to parse resets to
               // -1.
               if(processor >= 0 && frequency >= 0.0F) {
                  cpus.add(Integer.valueOf(processor));
                  frequency = -1.0F;
                  processor = -1;
               }
            }
         }
      } catch (Throwable e) {
         // an unreadable cpuinfo yields the entries collected so far
      } finally {
         if(reader != null) {
            try {
               reader.close();
            } catch (Throwable ignored) {
            }
         }
      }

      return cpus;
   }

   /**
    * Returns true for an existing directory. A plain file at the path is deleted first; otherwise
    * the result is that of mkdirs, which is false when creation fails.
    */
   public static boolean ensureDirectory(File directory) {
      if(directory.exists()) {
         if(directory.isDirectory()) {
            return true;
         }

         deleteRecursively(directory, (FileSelector)null);
      }

      return directory.mkdirs();
   }
}
