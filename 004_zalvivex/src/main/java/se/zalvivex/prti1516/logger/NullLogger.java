/*
 * Hands out one shared sink, created by the first getInstance call and returned by every later
 * call.
 */
package se.zalvivex.prti1516.logger;

/**
 * Log sink whose methods all discard their input.
 */
class NullLogger implements LogSink {

   private static NullLogger instance = null;
   
   static NullLogger getInstance() {
      if (instance == null) {
         instance = new NullLogger();
      }
      
      return instance;
   }
        
   public void write(String text) {
   }
   
   public void write(Object obj) {
   }

   public void close() {
   }
}
