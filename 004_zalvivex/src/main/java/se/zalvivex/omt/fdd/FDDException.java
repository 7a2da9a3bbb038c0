/*
 * Checked exception declared by the accept methods of the FDD model classes, created with or
 * without a message.
 */
package se.zalvivex.omt.fdd;

public class FDDException extends Exception
{
    public FDDException()
    {
    }

    public FDDException(String message)
    {
        super(message);
    }
}
