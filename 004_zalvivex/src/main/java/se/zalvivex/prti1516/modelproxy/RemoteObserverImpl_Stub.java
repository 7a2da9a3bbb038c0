/*
 * Client-side RMI stub implementing RemoteObserver and Remote, built like ModelCRCImpl_Stub.
 * Update calls made on it are sent through its RemoteRef to the exported object, using a Method
 * resolved once at class load.
 */
package se.zalvivex.prti1516.modelproxy;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import se.zalvivex.prti1516.remotemodel.RemoteObservable;
import se.zalvivex.prti1516.remotemodel.RemoteObserver;

public final class RemoteObserverImpl_Stub
	extends RemoteStub
	implements RemoteObserver, Remote {
	private static final long serialVersionUID = 2;

	private static Method $method_update_0;

	/**
	 * Cached Class objects, filled in on first need during static initialization and reused for
	 * the update parameter types.
	 */
	static Class remoteObserverClass;
	static Class remoteObservableClass;
	static Class objectClass;

	static {
		// A missing class becomes NoClassDefFoundError and a missing update method becomes
		// NoSuchMethodError, so class loading fails rather than the first call.
		try {
			$method_update_0 =
				(remoteObserverClass != null
					? remoteObserverClass
					: (remoteObserverClass =
						classForName("se.zalvivex.prti1516.remotemodel.RemoteObserver")))
					.getMethod(
					"update",
					new Class[] {
						(remoteObservableClass != null
							? remoteObservableClass
							: (remoteObservableClass =
								classForName("se.zalvivex.prti1516.remotemodel.RemoteObservable"))),
						(objectClass != null
							? objectClass
							: (objectClass = classForName("java.lang.Object")))});
		} catch (NoSuchMethodException e) {
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}

	public RemoteObserverImpl_Stub(RemoteRef place) {
		super(place);
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public void update(RemoteObservable arg1, Object arg2)
		throws RemoteException {
		try {
			// RuntimeException and RemoteException are rethrown unchanged; other checked
			// exceptions are wrapped in UnexpectedException, because update declares only
			// RemoteException.
			ref.invoke(this, $method_update_0, new Object[] { arg1, arg2 },
				-4834574393776370216L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
}
