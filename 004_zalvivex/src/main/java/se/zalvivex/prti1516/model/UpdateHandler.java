/*
 * Callback for any code that wants to receive UpdateNotification objects from the model.
 */
package se.zalvivex.prti1516.model;

public interface UpdateHandler {

	public void handleUpdate(UpdateNotification notification);

}
