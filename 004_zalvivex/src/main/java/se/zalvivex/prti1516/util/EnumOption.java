package se.zalvivex.prti1516.util;

/**
 * A setting whose value is one of a list of names, read as the index of that name.
 */
public class EnumOption {
  private final String key;
  private final int defaultIndex;
  private final String[] names;
  private int index;

  public EnumOption(String key, int defaultIndex, String[] names) {
    this.key = key;
    this.defaultIndex = defaultIndex;
    this.names = names;
    this.index = defaultIndex;
  }

  public void load() {
    index = Settings.getEnumIndex(key, defaultIndex, names);
  }

  public int getIndex() {
    return index;
  }
}
