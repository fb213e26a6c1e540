package fem6_1;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.util.Vector;

/**
 * Draws a square loop crossing a magnetic field, either as a tilted 3D view or a flat 2D view with
 * a plot below it. It draws into an off-screen image that is then copied to the screen in one
 * step.
 */
public class MiCanvas extends Canvas { 
  FemApplet6_1 parent;
  int wAncho, wAlto, cAlto, cAncho; //ancho y alto del panel y de un caracter del font
  int orgX, orgY, orgXGraf, orgYGraf; //origen de coor. en pixeles y origen de grfico volts-segundos
  double escala, escTiempo, escCampoFem;
  final double FACTOR = 0.5;
  final double COSENO = 0.866;
  final double SENO = 0.5;    
  final double ancho = 20; //ancho del campo en unidades
  final double aEspira = 10; //lado de la espira cuadrada en unidades
  final double campoMax = 50.; //campo magnético máximo en unidades arbitrarias
  double campo = 40.; //40 unidades de campo
  double vMax = 10.; //máxima velocidad
  double velocidad = 5.; //en unidades por t
  double t = 0.;
  double dt = .01; //paso temporal del movimiento (tau)
  double xEspira = -25.; //posición inicial en x
  Polygon poly = new Polygon();  //polígono que sirve para las caras de los polos del campo y la espira
  final int nBolas = 15; //número de partículas cargadas dentro de la espira vistas desde el costado
  final double vBolas = campoMax; //velocidad de referencia de las bolas cargadas (+ a la derecha ó - a la izquierda)
  Vector vector = new Vector(nBolas, 5); //vector conteniendo todas las nBolas bolas
  boolean bPlano = false; 
  final String[] polos = {"polo Norte", "polo Sur"}; //polos a colocar en las caras, al revés de dentro del material
  final Color[] colores = {Color.pink, Color.cyan};//colores para los polos, al revés de dentro del material
  double[] angIntensidadEntra = new double[4]; //ángulo en radianes de cada flecha (empieza abajo)
  double[] angIntensidadSale = new double[4]; 
  //ambos se definen al revés, esto es, para el norte sale y para el sur entra
 
 
  Image imag; /** Codigo general buffer **/
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(FemApplet6_1 parent) { //----------------------//constructor 
    this.parent = parent;
    setBackground(Color.white);
  }
  
  void origenEscalas(Graphics g){ //determina origen y escalas de gráficos
    wAncho = getSize().width;
    wAlto = getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    // Pixels per unit, chosen so the 20-unit field fills half the panel minus two character
    // heights. For example, width 600 and cAlto 15 give (300 - 30)/20 = 13.5.
    escala = (wAncho / 2 - 2 * cAlto) / ancho;
    orgX = wAncho / 2; 
    orgY = wAlto / 2; 
    orgXGraf = orgX + (int) ((ancho + aEspira) / 2 * escala / 2) + cAlto;
    orgYGraf = orgY - (int) (aEspira * COSENO * escala / 2);
    escTiempo = wAncho - orgXGraf - cAlto; //escala temporal para el fem graficado
    escCampoFem = (double) (wAlto / 2 - 2 * cAncho) / 10; //utilizando toda la mitad superior del panel
  }

  void setNuevo(double campo, double velocidad, boolean bPlano) { //rehace si hay cambio
    this.campo = campo; //en unidad del campo magnético
    // Only the size of the speed is kept, so the loop always moves toward +x.
    this.velocidad = Math.abs(velocidad); //en unidades de velocidad
    // The ball speed is set through Bola itself, so one value drives every ball. Setting it to 0
    // here keeps the balls still until mover runs again.
    Bola.setVelocidad(0.); //para que graficamente no aparezca balita
    t = 0.; //tiempo inicial 
    // The old balls must be removed before inicialBolas adds nBolas new ones; otherwise each reset
    // would add another 15.
    vector.removeAllElements(); //elimina las bolas
    this.inicialBolas(); //crea de nuevo nBolas bolas y tramos
    this.bPlano = bPlano; //define si es 2D o 3D
    
 //define ángulo en radianes de cada flecha (empieza abajo, sentido del polo al revés)
    double[] temp = new double[4]; 
    angIntensidadEntra[0] = - Math.PI / 2;
    angIntensidadSale[0] = Math.PI / 2;
    angIntensidadEntra[1] = Math.PI;
    angIntensidadSale[1] = 0.;
    angIntensidadEntra[2] = 0.;
    angIntensidadSale[2] = Math.PI;
    angIntensidadEntra[3] = Math.PI / 2;
    angIntensidadSale[3] = - Math.PI / 2;
    // Only the array references are swapped. All eight entries are rewritten above on every call,
    // so calling this repeatedly with a negative field never undoes or stacks the swap.
    if (campo < 0) { //el campo es negativo: intercambia esos ángulos
      temp = angIntensidadEntra;
      angIntensidadEntra = angIntensidadSale;
      angIntensidadSale = temp;
    }
    repaint();   
  }

