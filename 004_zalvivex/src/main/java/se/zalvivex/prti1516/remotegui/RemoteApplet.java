package se.zalvivex.prti1516.remotegui;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.swing.UIManager;

import se.zalvivex.prti1516.explorer.ExplorerPanel;
import se.zalvivex.prti1516.modelproxy.ModelCRCImpl;
import se.zalvivex.prti1516.remotemodel.RemoteGuiService;

/**
 * An applet that connects to a {@link RemoteGuiService} specified by
 * the server's hostname.
 * 
 */
public class RemoteApplet extends Applet {

    /**
     * Initialize the applet.
     */
    public void init() {
        super.init();

        // Retrieve the RTI host using applet information.
        String host = getDocumentBase().getHost();
        System.err.println("Host: " + host);

        try {
            // The lookup runs before any GUI is built, so a failed lookup leaves the applet with
            // no panel and only a stack trace on stderr.
            RemoteGuiService service = lookupService(host);
            ModelCRCImpl modelCRC = new ModelCRCImpl(service);

            // Failing to set the system look and feel is not fatal.
            try {
                // The look and feel is set before the ExplorerPanel is created, because Swing
                // components take their UI delegates when they are constructed.
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception e) {
                // Ignore.
            }

            // Connect the GUI elements.
            setLayout(new BorderLayout());
            add(new ExplorerPanel(modelCRC), BorderLayout.CENTER);
            setVisible(true);
        } catch (MalformedURLException exception) {
            exception.printStackTrace();
        } catch (NotBoundException exception) {
            exception.printStackTrace();
        } catch (RemoteException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Adjust the component size and revalidate the layout.
     */
    public void setSize(int x, int y) {
        super.setSize(x, y);
        // Revalidate after resizing so the layout is recomputed for the new size.
        validate();
    }

    /**
     * Use RMI to find the GUI service on the given host.
     */
    private static RemoteGuiService lookupService(String host) throws MalformedURLException, NotBoundException, RemoteException {
        // No port is given, so RMI uses the default registry port 1099. The host comes from the
        // document base, so the service must be bound on the host that served the page.
        return (RemoteGuiService)Naming.lookup("rmi://" + host + "/RemoteGuiService");
    }
}
