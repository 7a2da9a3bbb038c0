package se.zalvivex.prti1516.util;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Permits registration of actions to perform when some object is garbage
 * collected, eg. a Reference.<br> The actions are performed on a <code>daemon thread</code>.<br>
 */
public class CleaningManager
{
  /**
   * Each Reference is held here to keep it reachable. A Reference object that is itself collected
   * is never enqueued, so its action would not run.
   */
  private static List references    = Collections.synchronizedList(
      new LinkedList());
  private static ReferenceQueue queue = new ReferenceQueue();

  private static Thread cleanerThread = new Thread(
      "prti1516: Reference cleaner thread")
  {
    public void run()
    {
      // remove blocks until the collector enqueues a reference. Any exception is printed, and the
      // loop keeps serving later references.
      while (true) {
        try {
          Reference ref = getQueue().remove();
          getReferences().remove(ref);
          if (ref instanceof Runnable) {
            ((Runnable) ref).run();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  };

  static {
    // As a daemon, this thread does not keep the JVM alive. The shutdown hook therefore runs every
    // action still pending.
    cleanerThread.setDaemon(true);
    cleanerThread.start();
    Runtime.getRuntime().addShutdownHook(new Thread(
        "prti1516: CleaningManager shutdown thread")
    {
      public void run()
      {
        DebugLog.log("CleaningManager shutdown hook running");
        CleaningManager.runAll();
      }
    });
  }

  /**
   * Registers an action object to be executed when the <code>ownerObject</code>
   * is GC:d.<br>
   * It is important that the <code>ownerObject</code> doesn't hold a reference
   * to the <code>action</code> since this might prevent the <code>ownerObject</code> 
   * to be GC:d.<br>
   * Once the <code>action</code> has run it is deleted from this manager.
   */
  public static void register(Object ownerObject, Runnable action)
  {
    PhantomReference ref = new PhantomAction(ownerObject, action, queue);
    track(ref);
  }

  /**
   * Wraps an <code>ownerObject</code> into a <code>WeakReference</code>
   * registered to be cleared when <code>ownerObject</code> is GC:d.
   */
  public static WeakReference registerWeak(Object ownerObject)
  {
    // No action is attached, so dequeuing this reference only drops it from the tracked list.
    WeakReference ref = new WeakAction(ownerObject, null, CleaningManager.queue);
    track(ref);
    return ref;
  }

  private static void track(Reference ref)
  {
    references.add(ref);
  }

  public static void runAll()
  {
    // Works on a snapshot, so registrations or removals during the loop do not disturb it.
    // References are not removed here; each action runs at most once because it clears itself.
    Reference[] refs = (Reference[])references.toArray(
      new Reference[0]);
    for (int i = 0; i < refs.length; ++i) {
      if (refs[i] instanceof Runnable) {
        ((Runnable) refs[i]).run();
      }
    }
  }

  static ReferenceQueue getQueue()
  {
    return queue;
  }

  static List getReferences()
  {
    return references;
  }

  private static class WeakAction extends WeakReference implements Runnable
  {
    private Runnable action;

    public WeakAction(Object referent, Runnable action, ReferenceQueue queue)
    {
      super(referent, queue);
      this.action = action;
    }

    public void run()
    {
      Runnable localAction;
      // Taking and clearing the action under the lock makes it run at most once, even when the
      // cleaner thread and runAll reach it together.
      synchronized (this) {
        localAction = action;
        action      = null;
      }
      if (localAction != null) {
        localAction.run();
      }
    }
  }

  private static class PhantomAction extends PhantomReference implements Runnable
  {
    private Runnable action;

    public PhantomAction(Object referent, Runnable action, ReferenceQueue queue)
    {
      super(referent, queue);
      this.action = action;
    }

    public void run()
    {
      Runnable localAction;
      synchronized (this) {
        localAction = action;
        action      = null;
      } 
      if(localAction != null) {
        localAction.run();
      }
    }
  }
}
