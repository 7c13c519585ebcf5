/*
 * Checks the analysis program from three sides: one named image, the whole image folder in a
 * separate JVM, and the product-entry windows it leaves open. Two tests swap System.in and
 * System.out to script the program's input and capture its output, restoring both afterwards. The
 * separate process gets a line feed each time it prints a line starting with "<Return>". Frames
 * are disposed after every test.
 */
package analyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import gui.Produkteingabe;

import main.Main;

import org.junit.After;
import org.junit.Test;

public class AnalyseTest
{
  /**
   * Disposed frames no longer report isShowing, so windows from earlier tests are left out of the
   * window count in jedesFensterUebernimmtProdukte.
   */
  @After
  public void schliessen()
  {
    for (Frame f : Frame.getFrames())
    {
      f.dispose();
    }
  }

  @Test
  public void findetEinBild()
  {
    Main.main(null);
    InputStream in = System.in;
    PrintStream out = System.out;
    ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();
    // A single line feed as input, so one wait for input returns at once. The finally block
    // restores both streams even if eines throws.
    System.setIn(new ByteArrayInputStream("\n".getBytes()));
    System.setOut(new PrintStream(ausgabe, true));
    try
    {
      new Analyse().eines("uebernahme");
    }
    finally
    {
      System.setIn(in);
      System.setOut(out);
    }
    // (?s) lets .* cross line breaks, and \R matches any line break after the number.
    assertTrue(ausgabe.toString(), ausgabe.toString().matches(
        "(?s).*bilder/uebernahme\\.png mit [0-9.]+\\R.*"));
  }

  @Test
  public void suchtAlleBilder() throws Exception
  {
    // Runs analyse.Analyse on this test's class path. Standard error is merged into the read
    // output, so the reader reaches end of stream only when the process closes its output.
    Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
        "analyse.Analyse").redirectErrorStream(true).start();
    OutputStream eingabe = p.getOutputStream();
    BufferedReader leser = new BufferedReader(new InputStreamReader(p.getInputStream()));
    StringBuilder ausgabe = new StringBuilder();
    for (String zeile = leser.readLine(); zeile != null; zeile = leser.readLine())
    {
      ausgabe.append(zeile).append('\n');
      // Return only when asked: Analyse reads each one with a new Scanner.
      if (zeile.startsWith("<Return>"))
      {
        eingabe.write('\n');
        eingabe.flush();
      }
    }
    assertEquals(ausgabe.toString(), 0, p.waitFor());
    // Each file in the bilder folder must be announced with "suche: " and must be matched.
    for (File bild : new File("bilder").listFiles())
    {
      String name = "bilder/" + bild.getName();
      assertTrue(ausgabe.toString(), ausgabe.indexOf("suche: " + name + "\n") >= 0);
      // split with limit -1 keeps trailing empty pieces, so pieces minus one equals the number of
      // occurrences. For example, "x a mit y a mit" splits into 3 pieces, giving 2.
      int treffer = ausgabe.toString().split(name.replace(".", "\\.") + " mit ", -1).length - 1;
      assertEquals(name, name.equals("bilder/leeres_feld.png") ? 2 : 1, treffer);
    }
  }

  @Test
  public void jedesFensterUebernimmtProdukte() throws Exception
  {
    InputStream in = System.in;
    PrintStream out = System.out;
    ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();
    // Never answered, so Analyse waits at its first image and does not end the test's process.
    System.setIn(new PipedInputStream(new PipedOutputStream()));
    System.setOut(new PrintStream(ausgabe, true));
    // A daemon thread, so the blocked analysis does not stop the JVM from exiting.
    Thread analyse = new Thread(() -> Analyse.main(null));
    analyse.setDaemon(true);
    analyse.start();
    // Polls the captured output until the first prompt appears; the windows are examined only
    // after that.
    while (!ausgabe.toString().contains("<Return>"))
    {
      Thread.sleep(100);
    }
    System.setIn(in);
    System.setOut(out);
    int fenster = 0;
    for (Frame f : Frame.getFrames())
    {
      if (f instanceof Produkteingabe && f.isShowing())
      {
        // Children are keyed by component name; unnamed ones share the null key.
        Map<String, Component> teile = new HashMap<>();
        for (Component c : ((Produkteingabe) f).getContentPane().getComponents())
        {
          teile.put(c.getName(), c);
        }
        ((JTextField) teile.get("Produkt")).setText("Tisch");
        ((JTextField) teile.get("Preis")).setText("4.99");
        ((AbstractButton) teile.get("Uebernahme")).doClick();
        assertEquals(" Produkt übernommen", ((JLabel) teile.get("Ergebnis")).getText());
        fenster++;
      }
    }
    assertEquals(2, fenster);
  }
}
