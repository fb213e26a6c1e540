package fem6_1;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * The applet: the canvas in the centre and, below it, the field and speed, the 2D box and the
 * button that starts the loop again from x = -25.
 */
public class FemApplet6_1 extends Applet {
  MiCanvas canvas;
  Hilo hilo;
  TextField tCampo = new TextField("40", 5);
  TextField tVelocidad = new TextField("5", 5);
  Checkbox cPlano = new Checkbox("2D");
  Button bInicia = new Button("Inicia");

  public void init() {
    setLayout(new BorderLayout());
    canvas = new MiCanvas(this);
    add("Center", canvas);
    Panel panel = new Panel();
    panel.add(new Label("Campo"));
    panel.add(tCampo);
    panel.add(new Label("Velocidad"));
    panel.add(tVelocidad);
    panel.add(cPlano);
    panel.add(bInicia);
    add("South", panel);
    bInicia.addActionListener(e -> inicia());
    // These match the initial tCampo and tVelocidad text, so the view agrees with the fields
    // before Inicia is pressed.
    canvas.setNuevo(40, 5, false); //valores iniciales del canvas
  }

  void inicia() { //lee los valores y pone en marcha la espira desde x = -25
    double campo, velocidad;
    // Both fields are parsed before anything is set, so one bad or empty field leaves the field,
    // speed and loop as they were.
    try {
      campo = Double.parseDouble(tCampo.getText());
      velocidad = Double.parseDouble(tVelocidad.getText());
    } catch (NumberFormatException e) {
      return; //un campo que no es número no cambia nada
    }
    synchronized (canvas) { //mover no corre a la vez que setNuevo
      canvas.setNuevo(campo, velocidad, cPlano.getState());
    }
    hilo.putMsg(1);
  }

  public void start() {
    // A Thread can be started only once, so every start() needs a new Hilo.
    hilo = new Hilo(canvas);
    hilo.start(); //detenido hasta que se pulse Inicia
  }

  public void stop() {
    hilo.interrupt();
  }
}
