/*
 * Shows one federation's federates as a scrolling list, one entry per federate, and keeps it
 * current from two sources. Model notifications arrive through handleUpdate and add, remove or
 * mark federate entries, or remove the whole panel when its own federation goes away. A Swing
 * timer started in the constructor calls refresh every 500 ms, which marks every entry stale,
 * tells the list to redraw, and recomputes a shared time window. The list contents are always
 * rebuilt from _federateDataMap, so that map is the single source of what is shown and in what
 * order.
 */
package se.zalvivex.prti1516.explorer.federations;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import se.zalvivex.prti1516.model.ModelCRC;
import se.zalvivex.prti1516.model.ModelFederate;
import se.zalvivex.prti1516.model.ModelFederation;
import se.zalvivex.prti1516.model.UpdateHandler;
import se.zalvivex.prti1516.model.UpdateNotification;

public class FederationPanel4 extends JPanel implements UpdateHandler {
   private JList _federatesList;
   private FederateListModel _federatesListModel;
   /**
    * Keyed by federate id, holding one FederateState each; being a TreeMap, iteration follows the
    * natural order of the ids, which fixes the list order.
    */
   private SortedMap _federateDataMap;
   private final ModelFederation _federation;
   /**
    * Runs on the Swing event thread, so refresh never races with handleUpdate-driven rebuilds made
    * on that thread; it is stopped in removeNotify.
    */
   private Timer _updateTimer;

   public FederationPanel4(ModelFederation federation) {
      _federatesList = new JList();
      _federatesListModel = new FederateListModel();
      _federateDataMap = new TreeMap();
      _federation = federation;

      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      ModelFederate[] federates = _federation.getFederates();
      for (int i = 0; i < federates.length; i++) {
         ModelFederate federate = federates[i];
         _federateDataMap.put(federate.getId(), new FederateState(federate));
      }
      // The map is filled first so the list model is built from all federates known when the panel
      // is created.
      rebuildList();
      _federatesList.setModel(_federatesListModel);
      _federatesList.setCellRenderer(new FederateCellRenderer());
      add(new JScrollPane(_federatesList));

      _updateTimer = new Timer(500, new ActionListener() {
         public void actionPerformed(ActionEvent unused) {
            refresh();
         }
      });
      _updateTimer.start();
   }

   public void removeNotify() {
      super.removeNotify();
      // Stops the timer once the panel leaves its container, so refresh no longer runs for a panel
      // that is not shown.
      _updateTimer.stop();
   }

   private void refresh() {
      for (Iterator i = _federateDataMap.values().iterator(); i.hasNext();) {
         FederateState working = (FederateState)i.next();
         working.invalidate();
      }
      // Fires a change over the whole list so every visible cell is repainted after all states
      // were invalidated.
      _federatesListModel.refreshContents();
      updateScale();
   }

   /**
    * Only four notification types are acted on; any other type falls through the switch and does
    * nothing.
    */
   public void handleUpdate(UpdateNotification notification) {
      switch (notification.getType()) {
         case ModelCRC.FEDERATION_REMOVED:
            // a federation was removed
            if ((ModelFederation)notification.getData() == _federation) {
               // The federation is compared by identity, so only this panel's own federation
               // object removes it from its parent.
               Container parent = getParent();
               parent.remove(this);
               parent.validate();
               parent.repaint();
            }
            break;
         case ModelCRC.FEDERATE_ADDED:
            addFederate((ModelFederate)notification.getData());
            break;
         case ModelCRC.FEDERATE_REMOVED:
            removeFederate((ModelFederate)notification.getData());
            break;
         case ModelCRC.FEDERATE_CHANGED:
            updateFederate((ModelFederate)notification.getData());
            break;
      }
   }

   private void addFederate(ModelFederate federate) {
      _federateDataMap.put(federate.getId(), new FederateState(federate));
      rebuildList();
      validate();
   }

   /**
    * Clears and refills the model from the map and gives each state its position, so indices
    * always match list rows after adds and removes.
    */
   private void rebuildList() {
      _federatesListModel.clear();
      int index = 0;
      for (Iterator i = _federateDataMap.values().iterator(); i.hasNext();) {
         FederateState working = (FederateState)i.next();
         _federatesListModel.addElement(working);
         working.setIndex(index++);
      }
   }

   private void removeFederate(ModelFederate federate) {
      FederateState old = (FederateState)_federateDataMap.remove(federate.getId());
      if (old != null) {
         rebuildList();
         updateScale();
         validate();
      }
   }

   /**
    * A change for an unknown id is treated as an add first, so the following get never returns
    * null.
    */
   private void updateFederate(ModelFederate federate) {
      if (!_federateDataMap.containsKey(federate.getId())) {
         addFederate(federate);
      }
      FederateState state = (FederateState)_federateDataMap.get(federate.getId());
      state.invalidate();
   }

   /**
    * Every state gets the same window start: the smallest current time minus 3, clamped at 0 and
    * floored. For times 7.5 and 12 the start is 4; for 2 it is 0. With an empty map the loops do
    * nothing.
    */
   private void updateScale() {
      double min = Double.MAX_VALUE;
      for (Iterator i = _federateDataMap.values().iterator(); i.hasNext();) {
         FederateState working = (FederateState)i.next();
         if (working.getCurrentTime() < min) {
            min = working.getCurrentTime();
         }
      }
      double windowStart = min - 3;
      if (windowStart < 0) {
         windowStart = 0;
      }
      for (Iterator i = _federateDataMap.values().iterator(); i.hasNext();) {
         FederateState working = (FederateState)i.next();
         working.setTimestamp((long)Math.floor(windowStart));
      }
   }

   private static class FederateListModel extends DefaultListModel {
      void refreshContents() {
         // Covers rows 0 to size(), so every row is reported changed.
         fireContentsChanged(this, 0, size());
      }
   }
}
