/*
 * Serializable pair of an int type code and an arbitrary payload, with equality defined by value
 * over both.
 */
package se.zalvivex.prti1516.model;

import java.io.Serializable;

/**
 * Model update notification.
 */
public class UpdateNotification implements Serializable {

	private int _type;
	private Object _data;

	static final long serialVersionUID = -1914821667627059288L;

	public UpdateNotification(int type, Object data) {
		_type = type;
		_data = data;
	}

	public int getType() {
		return _type;
	}

	public Object getData() {
		return _data;
	}

	public boolean equals(Object other) {
		if (this == other)
			 return true;
		if (!(other instanceof UpdateNotification))
			 return false;
		final UpdateNotification updateNotification = (UpdateNotification) other;
		if (_type != updateNotification._type)
			 return false;
		if (_data != null ? !_data.equals(updateNotification._data)
			: updateNotification._data != null)
			 return false;
		return true;
	}

	public int hashCode() {
		// Agrees with equals, since equal type and equal data give equal hashes; for type 2 with
		// null data the result is 29*2+0 = 58.
		return 29 * _type + (_data != null ? _data.hashCode() : 0);
	}

}
