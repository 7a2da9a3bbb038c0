/*
 * Callback that receives a Report, whatever its subclass.
 */
package se.zalvivex.prti1516.model;

public interface ReportHandler {
   void handleReport(Report report);
}
