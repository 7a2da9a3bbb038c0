package se.zalvivex.prti1516.typehelpers;

import hla.rti1516.SaveStatus;

/**
 * Table to keep save status constants.
 */
public class SaveStatusHelper
{

    /**
     * Array positions are the indexes used by encode and decode. They must match
     * SAVE_STATUS_NAMES entry for entry.
     */
    static SaveStatus[] SAVE_STATUSES = new SaveStatus[]
    {
        SaveStatus.NO_SAVE_IN_PROGRESS,
        SaveStatus.FEDERATE_INSTRUCTED_TO_SAVE,
        SaveStatus.FEDERATE_SAVING,
        SaveStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE
    };

    //The names must be in the same order as SAVE_STATUSES
    static String[] SAVE_STATUS_NAMES = new String[]
    {
        "NO_SAVE_IN_PROGRESS",
        "FEDERATE_INSTRUCTED_TO_SAVE",
        "FEDERATE_SAVING",
        "FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE"
    };

    public static int encode(SaveStatus saveStatus)
    {
        for (int count = 0; count < SAVE_STATUSES.length; count++)
        {
            if (SAVE_STATUSES[count].equals(saveStatus))
                return count;
        }
        // -1 means the status is not in the table.
        return -1;
    }

    /**
     * An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public static SaveStatus decode(int index)
    {
        return SAVE_STATUSES[index];
    }

    /**
     * The name match ignores case. An unknown name gives null.
     */
    public static SaveStatus fromString(String saveStatusName)
    {
        for (int count = 0; count < SAVE_STATUS_NAMES.length; count++)
        {
            if (SAVE_STATUS_NAMES[count].equalsIgnoreCase(saveStatusName))
                return SAVE_STATUSES[count];
        }
        return null;
    }

    public static String toString(SaveStatus saveStatus)
    {
        for (int count = 0; count < SAVE_STATUSES.length; count++)
        {
            if (SAVE_STATUSES[count].equals(saveStatus))
                return SAVE_STATUS_NAMES[count];
        }

        return null;
    }
}
