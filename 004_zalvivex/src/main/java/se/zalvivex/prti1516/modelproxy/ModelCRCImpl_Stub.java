/*
 * Client-side RMI stub implementing RemoteObserver. It resolves the update(RemoteObservable,
 * Object) Method once when the class loads and forwards every update call through its RemoteRef.
 */
package se.zalvivex.prti1516.modelproxy;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import se.zalvivex.prti1516.remotemodel.RemoteObservable;
import se.zalvivex.prti1516.remotemodel.RemoteObserver;

public final class ModelCRCImpl_Stub
	extends RemoteStub
	implements RemoteObserver {
	private static final long serialVersionUID = 2;

	private static Method $method_update_0;

	/**
	 * Class objects are looked up on first need during static initialization and cached in these
	 * fields.
	 */
	static Class remoteObserverClass;
	static Class remoteObservableClass;
	static Class objectClass;

	static {
		// A missing method or class becomes a linkage error here, so the stub class fails to
		// initialize rather than failing later on each call.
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

	public ModelCRCImpl_Stub(RemoteRef place) {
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
			// Runtime and remote exceptions pass through unchanged; any other checked exception
			// from the invocation is wrapped in UnexpectedException, since update declares only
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