  void inicialBolas(){ //inicial un array de bolas
    // Spreads the balls evenly over the perimeter of 40 units: 40/15 is about 2.67 units apart,
    // starting at s = 0.
    double ds = 4 * aEspira / nBolas; //en unidades, ds: distancia entre una y otra bola
    double s = 0.; //en unidades, s: línea del tubo
    for (int i = 0; i < nBolas; i++){
      s = ds * i;
      vector.addElement(new Bola(s, dt)); 
    }
    tramos();
  }
  
  /**
   * Cumulative lengths 10, 20, 30 and 40 mark where each side of the loop ends along s.
   */
  void tramos() { 
    double[] tramo = new double[4]; 
    tramo[0] = aEspira;
    tramo[1] = 2 * aEspira;
    tramo[2] = 3 * aEspira;
    tramo[3] = 4 * aEspira; 
    Bola.setTramos(tramo);
  }  
  
  void mover(){ //mueve todas las bolas cargadas de acuerdo a lo sumergidas o no que estén en el campo
    // The loop position comes from t, not from adding steps, so setting t to 0 puts the loop back
    // at -25. At velocidad 5 and dt 0.01 it reaches 25 after t = 10, that is 1000 calls.
    xEspira = -25 + velocidad * t; //mueve la espira a una velocidad
    if (xEspira > 25) parent.hilo.putMsg(0);
    // Zones along x: before -15 the loop is outside, from -15 to -5 it is entering, from -5 to 5
    // it is fully inside, and from 5 to 15 it is leaving. The exact edge values -15, -5, 5 and 15
    // fall through to the final else and give speed 0. For example, campo 40 and velocidad 5 give
    // 50*5*40/(50*10) = 20, negative while entering and positive while leaving. A negative campo
    // flips both signs.
    if (xEspira < -aEspira - 5.) Bola.setVelocidad(0.); 
    else if (xEspira > -aEspira - 5. && xEspira < -5.) Bola.setVelocidad(- vBolas * velocidad * campo / (campoMax * vMax)); 
    else if (xEspira > -5. && xEspira < 5.) Bola.setVelocidad(0.); 
    else if (xEspira > 5. && xEspira < 5. + aEspira) Bola.setVelocidad(vBolas * velocidad * campo / (campoMax * vMax)); 
    else Bola.setVelocidad(0.); 
    for (int i=0; i<vector.size(); i++){
      Bola b= (Bola) vector.elementAt(i);
      b.mover(); 
    }
    t += dt; //tiempo
    repaint();
  }

