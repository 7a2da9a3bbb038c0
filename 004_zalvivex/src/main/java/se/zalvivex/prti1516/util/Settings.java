/*
 * Keeps the program's settings as Java system properties. load layers a new Properties over the
 * given defaults and reads the file into it. A system property that is already set then overrides
 * the matching file entry, and the defaults followed by those entries are written back into
 * System. The typed getters read System directly, so they see whatever System holds, whether load
 * put it there or not.
 */
package se.zalvivex.prti1516.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

public class Settings {
  private static Properties settings = new Properties();

  /**
   * Loads the settings file and combines the settings in the file with
   * the defaults passed in as a parameter and the system properties.
   */
  public static synchronized void load(File settingsFile, Properties defaults) {
    // Replaces the previous settings; the defaults sit behind the new object, so they answer
    // lookups but are not among its own entries.
    settings = new Properties(defaults);
    if (settingsFile != null) {
      loadFile(settingsFile, settings);
    }
    // Runs before export so that a system property already set for a key the file also defines
    // keeps its value, since the file entry is overwritten with it.
    mergeSystemProperties(settings);
    // Defaults are written first and the file-backed entries second, so a key present in both ends
    // up in System with the entries' value.
    exportToSystemProperties(defaults);
    // Export updated values to System properties
    exportToSystemProperties(settings);
  }

  private static void loadFile(File settingsFile, Properties properties) {
    try {
      InputStream fileStream = new FileInputStream(settingsFile);
      try {
        // If reading fails part way, entries already parsed stay in the properties; the error is
        // only printed and load carries on with system properties.
        properties.load(fileStream);
      } catch (IOException e) {
        System.out.println(
            "Failed to read settings file " + fileStream.toString());
      } finally {
        fileStream.close();
      }
    } catch (FileNotFoundException e) {
      System.out.println("Failed to find settings file " +
                         settingsFile.getAbsolutePath());
    } catch (IOException e) {
      System.out.println(
          "Error closing settings file " + e.getLocalizedMessage());
    }
  }

  private static void mergeSystemProperties(Properties file) {
    // entrySet covers only the object's own entries and not the defaults behind it, so keys that
    // exist only in the defaults are not checked here.
    for (Map.Entry entry: file.entrySet()) {
      String key = (String)entry.getKey();
      String value = (String)entry.getValue();
      value = getSystemProperty(key, value);
      entry.setValue(value);
    }
  }

  private static void exportToSystemProperties(Properties props) {
    for (Map.Entry<Object,Object> entry: props.entrySet()) {
      String key =   (String)entry.getKey();
      String value = (String)entry.getValue();
      System.setProperty(key, value);
    }
  }

  private static String getSystemProperty(String key, String defaultValue) {
    return System.getProperty(key, defaultValue);
  }

  private static String findSystemProperty(String key) {
    return System.getProperty(key);
  }

  public static String getString(String id, String defaultValue) {
    return getSystemProperty(id, defaultValue);
  }

  public static int getInt(String id, int defaultValue) {
    String value = findSystemProperty(id);
    if (value != null) {
      // A value that is not a decimal int, such as "1.5", throws NumberFormatException instead of
      // falling back to the default.
      return Integer.parseInt(value);
    }
    return defaultValue;
  }

  public static int getEnumIndex(String key, int defaultIndex, String[] options) {
    // defaultIndex must be a valid index into options, because its option is looked up even when
    // the property is set.
    String value = getSystemProperty(key, options[defaultIndex]);
    for (int k = 0; k < options.length; k++) {
      // The match ignores case: with options {"off","on"} the value "ON" gives 1, and a value
      // matching no option falls through to defaultIndex.
      if (value.equalsIgnoreCase(options[k])) {
        return k;
      }
    }
    return defaultIndex;
  }

  public static boolean getBoolean(String id, boolean defaultValue) {
    String value = findSystemProperty(id);
    if (value != null) {
      // Only "true" in any case gives true; any other set value, such as "yes", gives false, not
      // the default.
      return Boolean.valueOf(value).booleanValue();
    }
    return defaultValue;
  }

  /**
   * Creates a shallow copy of the Settings properties.
   */
  public static Properties copyProperties() {
    // Copies the settings object, not System, so the copy holds the entries merged at the last
    // load, with the defaults reachable behind it rather than as entries.
    return (Properties)settings.clone();
  }

  /**
   * The names the adapters use for getString and getBoolean; a missing key without a default
   * gives null.
   */
  public static String getProperty(String id) {
    return getString(id, null);
  }

  public static String getProperty(String id, String defaultValue) {
    return getString(id, defaultValue);
  }

  public static boolean getProperty(String id, boolean defaultValue) {
    return getBoolean(id, defaultValue);
  }

  public static long getLong(String id, long defaultValue) {
    String value = findSystemProperty(id);
    if (value != null) {
      // As in getInt, a non-numeric value throws NumberFormatException.
      return Long.parseLong(value);
    }
    return defaultValue;
  }
}
