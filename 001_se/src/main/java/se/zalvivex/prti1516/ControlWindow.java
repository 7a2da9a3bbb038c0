/*
 * Lays out an AWT control window from components the caller creates: a logo canvas across the top,
 * a timestamp checkbox above a list on the left, and a receive checkbox above a text area in the
 * center. The constructor does all the setup, styling the components and building each region
 * through the create methods, so the frame is fully assembled when construction returns. The logo
 * canvas writes the image URL back into this window's logoUrl field when it loads the image.
 */
package se.zalvivex.prti1516;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.net.URL;

class ControlWindow {

  private Frame frame = null;
  private List list = null;
  private TextArea textArea = null;
  private Button button = null;
  private Checkbox timestampBox = null;
  private Checkbox receiveBox = null;
  private URL logoUrl = null;

  private static final int FRAME_X = 100;
  private static final int FRAME_Y = 50;
  private static final int FRAME_WIDTH = 400;
  private static final int FRAME_HEIGHT = 250;

  ControlWindow(Frame frame, List list, TextArea textArea, Button button, Checkbox timestampBox, Checkbox receiveBox,
      URL logoUrl) {
    this.frame = frame;
    this.list = list;
    this.textArea = textArea;
    this.textArea.setBackground(Color.white);
    this.button = button;
    this.timestampBox = timestampBox;
    this.receiveBox = receiveBox;
    this.logoUrl = logoUrl;

    // The frame is placed at (100, 50) and sized 400 by 250 pixels; the logo canvas reuses the
    // same 400-pixel width.
    this.frame.setLocation(FRAME_X, FRAME_Y);
    this.frame.setSize(FRAME_WIDTH, FRAME_HEIGHT);

    this.frame.setIconImage(loadIcon());
    this.frame.setBackground(Color.lightGray);
    this.textArea.setFont(new Font("SansSerif", Font.PLAIN, 10));
    this.list.setFont(new Font("SansSerif", Font.PLAIN, 10));

    this.frame.setLayout(new BorderLayout());
    // In BorderLayout the "North" region spans the full width, "West" takes its preferred width
    // and "Center" gets the rest, so the text area grows with the frame.
    this.frame.add("North", createLogoCanvas(this.logoUrl));
    this.frame.add("West", createLeftPanel());
    this.frame.add("Center", createCenterPanel());
  }

  public Image loadIcon() {
    // The icon is looked up relative to this class's package on the classpath, and getImage loads
    // it lazily.
    URL url = getClass().getResource("prtilogo16.gif");
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public Canvas createLogoCanvas(URL url) {
    LogoCanvas canvas = new LogoCanvas(this);
    canvas.setBackground(Color.lightGray);
    canvas.setSize(FRAME_WIDTH, 100);
    canvas.loadImage(url);
    return canvas;
  }

  public Panel createLeftPanel() {
    Panel leftPanel = new Panel();
    leftPanel.setBackground(Color.lightGray);
    leftPanel.setLayout(new BorderLayout());
    leftPanel.add("North", timestampBox);
    leftPanel.add("Center", list);
    leftPanel.validate();
    return leftPanel;
  }

  public Panel createCenterPanel() {
    Panel centerPanel = new Panel();
    centerPanel.setBackground(Color.lightGray);
    centerPanel.setLayout(new BorderLayout());
    centerPanel.add("North", receiveBox);
    centerPanel.add("Center", textArea);
    return centerPanel;
  }

  private static class LogoCanvas extends Canvas {

    Image image;

    private final ControlWindow controlWindow;

    private LogoCanvas(ControlWindow controlWindow) {
      this.controlWindow = controlWindow;
      image = null;
    }

    /**
     * Overriding update to call paint directly skips the default background clear, because paint
     * clears the area itself.
     */
    public void update(Graphics g) {
      paint(g);
    }

    public void paint(Graphics g) {
      g.clearRect(0, 0, getSize().width, getSize().height);
      // Passing the canvas as image observer lets AWT repaint it as the lazily loaded image
      // arrives; the image is inset 5 pixels from the left.
      g.drawImage(image, 5, 0, this);
      // The size is reset to 400 by 100 on every paint, keeping the logo strip at a fixed size.
      setSize(FRAME_WIDTH, 100);
    }

    public void loadImage(URL aUrl) {
      try {
        controlWindow.logoUrl = aUrl;
        image = Toolkit.getDefaultToolkit().getImage(aUrl);
      } catch (Exception exception) {
        System.out.println(exception.getMessage());
        System.out.println("getImage() failed");
      }
    }
  }

}
