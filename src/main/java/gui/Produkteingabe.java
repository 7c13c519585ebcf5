/*
 * Swing form that checks a product name and a price when the button is clicked and shows a message
 * per field. The price text is parsed into whole cents. A valid product goes to the
 * Produktverwaltung given through setVerwaltung, which must be set before the first click.
 */
package gui;

import elnomex.Produkt;
import elnomex.Produktverwaltung;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Produkteingabe extends JFrame implements ActionListener  
{
  private static final long serialVersionUID = 1L;
  private JTextField produktname = new JTextField(1);
  private JLabel produktnameMeldung = new JLabel();
  private JTextField preis = new JTextField(15);
  private JLabel preisMeldung = new JLabel();
  private JButton uebernahme = new JButton("Übernehmen");
  private JLabel validiert = new JLabel();
  
  private Produktverwaltung verwaltung;
  
  public Produkteingabe()
  {
    super("Produkteingabe");
    // Three rows of label, input field and message label, with the button in the middle of the
    // last row.
    super.setLayout(new GridLayout(3,3));
    
    super.add(new JLabel("Produktname: ", JLabel.RIGHT));
    super.add(produktname);
    super.add(produktnameMeldung);
    super.add(new JLabel("Preis (Euro.Cent): ", JLabel.RIGHT));
    super.add(preis);
    super.add(preisMeldung);
    super.add(new JLabel());
    super.add(uebernahme);
    super.add(validiert);
    uebernahme.addActionListener(this);
    
    super.setDefaultCloseOperation(EXIT_ON_CLOSE);
    super.pack();
    super.setVisible(true);
  
    produktname.setName("Produkt");
    produktnameMeldung.setName("Produktmeldung"); 
    preis.setName("Preis");
    preisMeldung.setName("Preismeldung"); 
    uebernahme.setName("Uebernahme");
    validiert.setName("Ergebnis");    
  }
  
  @Override
  public void actionPerformed(ActionEvent e) 
  {
    boolean erfolg = true;
    
    // Clears the messages from the previous click so only current errors remain.
    produktnameMeldung.setText("");
    preisMeldung.setText("");
    
    String ein = produktname.getText().trim();
    if (ein.equals(""))
    {
      produktnameMeldung.setText("kein leeres Feld");
      erfolg = false;
    }
    
    String wert = preis.getText().trim();
    long ergebnis = 0;
    boolean punkt = false;
    int nachpunkt = 0;
    // Digits are added into ergebnis as one integer, ignoring the point, and nachpunkt counts the
    // digits after it; an empty price skips the loop and yields 0 cents.
    for (int i = 0; i < wert.length(); i++)
    {
      // After two decimal digits, every further character is rejected, even another digit.
      if (nachpunkt >= 2) 
      {
        preisMeldung.setText("nur zwei Ziffern nach Punkt");
        erfolg = false;
      }
      else if (Character.isDigit(wert.charAt(i)))
      {
        ergebnis = ergebnis * 10 + 
                   Character.getNumericValue(wert.charAt(i));
        if (punkt)
        {
          nachpunkt++;
        }
      }
      else if (wert.charAt(i) == '.')
      {
        if (!punkt) 
        {
          punkt = true;
        }
        else 
        {
          preisMeldung.setText("nur ein Punkt erlaubt");
          erfolg = false;
        }
      }
      else {
        preisMeldung.setText("nur Ziffern eingeben");
        erfolg = false;
      }
    } // end for
    
    if (erfolg) {
      // Betrag in Cent umrechnen
      if (!punkt || nachpunkt == 0) {
        // Scales to cents by the number of decimals read: "12" or "12." gives 1200, "12.5" gives
        // 125 times 10 = 1250, and "12.34" stays 1234.
        ergebnis = ergebnis * 100;
      }
      else if (nachpunkt == 1) {
        ergebnis = ergebnis * 10;
      }
      Produkt p = new Produkt(ein,ergebnis);
      // Throws NullPointerException if setVerwaltung has not been called.
      verwaltung.produktHinzufuegen(p);
      System.out.println(p);
      validiert.setText(" Produkt übernommen");
    }
    else {
      validiert.setText(" Eingabe korrigieren");
    }
  }

  public Produktverwaltung getVerwaltung() {
    return verwaltung;
  }

  public void setVerwaltung(Produktverwaltung verwaltung) {
    this.verwaltung = verwaltung;
  }
}