  void sistema3D(Graphics g){ //vista en 3D
    int indice0, indice1;
    // indice0 picks the colour and label of the upper pole and indice1 those of the lower one. A
    // negative field puts pink "polo Norte" on top.
    if (campo < 0) {indice0 = 0; indice1 = 1;}
    else {indice0 = 1; indice1 = 0;}
    int x1 = orgX - (int) ((ancho + aEspira) * escala / 2); 
    int x2 = x1 + (int) (ancho * escala);
    int x3 = x2 + (int) (aEspira * escala); 
    int x4 = x1 + (int) (aEspira * escala); 
    int y1 = wAlto / 4; 
    int y2 = wAlto / 4; 
    int y3 = y1 -(int) (2 * aEspira * COSENO * escala * FACTOR); // altura del polígono 
    int y4 = y3;
  
    //primer polo: pinta un trapecio y otro plano paralelo por separado con("CARA"), es la cara de delante
    g.setColor(colores[indice0]);
    // The shared polygon is emptied by setting npoints to 0 so the same object can be refilled for
    // each face.
    poly.npoints = 0;
    poly.addPoint(x1, y1 - 2 * cAlto); poly.addPoint(x2, y2 - 2 * cAlto); //cara más grande
    poly.addPoint(x3, y3 - 2 * cAlto); poly.addPoint(x4, y4 - 2 * cAlto); //delantera
    g.fillPolygon(poly);
    g.setColor(Color.gray);
    g.fillRect(x1, y1 - 2 * cAlto, (int) (ancho * escala), 2 * cAlto); //espesor, lado mayor
    poly.npoints = 0;
    poly.addPoint(x2, y2); poly.addPoint(x3, y3); 
    poly.addPoint(x3, y3 - 2 * cAlto); poly.addPoint(x2, y2 - 2 * cAlto); //espesor, lado menor
    g.fillPolygon(poly);
  
    //segundo polo
    y1 = 3 * wAlto / 4; 
    y2 = 3 * wAlto / 4; 
    y3 = y1 -(int) (2 * aEspira * COSENO * escala * FACTOR); // altura del polígono 
    y4 = y3;
    poly.npoints = 0;
    poly.addPoint(x1, y1); poly.addPoint(x2, y2); //cara más grande
    poly.addPoint(x3, y3); poly.addPoint(x4, y4); //delantera
    g.setColor(colores[indice1]);
    g.fillPolygon(poly);
    g.setColor(Color.gray);
    g.fillRect(x1, y1, (int) (ancho * escala), 2 * cAlto); //espesor, lado mayor
    poly.npoints = 0;
    poly.addPoint(x2, y2); poly.addPoint(x3, y3); 
    poly.addPoint(x3, y3 + 2 * cAlto); poly.addPoint(x2, y2 + 2 * cAlto); //espesor, lado menor
    g.fillPolygon(poly);
    
    //dibuja la espira
    x1 = orgX - (int) ((-2 * xEspira + (ancho + aEspira) / 2) * escala / 2);
    x2 = x1 + (int) (aEspira * escala);
    x3 = x2 + (int) (aEspira * SENO * escala);
    x4 = x1 + (int) (aEspira * SENO * escala);
    y1 = wAlto / 2 + (int) (COSENO * aEspira * escala * FACTOR / 2); //el factor es el coseno de la inclinación del plano
    y2 = y1; 
    y3 = y1 - (int) (COSENO * aEspira * escala * FACTOR);
    y4 = y3;
    // The slope of the tilted loop edge in pixels. The current arrow is turned by this angle so it
    // lies along the drawn loop.
    double angulo = Math.atan((double) (y1 - y4) / (x4 - x1)); //ángulo soportado por la espira
    poly.npoints = 0;
    poly.addPoint(x1, y1); poly.addPoint(x2, y2); poly.addPoint(x3, y3); poly.addPoint(x4, y4);//dibuja la espira
    g.setColor(Color.black);
    g.drawPolygon(poly);
    //escribe los polos
    String texto = polos[indice0]; //polo superior, nombre al revés que nombre del material
    g.drawString(texto, orgX - g.getFontMetrics().stringWidth(texto) / 2, wAlto / 4 - cAncho); 
    texto = polos[indice1]; //polo inferior
    g.drawString(texto, orgX - g.getFontMetrics().stringWidth(texto) / 2, 3 * wAlto / 4 + cAlto + cAncho); 

    //dibuja cada una de las bolas
    g.setColor(Color.red); 
    for (int i=0; i<vector.size(); i++){
      Bola b = (Bola) vector.elementAt(i);
      b.posicionXY();
      x1 = orgX + (int) ((xEspira + b.x - aEspira * SENO * FACTOR - aEspira / 2) * escala); 
      y1 = orgY + (int) ((- b.y + COSENO * aEspira * FACTOR) * escala * FACTOR);
      g.fillOval(x1 - 2, y1 - 2, 4, 4); //bolas de 4 pixeles de grueso
    }

    //calcula la longitud de cada flecha a partir de su valor máximo
    int lonCampo = (int) (3 * cAlto * Math.abs(campo) / campoMax);
    int lonVelocidad = (int) (3 * cAlto * velocidad / vMax);
    int lonIntensidad = lonCampo * lonVelocidad / (3 * cAlto); //incluyendo proporcionalidad
    int lonFuerza = lonIntensidad * lonCampo / cAlto; //incluyendo proporcionalidad

    double angCampo, angIntensidad;
    if (campo > 0) { //el campo es positivo: coloca su ángulo arriba y el de la corriente completamente hacia la derecha
      angCampo = Math.PI / 2;
      angIntensidad = Math.PI + angulo; //incluye el coseno
    }
    else {  //el campo es negativo
       angCampo = - Math.PI / 2;
       angIntensidad = angulo; //incluye el coseno
    }
     
    // Field, current and force arrows appear only while the loop is partly inside the field; they
    // are absent when it is fully in or fully out.
    if (xEspira > -aEspira - 5. && xEspira < -5.){ //la espira se introduce al campo
      x1 = orgX + (int) ((xEspira + aEspira / 2) * escala); 
      dibujaFlecha(g, angCampo, x1, orgY, lonCampo, Color.blue); //flecha del campo
      dibujaFlecha(g, Math.PI, x1, orgY, lonFuerza, Color.black); //flecha de la fuerza aplicada
      g.fillOval(x1 - 2, orgY - 2, 4, 4); //círculo en el centro, empezando a entrar al campo
      dibujaFlecha(g, angIntensidad, x1, orgY, lonIntensidad, Color.red); //flecha de la corriente
      dibujaFlecha(g, 0., x1, orgY, lonFuerza, Color.magenta);// flecha de la fuerza inducida
    }
    else if (xEspira > 5. && xEspira < aEspira + 5.){ //la espira sale del campo
      x1 = orgX + (int) ((xEspira - aEspira / 2) * escala); 
      dibujaFlecha(g, angCampo, x1, orgY, lonCampo, Color.blue); //flecha del campo
      dibujaFlecha(g, Math.PI, x1, orgY, lonFuerza, Color.black); //flecha de la fuerza aplicada
      g.fillOval(x1 - 2, orgY - 2, 4, 4); //círculo en el centro, empezando a salir del campo
      dibujaFlecha(g, angIntensidad, x1, orgY, lonIntensidad, Color.red); //flecha de la corriente
      x1 = orgX + (int) ((xEspira + aEspira / 2) * escala); 
      dibujaFlecha(g, 0., x1, orgY, lonFuerza, Color.magenta);// flecha de la fuerza inducida
    }

    //pone las flechas de colores con sus nombres
    g.setColor(Color.red);    
    g.fillRect(cAncho, 3 * cAlto / 4, cAlto, cAlto / 4);
    g.setColor(Color.blue);    
    g.fillRect(cAncho, cAlto + 3 * cAlto / 4, cAlto, cAlto / 4);
    g.setColor(Color.black);    
    g.fillRect(cAncho, 2 * cAlto + 3 * cAlto / 4, cAlto, cAlto / 4);
    g.setColor(Color.magenta);    
    g.fillRect(cAncho, 3 * cAlto + 3 * cAlto / 4, cAlto, cAlto / 4);
    
    g.setColor(Color.black);
    g.drawString("corriente inducida", 2 * cAncho + cAlto, cAlto);
    g.drawString("campo magnético", 2 * cAncho + cAlto, 2 * cAlto);
    g.drawString("fuerza magnética", 2 * cAncho + cAlto, 3 * cAlto);
    g.drawString("fuerza aplicada", 2 * cAncho + cAlto, 4 * cAlto);
  }
  
