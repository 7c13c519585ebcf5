/*
 * Opens the product entry window and then uses SikuliX to search the screen for each image in the
 * bilder folder, printing each match's score and highlighting it. alle() checks every file,
 * eines() checks a single PNG by name, and both create the Screen that zeigeDetails needs before
 * searching.
 */
package analyse;

import gui.Produkteingabe;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Scanner;

import main.Main;

import org.sikuli.script.FindFailed;
import org.sikuli.script.Match;
import org.sikuli.script.Screen;

public class Analyse
{
  private final String ORDNER = "bilder/"; 
  private Screen s;

  public void zeigeDetails(String dateiname)
  {
    System.out.println("suche: " + dateiname);
    try
    {
      // The path is made absolute for the search, and findAll throws FindFailed when the image is
      // not on screen at all.
      Iterator<Match> it = s.findAll(Paths.get(dateiname).toAbsolutePath().toString());
      while (it.hasNext())
      {
        Match m = it.next();
        System.out.println(dateiname + " mit " + m.getScore());
        m.highlight(4);
      }
      System.out.println("<Return> zum nächsten Bild");
      // Blocks until Return is pressed, so each image's highlights can be inspected before the
      // next search.
      new Scanner(System.in).nextLine();
    }
    catch (FindFailed e)
    {
      System.out.println(dateiname + " nicht gefunden.");
    }
  }

  public void alle()
  {
    // Opens the entry window whose contents the images are searched for.
    Main.main(null);
    s = new Screen();
    Path dir = Paths.get(ORDNER);
    try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir,"*.*"))
    {
      for (Path entry: stream) {
        zeigeDetails(entry.toString());
      }
    }
    catch (Exception e)
    {
      System.out.println(e);
    }
    // Ends the JVM, which also closes the Swing window.
    System.exit(0);
  }
  
  public void eines(String name)
  {
    s = new Screen();
    zeigeDetails(ORDNER + name + ".png");
  }
  
  public static void main(String[] args)
  {
    new Produkteingabe().setVerwaltung(p -> { });
    Analyse a = new Analyse();
    a.alle();
  }

}
