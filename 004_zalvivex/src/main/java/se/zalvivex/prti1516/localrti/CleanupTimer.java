package se.zalvivex.prti1516.localrti;

/**
 * Watchdog thread: waits five seconds, then prints a notice if the owner has not
 * finished its cleanup (CleanupCallback.isDone).
 */
class CleanupTimer
   extends Thread
{
   private final CleanupCallback owner;

   CleanupTimer( CleanupCallback owner, String name )
   {
      super( name );
      this.owner = owner;
   }

   public void run()
   {
      try
      {
         sleep( 5000 );
         if( !CleanupCallback.isDone( owner ) )
            System.out.println( "LRC cleanup not completed on time" );
      }
      catch( InterruptedException e )
      {
         e.printStackTrace();
      }
   }
}
