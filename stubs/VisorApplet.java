// Stand-in for the applet host (a browser or appletviewer, neither of which runs applets on JDK 17):
// it does only the host's part, with no AppletStub. Run it after the build, in source-file mode:
//   java -cp target/classes stubs/VisorApplet.java
import fem6_1.FemApplet6_1;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class VisorApplet {
  public static void main(String[] args) {
    FemApplet6_1 applet = new FemApplet6_1();
    Frame frame = new Frame("FemApplet6_1");
    frame.add(applet);
    frame.setSize(600, 700);
    applet.init();
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        frame.dispose();
        System.exit(0);
      }
    });
    frame.setVisible(true);
    // Only once here; a browser repeats start on revisits.
    applet.start();
  }
}
