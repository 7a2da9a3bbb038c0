package se.zalvivex.prti1516;

import java.io.Serializable;
import java.util.Date;

/**
 * Stores an entry in the log.
 */
public class LogEntry
    implements Serializable
{
    /**
     * The levels are 1, 2 and 3, so they index LEVEL_NAMES directly.
     */
    public static final int INFO = 1;
    public static final int WARNING = INFO + 1;
    public static final int ERROR = WARNING + 1;

    /**
     * Index 0 is an empty placeholder so that LEVEL_NAMES[INFO] is "Info". The order must follow
     * the level constants.
     */
    private static final String[] LEVEL_NAMES = new String[] { "", "Info", "Warning", "Error" };

    int level;
    Date time;
    String category;
    String component;
    String federateName;
    String message;
    String detail;

    public LogEntry(int level, String category, String component, String federateName,
        String message, String detail)
    {
        this.level = level;
        // The creation time is taken here rather than supplied by the caller, so getTime reflects
        // when the entry was built.
        this.time = new Date();
        this.category = category;
        this.component = component;
        this.federateName = federateName;
        this.message = message;
        this.detail = detail;
    }

    /**
     * Returns the time the log entry was created
     *
     * @return The creation time
     */
    public Date getTime()
    {
        return time;
    }

    /**
     * Returns the category name.
     *
     * @return The category name
     */
    public String getCategory()
    {
        return category;
    }

    /**
     * Returns the message of the log entry.
     *
     * @return The message for this log entry
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * Returns the detailed information of the log entry.
     *
     * @return The log entry details
     */
    public String getDetail()
    {
        return detail;
    }

    /**
     * Returns the level of a log entry.
     * <p>
       Possible levels are
       <ul>
       <li>LogEntry.INFO</li>
       <li>LogEntry.WARNING</li>
       <li>LogEntry.ERROR</li>
       </ul>
     * </p>
     * @return One of the levels described above
     */
    public int getLevel()
    {
        return level;
    }

    /**
     * The component that caused the log entry.
     *
     * @return The component
     * @see #getFederateName
     */
    public String getComponent()
    {
        return component;
    }

    /**
     * Returns the name of the federate.
     *
     * @return The name of the federate
     * @see #getComponent
     */
    public String getFederateName()
    {
        return federateName;
    }

    /**
     * Returns a user readable string showing the level for this
     * entry.
     *
     * @return One of the strings: Info, Warning or Error
     * @see #getLevel
     */
    public String getLevelName()
    {
        // Level 0 gives the empty string. A level outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return LEVEL_NAMES[level];
    }
}
