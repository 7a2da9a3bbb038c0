/*
 * Client-side RMI proxy for DistributedListDataSink: each of the three notify methods forwards its
 * two ints to the remote object through the RemoteRef given to the constructor. A static
 * initializer resolves the three interface methods by reflection once, and each call passes the
 * matching Method, the boxed arguments and a fixed per-method number to RemoteRef.invoke.
 */
package se.zalvivex.prti1516.distributedlist;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class DistributedListDataSinkImpl_Stub extends RemoteStub implements DistributedListDataSink, Remote {
	private static final long serialVersionUID = 2;
	
	private static Method $method_notifyRowsWereChanged_0;
	private static Method $method_notifyRowsWereInserted_1;
	private static Method $method_notifyRowsWereRemoved_2;
	
	static {
		// If any of the three methods cannot be found on the interface, class initialization fails
		// with NoSuchMethodError and the stub cannot be used at all.
		try {
			$method_notifyRowsWereChanged_0 = $class_DistributedListDataSink()
					.getMethod("notifyRowsWereChanged",new Class[] {
					Integer.TYPE, Integer.TYPE });
			$method_notifyRowsWereInserted_1 = $class_DistributedListDataSink()
					.getMethod("notifyRowsWereInserted",new Class[] {
					Integer.TYPE, Integer.TYPE });
			$method_notifyRowsWereRemoved_2 = $class_DistributedListDataSink()
					.getMethod("notifyRowsWereRemoved",new Class[] {
					Integer.TYPE, Integer.TYPE });
		} catch (NoSuchMethodException e) {
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}
	
	public DistributedListDataSinkImpl_Stub(RemoteRef ref) {
		super(ref);
	}
	
	/**
	 * Looks the interface up by name on each call; a missing class becomes NoClassDefFoundError.
	 */
	static Class $class_DistributedListDataSink() {
		try {
			return Class.forName("se.zalvivex.prti1516"
					+ ".distributedlist.DistributedListDataSink");
		} catch (ClassNotFoundException cee) {
			throw new NoClassDefFoundError(cee.getMessage());
		}
	}
	
	public void notifyRowsWereChanged(int arg0, int arg1)
			throws RemoteException {
		try {
			// The ints are boxed into an Object array; the long constant is the number that
			// identifies notifyRowsWereChanged to the receiving side.
			ref.invoke(this, $method_notifyRowsWereChanged_0, new Object[] {
					new Integer(arg0), new Integer(arg1) },
					-6840290152194046982L);
		} catch (RuntimeException e) {
			// Unchecked and remote exceptions pass through unchanged; any other checked exception
			// is wrapped in UnexpectedException, since the interface declares only
			// RemoteException.
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	public void notifyRowsWereInserted(int arg0, int arg1)
			throws RemoteException {
		try {
			// Same pattern as notifyRowsWereChanged, with this method's own Method object and
			// number.
			ref.invoke(this, $method_notifyRowsWereInserted_1, new Object[] {
					new Integer(arg0), new Integer(arg1) },
					-7253169029154827203L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	public void notifyRowsWereRemoved(int arg0, int arg1)
			throws RemoteException {
		try {
			// Same pattern again, for notifyRowsWereRemoved.
			ref.invoke(this, $method_notifyRowsWereRemoved_2, new Object[] {
					new Integer(arg0), new Integer(arg1) },
					3865733174583630396L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
}
