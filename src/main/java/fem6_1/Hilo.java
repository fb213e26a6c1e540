package fem6_1;

/**
 * The thread that moves the loop: while going it calls canvas.mover() about every 20 ms, while
 * halted it calls nothing. putMsg(1) sets it going and putMsg(0) halts it.
 */
class Hilo extends Thread {
  MiCanvas canvas;
  boolean moviendo = false; //se mueve o está detenido

  Hilo(MiCanvas canvas) {
    this.canvas = canvas;
  }

  synchronized void putMsg(int msg) { //0 detiene, 1 pone en marcha
    moviendo = msg == 1;
    notify();
  }

  public void run() {
    try {
      while (!isInterrupted()) {
        // moviendo is checked again after each wakeup. This lock is let go before canvas is
        // locked, so the two locks are never held together.
        synchronized (this) {
          while (!moviendo) wait();
        }
        synchronized (canvas) { //setNuevo no corre a la vez que mover
          canvas.mover();
        }
        sleep(20);
      }
    } catch (InterruptedException e) {} //stop() termina el hilo
  }
}
