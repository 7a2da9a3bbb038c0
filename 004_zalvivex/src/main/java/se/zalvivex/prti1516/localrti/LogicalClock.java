package se.zalvivex.prti1516.localrti;

/**
 * Local current time of a federate.
 */
interface LogicalClock
{
   /**
    * Retrieves the current internal time.
    *
    * @return A <code>long</code> specifying the current internal time.
    */
   long getCurrentTime();

   /**
    * Sets the current time to a fixed value.
    */
   void setCurrentTime( long time );
}