 void sistema2D(Graphics g){ //vista en 2D:
    //define escala y origen: en el centro del área útil de la porción superior
    double escala2D = (wAncho - 2 * cAlto) / 75; 
    int dimCampo = (int) (ancho * escala2D);
    // Puts the field square's centre half its size below a margin of one character width, so the
    // square touches the top margin.
    int orgY2D = dimCampo/2 + cAncho; 
    if (campo < 0){ //si es un campo saliente...
      g.setColor(Color.cyan);
      g.fillRect(orgX - dimCampo / 2, orgY2D - dimCampo / 2, dimCampo, dimCampo);
      g.setColor(Color.blue);
      g.drawOval(orgX - cAncho, orgY2D - cAncho, 2 * cAncho, 2 * cAncho);
      g.drawLine(orgX- cAncho, orgY2D - cAncho, orgX + cAncho, orgY2D + cAncho);
      g.drawLine(orgX- cAncho,  orgY2D + cAncho, orgX + cAncho, orgY2D - cAncho); //cruz de la flecha
    }
    else{ //si es un campo entrante...
      g.setColor(Color.pink);
      g.fillRect(orgX - dimCampo / 2, orgY2D - dimCampo/2, dimCampo, dimCampo);
      g.setColor(Color.red);
      g.fillOval(orgX - cAncho / 2, orgY2D - cAncho / 2, cAncho, cAncho);
      g.drawOval(orgX - cAncho, orgY2D - cAncho, 2 * cAncho, 2 * cAncho); //punta de la flecha
    }
    g.setColor(Color.black);
    g.drawRect(orgX - dimCampo / 2, orgY2D - dimCampo/2, dimCampo, dimCampo); //dibuja el cuadrado del campo

    //dibuja espira: un cuadrado de lado 10 y grosor imperceptible
    int dimEspira = (int) (aEspira * escala2D);
    int x1 = orgX + (int) (xEspira * escala2D); 
    g.drawRect(x1 - dimEspira/2, orgY2D - dimEspira/2, dimEspira, dimEspira);
  
    //fem para graficar: parámetros
    int orgYFem = cAncho + dimCampo + cAlto + (wAlto - dimCampo - cAncho - cAlto) / 2;
    // The largest campo*campo*velocidad is 50*50*10 = 25000. Against 50*100*10 = 50000, the
    // highest step of the plot uses half of the height left under the field.
    double escFem = (wAlto - dimCampo - cAncho - 2 * cAlto) / (50 * 100 * vMax);
    
    //dibuja ejes y divisiones para graficar el fem con su respectivo nombre
    for (int i = -25; i <= 25; i += 5) {
      if (i != 0) {
        x1 = orgX + (int) (i * escala2D);
        g.drawLine(x1, orgYFem, x1, orgYFem + cAncho); //divisiones de los ejes
        String texto = String.valueOf(i);
        g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto)/2, orgYFem + cAncho + cAlto); //nombre de las divisiones
        }
      }
    // Eleven ticks from -5 to 5, each one tenth of the height left under the field square.
    int division = (wAlto - dimCampo - cAncho - 2 * cAlto) / 10;
    for (int i = -5; i <= 5; i++){
      int y1 = orgYFem - i * division;
      g.drawLine(orgX + cAncho/2, y1, orgX - cAncho/2, y1);      
    }
    g.drawLine(orgX, wAlto, orgX, dimCampo + cAlto + cAncho); 
    g.drawLine(0, orgYFem, wAncho, orgYFem);
    g.drawString("fuerza aplicada", orgX + cAncho, dimCampo + cAlto + cAncho);
    g.drawString("X", wAncho - cAncho, orgYFem - cAncho);

    //dibuja la graficación de la fuerza aplicada
    int longitud;
    int lonFuerza; 
    g.setColor(Color.magenta);     
    longitud = (int) (3 * cAlto * Math.abs(campo) * velocidad / (campoMax * vMax)); //longitud de cada flecha a partir de su valor máximo
    lonFuerza = (int) (5 * cAlto * campo * campo * velocidad / (campoMax * campoMax * vMax)); //longitud de cada flecha a partir de su valor máximo

    // Each branch redraws the earlier parts of the plot as well, so the whole history up to
    // xEspira stays visible after every frame is cleared.
    if (xEspira < - aEspira - 5.) { //la espira antes del campo
      x1 = orgX + (int) (xEspira * escala2D);
      g.drawLine(0, orgYFem, x1, orgYFem); //escribe el fem
    }
    else if (xEspira > - aEspira - 5. && xEspira < -5.) { //la espira entrando al campo
      x1 = orgX + (int) ((-aEspira - 5.) * escala2D);
      g.drawLine(0, orgYFem, x1, orgYFem); //la espira antes del campo
      int x2 = orgX + (int) (xEspira * escala2D);
      int y1 = orgYFem - (int) (escFem * campo * campo * velocidad);
      g.drawLine(x1, y1, x2, y1); // fem mientras entra al campo
      //flechas de la corriente inducida...
      x1 = orgX + (int) ((xEspira + aEspira/2)  * escala2D);
      dibujaFlecha(g, angIntensidadEntra[0], x1, orgY2D, longitud, Color.red);//parte cercana al observador
      x1 = orgX + (int) (xEspira * escala2D);
      y1 = orgY2D + (int) (aEspira * escala2D / 2);
      dibujaFlecha(g, angIntensidadEntra[1], x1, y1, longitud, Color.red); //parte superior de la espira
      y1 = orgY2D - (int) (aEspira * escala2D / 2);
      dibujaFlecha(g, angIntensidadEntra[2], x1, y1, longitud, Color.red); //parte inferior de la espira
      x1 = orgX + (int) ((xEspira - aEspira / 2) * escala2D);
      dibujaFlecha(g, angIntensidadEntra[3], x1, orgY2D, longitud, Color.red); //parte lejana al observador
      //flecha de la fuerza inducida
      x1 = orgX + (int) ((xEspira + aEspira/2) * escala2D);
      dibujaFlecha(g, 0, x1, orgY2D, lonFuerza, Color.magenta); //fuerza magnética derecha
      //flecha de la fuerza aplicada
      dibujaFlecha(g, Math.PI, x1, orgY2D, lonFuerza, Color.black); //hacia la izquierda
    }
    else if (xEspira > - 5. && xEspira < 5.) { //la espira dentro del campo
      x1 = orgX + (int) ((-aEspira - 5.) * escala2D);
      g.drawLine(0, orgYFem, x1, orgYFem); //espira antes del campo
      int x2 = orgX + (int) ((-aEspira / 2) * escala2D);
      int y1 = orgYFem - (int) (escFem * campo * campo * velocidad);
      g.drawLine(x1, y1, x2, y1);// fem

      x1 = orgX + (int) (xEspira * escala2D); //espira dentro del campo
      g.drawLine(x2, orgYFem, x1, orgYFem);//fem en este caso es 0
    }
    else if (xEspira > 5. && xEspira < aEspira + 5.) { //la espira saliendo del campo, flecha izquierda y pico fem
      x1 = orgX + (int) ((-aEspira - 5.) * escala2D);
      g.drawLine(0, orgYFem, x1, orgYFem); //espira antes del campo
      int x2 = orgX + (int) ((-aEspira / 2) * escala2D);
      int y1 = orgYFem - (int) (escFem * campo * campo * velocidad);
      g.drawLine(x1, y1, x2, y1);// pico fem

      x1 = orgX + (int) (aEspira / 2 * escala2D);
      g.drawLine(x2, orgYFem, x1, orgYFem);//espira dentro del campo
      x2 = orgX + (int) (xEspira * escala2D); //espira saliendo del campo
      y1 = orgYFem - (int) (escFem * campo * campo * velocidad);
      g.drawLine(x1, y1, x2, y1);//fem -

      //flechas de la corriente inducida
      x1 = orgX + (int) ((xEspira + aEspira / 2)  * escala2D);
      dibujaFlecha(g, angIntensidadSale[0], x1, orgY2D, longitud, Color.red); //parte cercana al observador
      x1 = orgX + (int) (xEspira * escala2D);
      y1 = orgY2D + (int) (aEspira * escala2D / 2);
      dibujaFlecha(g, angIntensidadSale[1], x1, y1, longitud, Color.red); //parte superior de la espira
      y1 = orgY2D - (int) (aEspira * escala2D / 2);
      dibujaFlecha(g, angIntensidadSale[2], x1, y1, longitud, Color.red); //parte inferior de la espira
      x1 = orgX + (int) ((xEspira - aEspira / 2) * escala2D);
      dibujaFlecha(g, angIntensidadSale[3], x1, orgY2D, longitud, Color.red); //parte lejana al observador
      
      //flecha de la fuerza inducida
      x1 = orgX + (int) ((xEspira + aEspira/2) * escala2D);
      dibujaFlecha(g, 0, x1, orgY2D, lonFuerza, Color.magenta); //fuerza magnética derecha
      //flecha de la fuerza aplicada
      x1 = orgX + (int) ((xEspira - aEspira/2) * escala2D);
      dibujaFlecha(g, Math.PI, x1, orgY2D, lonFuerza, Color.black); //hacia la izquierda
    }
    else { //espira totalmente fuera del campo
      x1 = orgX + (int) ((-aEspira - 5.) * escala2D);
      g.drawLine(0, orgYFem, x1, orgYFem); //espira antes del campo
      int x2 = orgX + (int) ((-aEspira / 2) * escala2D);
      int y1 = orgYFem - (int) (escFem * campo * campo * velocidad);
      g.drawLine(x1, y1, x2, y1);// pico fem

      x1 = orgX + (int) (aEspira / 2 * escala2D);
      g.drawLine(x2, orgYFem, x1, orgYFem);//espira dentro del campo
      x2 = orgX + (int) ((aEspira + 5.) * escala2D);
      y1 = orgYFem - (int) (escFem * campo * campo * velocidad);
      g.drawLine(x1, y1, x2, y1);//fem - 

      x1 = orgX + (int) (xEspira * escala2D); //espira después del campo
      g.drawLine(x2, orgYFem, x1, orgYFem);//fem 0
    }
  }

