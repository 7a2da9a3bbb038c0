package se.zalvivex.prti1516;

/**
 * Event sink whose methods all discard their input.
 */
class NullLogger implements EventSink {

   private static NullLogger instance = null;
   
   /**
    * Created lazily on first call and reused after that.
    */
   static NullLogger getInstance() {
      if (instance == null) {
         instance = new NullLogger();
      }
      
      return instance;
   }
        
   public void logInfo(String message) {
   }
    
   public void logMessage(String text) {
   }
   
   public void logObject(Object obj) {
   }

   public void flush() {
   }
}
