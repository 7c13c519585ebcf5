/*
 * Drives the product-entry window through its named child components. Each product handed to the
 * window's handler is recorded as its toString text, so the tests can compare the converted prices
 * in cents and the messages shown for bad input.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ProdukteingabeTest
{
  private Produkteingabe fenster;
  private List<String> erhalten = new ArrayList<>();

  @Before
  public void oeffnen()
  {
    fenster = new Produkteingabe();
    fenster.setVerwaltung(p -> erhalten.add(p.toString()));
  }

  @After
  public void schliessen()
  {
    fenster.dispose();
  }

  /**
   * Searches only the content pane's direct children and fails with the missing name if none
   * matches.
   */
  private Component teil(String name)
  {
    for (Component c : fenster.getContentPane().getComponents())
    {
      if (name.equals(c.getName()))
      {
        return c;
      }
    }
    throw new AssertionError(name);
  }

  private String text(String name)
  {
    return ((JLabel) teil(name)).getText();
  }

  private void eingeben(String produkt, String preis)
  {
    ((JTextField) teil("Produkt")).setText(produkt);
    ((JTextField) teil("Preis")).setText(preis);
    ((AbstractButton) teil("Uebernahme")).doClick();
  }

  @Test
  public void uebernimmtPreisInCent()
  {
    // A whole number becomes 12 × 100 = 1200 cents, "3.5" becomes 350 and "4.99" becomes 499.
    eingeben("Tisch", "12");
    eingeben("Tisch", "3.5");
    eingeben("Tisch", "4.99");
    assertEquals(List.of("Produkt Tisch: 1200 Cent", "Produkt Tisch: 350 Cent",
                         "Produkt Tisch: 499 Cent"), erhalten);
    assertEquals(" Produkt übernommen", text("Ergebnis"));
  }

  @Test
  public void weistFehlerhafteEingabenZurueck()
  {
    // Each row gives the product, the price, the name of the message label and the expected text.
    String[][] faelle = {
      { "", "12", "Produktmeldung", "kein leeres Feld" },
      { "Tisch", "1a", "Preismeldung", "nur Ziffern eingeben" },
      { "Tisch", "1.2.3", "Preismeldung", "nur ein Punkt erlaubt" },
      { "Tisch", "1.234", "Preismeldung", "nur zwei Ziffern nach Punkt" } };
    for (String[] fall : faelle)
    {
      eingeben(fall[0], fall[1]);
      // The price entered is the failure message, so a failing row can be told apart.
      assertEquals(fall[1], fall[3], text(fall[2]));
      assertEquals(" Eingabe korrigieren", text("Ergebnis"));
    }
    assertTrue(erhalten.isEmpty());

    // A rejected entry followed by a valid one must clear both message labels and deliver only the
    // valid product.
    eingeben("", "1a");
    eingeben("Tisch", "4.99");
    assertEquals("", text("Produktmeldung"));
    assertEquals("", text("Preismeldung"));
    assertEquals(List.of("Produkt Tisch: 499 Cent"), erhalten);
  }
}