void dispositivo(Graphics g){
  if (bPlano) sistema2D(g);
  else sistema3D(g);
}
  
 /**
  * fi = 0 points right and PI/2 points up, because screen y grows downward and the sine is
  * subtracted. The head is two strokes of length cap at fi - 30° and fi + 30°, drawn back from the
  * tip.
  */
 void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, Color color) {
   //dibuja una flecha donde fi se mide en radianes; cap es el tamaño de la cabeza de la flecha
   int cap = g.getFontMetrics().stringWidth("0");
   int x2 = x1 + (int) (longitud * Math.cos(fi)); 
   int y2 = y1 - (int) (longitud * Math.sin(fi)); 
   g.setColor(color);
   g.drawLine(x1, y1, x2, y2); //línea de la flecha
   int x3 = x2 - (int) (cap * Math.cos(fi - Math.PI/6));
   int y3 = y2 + (int) (cap * Math.sin(fi - Math.PI/6));
   g.drawLine(x2, y2, x3, y3); //orilla de la cabeza de la flecha
   // sin(PI/3 - fi) equals cos(fi + PI/6), so this is the second head edge, mirrored from the
   // first.
   x3 = x2 - (int) (cap * Math.sin(- fi + Math.PI/3));
   y3 = y2 + (int) (cap * Math.cos(- fi + Math.PI/3));
   g.drawLine(x2, y2, x3, y3); //otra orilla de la cabeza de la flecha
  }

  
  /** Codigo general Buffer canvas*/
  
  public void paint(Graphics g) { //-----------------------//cada vez que se repinta la pantalla
	origenEscalas(g); //inicializa variables en paint y no en el constructor porque ya esta definido el font y sus medidas.
    // repaint() goes through update, not paint, so the scales set in origenEscalas are refreshed
    // only when paint runs. The fields they set must be valid before any update draws.
    update(g);
  }
  
