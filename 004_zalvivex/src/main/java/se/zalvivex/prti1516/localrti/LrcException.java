/*
 * Unchecked exception carrying only a message string, so callers need not declare it.
 */
package se.zalvivex.prti1516.localrti;

public class LrcException extends RuntimeException
{
  public LrcException(String string)
  {
      super(string);
  }
}