// El codigo que se pone aqui(en update) define lo que vamos a ver en el Applet  	

 public void update(Graphics g){ //-----------------------//nos permite coger el tamaño del "objeto" que vamos a escribir
		Dimension d = getSize(); //cogemos tam. del panel para poder crear canvas/imagen(imag) de igual tamaño 
		// The null test must come first: on the first call dim is still null and the short-circuit
		// keeps it from being read. The image is rebuilt whenever the panel size changes, so the
		// buffer always matches the panel.
		if (gBuffer==null || d.width != dim.width || d.height != dim.height){
			dim=d;
			if (gBuffer != null) gBuffer.dispose(); //libera el contexto de la imagen anterior
			imag= createImage(d.width,d.height);
			gBuffer = imag.getGraphics();
	     } // asi cada vez q hagamos un getSize() y nos de un tamaño distinto la imagen se redimensiona
		// tambien nos asegura de que la primera vez se cogen los datos correctamente
	     
		gBuffer.setColor(getBackground()); 
		gBuffer.fillRect(0,0,d.width,d.height); 
		gBuffer.setColor(Color.black); 
		dispositivo(gBuffer);
	    g.drawImage(imag,0,0,null); //"copia" el canvas en la clase pantalla, minimizando el "parpadeo"
 }     
 
  
}
